/*
 * Clamps the trim start or end typed by the user when its field loses focus. Action 0 handles the
 * start field, and any other value handles the end field. After clamping, it clears the preset
 * selection, then refreshes the range display and the size estimate. Gaining focus does nothing.
 */
package app.audio;

import android.view.View;

import com.brisabex.offline.audio.ui.audio.AudioTrimActivity;

import java.util.List;

import app.binding2.AudioTrimBinding;

public final class TrimFocusListener implements View.OnFocusChangeListener {
    public final int action;
    public final AudioTrimActivity activity;

    public TrimFocusListener(AudioTrimActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        // Action 0 is wired to the start field. Every other value is treated as the end field.
        switch (this.action) {
            case 0:
                AudioTrimActivity audioTrimActivity = this.activity;
                List<String> list = AudioTrimActivity.FORMATS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioTrimActivity, "this$0");
                // Clamping runs only when focus leaves the field, so partly typed text is not
                // corrected while the user is still editing.
                if (!z) {
                    // The start is clamped to [0, max(0, trimEndMs − 100)], keeping at least 100 ms
                    // before the end where possible. With end 5000, typing 7000 gives 4900 and typing -1 gives 0.
                    audioTrimActivity.startMs = kotlin.ranges.RangesKt.coerceIn(AudioTrimActivity.parseTime(((AudioTrimBinding) audioTrimActivity.getBinding()).etStartTime.getText().toString()), 0L, Math.max(0L, audioTrimActivity.endMs - 100));
                    // The clamped value came from typing, so any highlighted preset no longer
                    // applies. The range and the estimate are then redrawn from the new startMs.
                    audioTrimActivity.clearPresetSelection();
                    audioTrimActivity.updateTrimRange();
                    audioTrimActivity.updateEstimatedSize();
                    return;
                }
                return;
            default:
                AudioTrimActivity audioTrimActivity2 = this.activity;
                List<String> list2 = AudioTrimActivity.FORMATS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioTrimActivity2, "this$0");
                // The end value is applied on focus loss only. A focus gain returns without
                // reading the field.
                if (!z) {
                    // The end is clamped to [min(trimStartMs + 100, durationMs), durationMs]. With start 2000 and
                    // duration 60 000, typing 1000 gives 2100 and typing 90 000 gives 60 000.
                    audioTrimActivity2.endMs = kotlin.ranges.RangesKt.coerceIn(AudioTrimActivity.parseTime(((AudioTrimBinding) audioTrimActivity2.getBinding()).etEndTime.getText().toString()), Math.min(audioTrimActivity2.startMs + 100, audioTrimActivity2.durationMs), audioTrimActivity2.durationMs);
                    // The same clear-then-refresh order follows the new endMs as for the start
                    // field.
                    audioTrimActivity2.clearPresetSelection();
                    audioTrimActivity2.updateTrimRange();
                    audioTrimActivity2.updateEstimatedSize();
                    return;
                }
                return;
        }
    }
}
