/*
 * Handles tab clicks in the trim time sheet, switching between editing the start time and the end
 * time. Before switching, the pickers' current value is committed to the side being left, with the
 * same 100 ms clamp as the confirm button, and that side's text is updated. The shared
 * editingStart flag is then set, and VideoTrimActivity.updateTabs refreshes the tabs and pickers.
 * Mode 0 is the start tab, and any other mode is the end tab.
 */
package app.video.listeners;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brisabex.offline.video.ui.video.VideoTrimActivity;

public final class TimeEditClickListener implements View.OnClickListener {

    public final int mode;
    public final kotlin.jvm.internal.Ref.BooleanRef editingStart;
    public final VideoTrimActivity activity;
    public final TextView tvValue;
    public final NumberPicker hourPicker;
    public final NumberPicker minutePicker;
    public final NumberPicker secondPicker;
    /**
     * The two text views arrive in opposite roles depending on mode. In mode 0 tvValue shows the
     * end time; in the other mode it shows the start time.
     */
    public final TextView labelView;

    public TimeEditClickListener(kotlin.jvm.internal.Ref.BooleanRef editingStartRef, VideoTrimActivity videoTrimActivity, TextView textView, NumberPicker numberPicker, NumberPicker numberPicker2, NumberPicker numberPicker3, TextView textView2, int i) {
        this.mode = i;
        this.editingStart = editingStartRef;
        this.activity = videoTrimActivity;
        this.tvValue = textView;
        this.hourPicker = numberPicker;
        this.minutePicker = numberPicker2;
        this.secondPicker = numberPicker3;
        this.labelView = textView2;
    }

    @Override // android.view.View$OnClickListener
    public final void onClick(View view) {

        switch (this.mode) {
            case 0:
                kotlin.jvm.internal.Ref.BooleanRef editingStartRef2 = this.editingStart;
                TextView textView = this.tvValue;
                NumberPicker numberPicker = this.hourPicker;
                NumberPicker numberPicker2 = this.minutePicker;
                NumberPicker numberPicker3 = this.secondPicker;
                TextView textView2 = this.labelView;
                int i = VideoTrimActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editingStartRef2, "$editingStart");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // The commit happens only when leaving the end tab. Tapping the start tab while it
                // is already active skips the commit but still reruns updateTabs. Example: with
                // startMs 2000 and durationMs 30000, pickers at 1 s give 1000, which clamps to an
                // endMs of 2100.
                if (!editingStartRef2.element) {
                    long clamp = kotlin.ranges.RangesKt.coerceIn(VideoTrimActivity.pickersToMillis(numberPicker, numberPicker2, numberPicker3), activity.startMs + 100L, activity.durationMs);
                    activity.endMs = clamp;
                    textView.setText(VideoTrimActivity.formatTime(clamp));
                }
                // The flag changes only after the commit, because the commit test must read the
                // tab being left.
                editingStartRef2.element = true;
                VideoTrimActivity.updateTabs(editingStartRef2, textView2, textView, activity, numberPicker, numberPicker2, numberPicker3);
                return;
            default:
                kotlin.jvm.internal.Ref.BooleanRef editingStartRef = this.editingStart;
                TextView textView3 = this.tvValue;
                NumberPicker numberPicker4 = this.hourPicker;
                NumberPicker numberPicker5 = this.minutePicker;
                NumberPicker numberPicker6 = this.secondPicker;
                TextView textView4 = this.labelView;
                int i2 = VideoTrimActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editingStartRef, "$editingStart");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                if (editingStartRef.element) {
                    // This is the mirror case. Example: with endMs 8000, pickers at 9 s clamp
                    // startMs to 7900.
                    long clamp2 = kotlin.ranges.RangesKt.coerceIn(VideoTrimActivity.pickersToMillis(numberPicker4, numberPicker5, numberPicker6), 0L, activity.endMs - 100L);
                    activity.startMs = clamp2;
                    textView3.setText(VideoTrimActivity.formatTime(clamp2));
                }
                editingStartRef.element = false;
                // tvValue goes second here and third in mode 0, so updateTabs receives the start
                // view and then the end view from either tab.
                VideoTrimActivity.updateTabs(editingStartRef, textView3, textView4, activity, numberPicker4, numberPicker5, numberPicker6);
                return;
        }

    }
}
