/*
 * Applies a choice from one of three single-choice dialogs on the video-convert screen, picked by
 * the kind given at construction. Each branch reads entry i of one or two activity arrays, stores
 * a value in an activity field and shows a label in one control row. The container branch then
 * drops any video or audio codec that the new container's codec list lacks, setting it back to
 * "auto", and asks the activity to refresh the selections that depend on the codec.
 */
package app.video.listeners;

import android.content.DialogInterface;

import com.brisabex.offline.video.ui.video.VideoConvertActivity;
import com.ralvonia.decompressionking.R;

import app.binding.editor.EditorBinding;

public final class VideoConvertFormatListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction: 0 and 1 select the first two branches, and every other value selects
     * the container branch.
     */
    public final int kind;
    public final com.brisabex.offline.video.ui.video.VideoConvertActivity activity;

    public VideoConvertFormatListener(com.brisabex.offline.video.ui.video.VideoConvertActivity videoConvertActivity, int i) {
        this.kind = i;
        this.activity = videoConvertActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        com.brisabex.offline.video.ui.video.VideoConvertActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // The same array entry is both the stored value and the shown text, so this branch
                // needs only one array.
                activity.videoDeinterlace = activity.rotateLabels[i];
                ((EditorBinding) activity.getBinding()).controlRow21.valueText.setText(activity.rotateLabels[i]);
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // channelValues and channelLabels are read at the same index, so they must have
                // the same length and order. Otherwise the stored value and the shown label
                // disagree, or the call throws ArrayIndexOutOfBoundsException.
                activity.audioChannels = activity.channelValues[i];
                ((EditorBinding) activity.getBinding()).controlRow2.valueText.setText(activity.channelLabels[i]);
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // The container extension and its label come from parallel arrays at index i. The
                // row's text colour is then set to the primary colour.
                activity.inputExtension = activity.containerExtensions[i];
                ((EditorBinding) activity.getBinding()).controlRow17.valueText.setText(activity.containerLabels[i]);
                ((EditorBinding) activity.getBinding()).controlRow17.valueText.setTextColor(activity.getResources().getColor(R.color.text_primary, null));
                // An empty extension skips every codec check, so the current codecs are kept
                // unchanged.
                boolean isEmpty = true;
                if (activity.inputExtension.length() != 0) {
                    isEmpty = false;
                }
                if (!isEmpty) {
                    // Fall back to "auto" when the chosen codec is not supported by the new container
                    String[] strArr2 = (String[]) activity.buildVideoCodecOptions(activity.inputExtension).getSecond();
                    // Only a concrete codec is reset. "auto" and an empty string are left alone,
                    // and so is any codec found in the second element of the pair built for the
                    // new extension.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(activity.videoCodec, "auto") && activity.videoCodec.length() > 0 && !kotlin.collections.ArraysKt.contains(strArr2, activity.videoCodec)) {
                        activity.videoCodec = "auto";
                        ((EditorBinding) activity.getBinding()).controlRow13.valueText.setText(activity.getString(R.string.video_convert_default_auto));
                    }
                    // Same check for the audio codec, using the audio option list for the new
                    // extension.
                    String[] strArr5 = (String[]) activity.buildAudioCodecOptions(activity.inputExtension).getSecond();
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(activity.audioCodec, "auto") && activity.audioCodec.length() > 0 && !kotlin.collections.ArraysKt.contains(strArr5, activity.audioCodec)) {
                        activity.audioCodec = "auto";
                        ((EditorBinding) activity.getBinding()).controlRow3.valueText.setText(activity.getString(R.string.video_convert_default_auto));
                    }
                    // Runs after both resets, so the refresh sees the final codec values.
                    activity.refreshSelectionsForCodec();
                    return;
                }
                return;
        }
    }
}
