/*
 * Applies a picked trim start (type 0) or trim end (any other type) on the audio extraction
 * screen. The second element of the options pair is a long array of millisecond values, indexed
 * like the dialog items. Zero means not set, and the row then shows the not-set text in place of a
 * formatted duration. Each branch keeps the start below the end by clearing the other bound when
 * the new value crosses it, then refreshes the size estimate.
 */
package app.video.listeners;

import android.content.DialogInterface;
import android.widget.TextView;

import app.binding.editor.ExtractAudioBinding;
import com.brisabex.offline.video.ui.video.ExtractAudioActivity;
import com.ralvonia.decompressionking.R;
import kotlin.jvm.internal.Intrinsics;

public final class ExtractAudioTrimListener implements DialogInterface.OnClickListener {
    public final int type;
    public final ExtractAudioActivity activity;
    public final kotlin.Pair options;

    public ExtractAudioTrimListener(ExtractAudioActivity extractAudioActivity, kotlin.Pair options, int type) {
        this.type = type;
        this.activity = extractAudioActivity;
        this.options = options;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int type = this.type;
        kotlin.Pair options = this.options;
        ExtractAudioActivity activity = this.activity;
        switch (type) {
            case 0: {
                int unused = ExtractAudioActivity.ZERO_INT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(options, "$options");
                // getSecond must return a long[] or the cast throws; the dialog's index is used
                // directly, so it must lie within that array.
                activity.trimStartMs = ((long[]) options.getSecond())[which];
                TextView textView = ((ExtractAudioBinding) activity.getBinding()).trimStartRow.tvValue;
                long startMs = activity.trimStartMs;
                textView.setText(startMs > 0L ? activity.formatDuration(startMs) : activity.getString(R.string.video_extract_audio_trim_not_set));
                long endMs = activity.trimEndMs;
                // A start at or past a set end clears the end, e.g. a start of 90000 with an end
                // of 60000 resets the end to 0; with no end set (0), nothing is cleared.
                if (endMs > 0L && activity.trimStartMs >= endMs) {
                    activity.trimEndMs = 0L;
                    ((ExtractAudioBinding) activity.getBinding()).trimEndRow.tvValue
                            .setText(activity.getString(R.string.video_extract_audio_trim_not_set));
                }
                activity.updateEstimatedSize();
                return;
            }
            default: {
                int unused = ExtractAudioActivity.ZERO_INT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(options, "$options");
                activity.trimEndMs = ((long[]) options.getSecond())[which];
                TextView textView = ((ExtractAudioBinding) activity.getBinding()).trimEndRow.tvValue;
                long endMs = activity.trimEndMs;
                textView.setText(endMs > 0L ? activity.formatDuration(endMs) : activity.getString(R.string.video_extract_audio_trim_not_set));
                long startMs = activity.trimStartMs;
                // Only checked when a start is set; an end at or before it clears the start, e.g.
                // an end of 30000 with a start of 45000 resets the start to 0, while an end of 0
                // never clears it.
                if (startMs > 0L) {
                    long newEndMs = activity.trimEndMs;
                    if (newEndMs > 0L && newEndMs <= startMs) {
                        activity.trimStartMs = 0L;
                        ((ExtractAudioBinding) activity.getBinding()).trimStartRow.tvValue
                                .setText(activity.getString(R.string.video_extract_audio_trim_not_set));
                    }
                }
                activity.updateEstimatedSize();
                return;
            }
        }
    }
}
