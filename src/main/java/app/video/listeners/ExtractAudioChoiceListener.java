/*
 * Handles a click in one of three single-choice dialogs on the audio extraction screen, picked by
 * the type given at construction: 0 for volume, 1 for output format, and any other value for
 * channels. Each branch uses the dialog's index to read the picked entry from arrays held by the
 * activity, writes the matching activity field and updates that row's value text. The format and
 * channel branches then call updateEstimatedSize so the size estimate follows the new choice; the
 * volume branch does not.
 */
package app.video.listeners;

import android.content.DialogInterface;

import app.binding.editor.ExtractAudioBinding;
import com.brisabex.offline.video.ui.video.ExtractAudioActivity;
import com.ralvonia.decompressionking.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ExtractAudioChoiceListener implements DialogInterface.OnClickListener {
    public final int type;
    public final ExtractAudioActivity activity;

    public ExtractAudioChoiceListener(ExtractAudioActivity extractAudioActivity, int type) {
        this.type = type;
        this.activity = extractAudioActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int type = this.type;
        ExtractAudioActivity activity = this.activity;
        switch (type) {
            case 0: {
                int unused = ExtractAudioActivity.ZERO_INT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Keeps only the text before the first "(" of the label, so a label "150% (loud)"
                // stores "150% " with its trailing space; a label with no parenthesis is kept
                // whole.
                activity.volumeOption = kotlin.text.StringsKt.substringBefore(activity.volumeLabels[which], "(", activity.volumeLabels[which]);
                ((ExtractAudioBinding) activity.getBinding()).volumeRow.tvValue.setText(activity.volumeOption);
                return;
            }
            case 1: {
                int unused = ExtractAudioActivity.ZERO_INT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // formatExtensions and formatLabels must be indexed alike: the extension goes into
                // selectedFormat while the label is what the row shows.
                activity.selectedFormat = activity.formatExtensions[which];
                ((ExtractAudioBinding) activity.getBinding()).formatRow.tvValue.setText(activity.formatLabels[which]);
                ((ExtractAudioBinding) activity.getBinding()).formatRow.tvValue
                        .setTextColor(activity.getResources().getColor(R.color.text_primary, null));
                // An empty extension skips the codec and hint update but still reaches the size
                // refresh below.
                if (activity.selectedFormat.length() != 0) {
                    String[] codecs = (String[]) activity.codecByFormat.get(activity.selectedFormat);
                    if (codecs != null) {
                        // The first entry stands for automatic codec selection.
                        ArrayList<String> list = new ArrayList<>(codecs.length);
                        // Builds the codec choices for the new format with index 0 replaced by
                        // "auto", the same mapping the codec dialog applies to its first entry.
                        for (int index = 0; index < codecs.length; index++) {
                            String value = "auto";
                            if (index != 0) {
                                value = codecs[index];
                            }
                            list.add(value);
                        }
                        // A codec chosen earlier that the new format does not offer is reset to
                        // "auto", so a switch of format cannot leave the old format's codec
                        // selected; "auto" and an empty name are left alone.
                        if (!Intrinsics.areEqual(activity.codecName, "auto")
                                && activity.codecName.length() > 0
                                && !list.contains(activity.codecName)) {
                            activity.codecName = "auto";
                            ((ExtractAudioBinding) activity.getBinding()).codecRow.tvValue
                                    .setText(activity.getString(R.string.video_extract_audio_default_auto));
                        }
                        ExtractAudioBinding extractAudioBinding;
                        String hint;
                        // For "wav" and "flac" the hint gets a fixed extra suffix after the shared
                        // auto-matched text; every other format shows that text alone.
                        if (!Intrinsics.areEqual(activity.selectedFormat, "wav") && !Intrinsics.areEqual(activity.selectedFormat, "flac")) {
                            extractAudioBinding = (ExtractAudioBinding) activity.getBinding();
                            hint = activity.getString(R.string.video_extract_audio_hint_auto_matched);
                        } else {
                            extractAudioBinding = (ExtractAudioBinding) activity.getBinding();
                            hint = activity.getString(R.string.video_extract_audio_hint_auto_matched)
                                    + "\uff08WAV/FLAC\u4e3a\u65e0\u635f\u683c\u5f0f\uff0c\u6bd4\u7279\u7387\u8bbe\u7f6e\u65e0\u6548\uff09";
                        }
                        extractAudioBinding.tvHint.setText(hint);
                    }
                }
                activity.updateEstimatedSize();
                return;
            }
            default: {
                int unused = ExtractAudioActivity.ZERO_INT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.channelOption = activity.channelValues[which];
                ((ExtractAudioBinding) activity.getBinding()).channelRow.tvValue.setText(activity.channelLabels[which]);
                activity.updateEstimatedSize();
                return;
            }
        }
    }
}
