/*
 * Confirm button of the trim time picker. The three pickers are turned into milliseconds, which go
 * into startMs or endMs depending on the editingStart flag shared with the tab listeners. The
 * labels and slider are then refreshed and the sheet closes. Clamping keeps the start at least 100
 * ms before the end, and keeps the end within the video duration.
 */
package app.video.listeners;

import android.view.View;
import android.widget.NumberPicker;

import com.brisabex.offline.video.ui.video.VideoTrimActivity;

public final class TimeConfirmListener implements View.OnClickListener {

    public final kotlin.jvm.internal.Ref.BooleanRef editingStart;
    public final VideoTrimActivity activity;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final NumberPicker hourPicker;
    public final NumberPicker minutePicker;
    public final NumberPicker secondPicker;

    public TimeConfirmListener(kotlin.jvm.internal.Ref.BooleanRef editingStartRef, VideoTrimActivity videoTrimActivity, com.google.android.material.bottomsheet.BottomSheetDialog baseDialog, NumberPicker numberPicker, NumberPicker numberPicker2, NumberPicker numberPicker3) {
        this.editingStart = editingStartRef;
        this.activity = videoTrimActivity;
        this.dialog = baseDialog;
        this.hourPicker = numberPicker;
        this.minutePicker = numberPicker2;
        this.secondPicker = numberPicker3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = VideoTrimActivity.DEFAULT_INDEX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.editingStart, "$editingStart");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
        long millis = VideoTrimActivity.pickersToMillis(this.hourPicker, this.minutePicker, this.secondPicker);
        if (this.editingStart.element) {
            // Example: with endMs 10000 and a pick of 12000, startMs becomes 9900. If endMs is
            // under 100 the range is empty and coerceIn throws.
            this.activity.startMs = kotlin.ranges.RangesKt.coerceIn(millis, 0L, this.activity.endMs - 100L);
        } else {
            // Example: with startMs 5000, durationMs 60000 and a pick of 3000, endMs becomes 5100.
            this.activity.endMs = kotlin.ranges.RangesKt.coerceIn(millis, this.activity.startMs + 100L, this.activity.durationMs);
        }
        // Both refreshes read the field that was just written.
        this.activity.updateTimeLabels();
        this.activity.updateRangeSlider();
        this.dialog.dismiss();
    }
}
