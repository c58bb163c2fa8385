package app.video.listeners;

import android.content.DialogInterface;

import com.brisabex.offline.video.ui.video.VideoConvertActivity;

import app.binding.editor.EditorBinding;

/**
 * Dialog click handler that stores values[i] in one VideoConvertActivity field and shows
 * options[i] in that field's row. Both arrays need an entry for every index the dialog can report.
 */
public final class VideoConvertOptionsListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final com.brisabex.offline.video.ui.video.VideoConvertActivity activity;
    public final String[] options;
    public final String[] values;

    /**
     * Argument order differs from field order: the first array becomes values, the second options.
     */
    public VideoConvertOptionsListener(com.brisabex.offline.video.ui.video.VideoConvertActivity videoConvertActivity, String[] strArr, String[] strArr2, int i) {
        this.kind = i;
        this.activity = videoConvertActivity;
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
                z8.a_2.j(activity, "this$0");
                z8.a_2.j(values, "$values");
                z8.a_2.j(options, "$options");
                // Index 0 stores "auto" whatever values[0] holds. Only a video codec change
                // triggers refreshSelectionsForCodec.
                activity.videoCodec = i != 0 ? values[i] : str;
                ((EditorBinding) activity.getBinding()).controlRow13.valueText.setText(options[i]);
                activity.refreshSelectionsForCodec();
                return;
            case 1:
                z8.a_2.j(activity, "this$0");
                z8.a_2.j(values, "$resolutionValues");
                z8.a_2.j(options, "$options");
                // Resolution, frame rate and bitrate store values[i] even at index 0.
                activity.selectedResolution = values[i];
                ((EditorBinding) activity.getBinding()).controlRow20.valueText.setText(options[i]);
                return;
            case 2:
                z8.a_2.j(activity, "this$0");
                z8.a_2.j(values, "$framerateValues");
                z8.a_2.j(options, "$options");
                activity.selectedFrameRate = values[i];
                ((EditorBinding) activity.getBinding()).controlRow18.valueText.setText(options[i]);
                return;
            case 3:
                z8.a_2.j(activity, "this$0");
                z8.a_2.j(values, "$values");
                z8.a_2.j(options, "$options");
                activity.audioCodec = i != 0 ? values[i] : str;
                ((EditorBinding) activity.getBinding()).controlRow3.valueText.setText(options[i]);
                return;
            default:
                z8.a_2.j(activity, "this$0");
                z8.a_2.j(values, "$bitrateValues");
                z8.a_2.j(options, "$options");
                activity.selectedVideoBitrate = values[i];
                ((EditorBinding) activity.getBinding()).controlRow12.valueText.setText(options[i]);
                return;
        }
    }
}
