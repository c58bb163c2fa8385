/*
 * Handles clicks in dialogs that pick the sample rate (type 0), the bitrate (type 1) or, for any
 * other type, the codec on the audio extraction screen. The row always shows the passed options
 * entry. Sample rate and bitrate store the value at the same index of the activity's own array, so
 * both arrays must share one order. Sample rate and bitrate refresh the size estimate; codec does
 * not.
 */
package app.video.listeners;

import android.content.DialogInterface;

import app.binding.editor.ExtractAudioBinding;
import com.brisabex.offline.video.ui.video.ExtractAudioActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ExtractAudioOptionListener implements DialogInterface.OnClickListener {
    public final int type;
    public final ExtractAudioActivity activity;
    public final String[] options;

    public ExtractAudioOptionListener(ExtractAudioActivity extractAudioActivity, String[] options, int type) {
        this.type = type;
        this.activity = extractAudioActivity;
        this.options = options;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int type = this.type;
        String[] options = this.options;
        ExtractAudioActivity activity = this.activity;
        switch (type) {
            case 0: {
                int unused = ExtractAudioActivity.ZERO_INT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(options, "$displayOptions");
                // The chosen sample rate is kept in the activity's counter field.
                activity.counter = activity.sampleRates[which];
                ((ExtractAudioBinding) activity.getBinding()).sampleRateRow.tvValue.setText(options[which]);
                activity.updateEstimatedSize();
                return;
            }
            case 1: {
                int unused = ExtractAudioActivity.ZERO_INT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(options, "$displayOptions");
                // bitrateValues and the shown options must line up, or the stored bitrate differs
                // from the label.
                activity.bitrateOption = activity.bitrateValues[which];
                ((ExtractAudioBinding) activity.getBinding()).bitrateRow.tvValue.setText(options[which]);
                activity.updateEstimatedSize();
                return;
            }
            default: {
                int unused = ExtractAudioActivity.ZERO_INT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(options, "$codecs");
                // Index 0 is stored as "auto" whatever its label reads, while the row still shows
                // options[0]; any other index stores the shown codec name.
                activity.codecName = which == 0 ? "auto" : options[which];
                ((ExtractAudioBinding) activity.getBinding()).codecRow.tvValue.setText(options[which]);
                return;
            }
        }
    }
}
