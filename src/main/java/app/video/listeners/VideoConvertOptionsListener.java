/*
 * Handles a pick in one of five option dialogs on the video-convert screen: video codec (0),
 * resolution (1), frame rate (2), audio codec (3) or, for any other kind, video bitrate. Each
 * branch stores values[i] in an activity field and shows options[i] in one control row, so both
 * arrays must have the same length and order. Both codec branches treat position 0 as the "auto"
 * entry. Only the video codec branch then refreshes the selections that depend on the codec.
 */
package app.video.listeners;

import android.content.DialogInterface;

import com.brisabex.offline.video.ui.video.VideoConvertActivity;

import app.binding.editor.EditorBinding;

public final class VideoConvertOptionsListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final com.brisabex.offline.video.ui.video.VideoConvertActivity activity;
    public final String[] options;
    public final String[] values;

    public VideoConvertOptionsListener(com.brisabex.offline.video.ui.video.VideoConvertActivity videoConvertActivity, String[] strArr, String[] strArr2, int i) {
        this.kind = i;
        this.activity = videoConvertActivity;
        // The constructor takes values before display options, which is the reverse of the field
        // order. Swapping the arguments would store labels as settings.
        this.values = strArr;
        this.options = strArr2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        String str = "auto";
        com.brisabex.offline.video.ui.video.VideoConvertActivity activity = this.activity;
        String[] options = this.options;
        String[] values = this.values;
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(values, "$values");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(options, "$options");
                // Index 0 always stores "auto", whatever values[0] holds. For example, a click at
                // 2 stores values[2], and a click at 0 stores "auto".
                activity.videoCodec = i != 0 ? values[i] : str;
                ((EditorBinding) activity.getBinding()).controlRow13.valueText.setText(options[i]);
                // Needed after a video codec change, so dependent choices match the new codec. The
                // audio codec branch makes no such call.
                activity.refreshSelectionsForCodec();
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(values, "$resolutionValues");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(options, "$options");
                // Stores the raw value at i, not the text shown in the row.
                activity.selectedResolution = values[i];
                ((EditorBinding) activity.getBinding()).controlRow20.valueText.setText(options[i]);
                return;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(values, "$framerateValues");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(options, "$options");
                activity.selectedFrameRate = values[i];
                ((EditorBinding) activity.getBinding()).controlRow18.valueText.setText(options[i]);
                return;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(values, "$values");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(options, "$options");
                // Same "auto"-at-position-0 rule as the video codec branch. No refresh follows.
                activity.audioCodec = i != 0 ? values[i] : str;
                ((EditorBinding) activity.getBinding()).controlRow3.valueText.setText(options[i]);
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(values, "$bitrateValues");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(options, "$options");
                activity.selectedVideoBitrate = values[i];
                ((EditorBinding) activity.getBinding()).controlRow12.valueText.setText(options[i]);
                return;
        }
    }
}
