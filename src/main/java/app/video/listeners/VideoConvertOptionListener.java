/*
 * Handles a pick in one of three option dialogs on the video-convert screen, chosen by kind:
 * volume (0), sample rate (1) or, for any other kind, audio bitrate. Each branch stores the picked
 * value in an activity field and shows options[i] in the matching control row.
 */
package app.video.listeners;

import android.content.DialogInterface;

import com.brisabex.offline.video.ui.video.VideoConvertActivity;

import app.binding.editor.EditorBinding;

public final class VideoConvertOptionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final com.brisabex.offline.video.ui.video.VideoConvertActivity activity;
    /**
     * Display texts of the dialog. They are indexed by the clicked position i.
     */
    public final String[] options;

    public VideoConvertOptionListener(com.brisabex.offline.video.ui.video.VideoConvertActivity videoConvertActivity, String[] strArr, int i) {
        this.kind = i;
        this.activity = videoConvertActivity;
        this.options = strArr;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        com.brisabex.offline.video.ui.video.VideoConvertActivity activity = this.activity;
        String[] options = this.options;
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(options, "$options");
                // The volume is stored as the shown option text itself. The other two branches map
                // the index through a separate value array.
                activity.audioVolume = options[i];
                ((EditorBinding) activity.getBinding()).controlRow9.valueText.setText(options[i]);
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(options, "$options");
                // sampleRateValues must line up index for index with options. Otherwise the stored
                // rate and the shown text refer to different entries.
                activity.selectedSampleRate = activity.sampleRateValues[i];
                ((EditorBinding) activity.getBinding()).controlRow8.valueText.setText(options[i]);
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(options, "$options");
                // Same parallel-array rule, with audioBitrateValues.
                activity.selectedAudioBitrate = activity.audioBitrateValues[i];
                ((EditorBinding) activity.getBinding()).controlRow1.valueText.setText(options[i]);
                return;
        }
    }
}
