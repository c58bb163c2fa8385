/*
 * Labels NumberPicker values with a unit character: 分 for unit 0 and 秒 for any other unit.
 */
package app.video.listeners;

import android.widget.NumberPicker;

import com.brisabex.offline.video.ui.video.VideoTrimActivity;

public final class TimeUnitFormatter implements NumberPicker.Formatter {

    public final int unit;

    public TimeUnitFormatter(int i) {
        this.unit = i;
    }

    @Override // android.widget.NumberPicker$Formatter
    public final String format(int i) {
        switch (this.unit) {
            case 0:
                int i2 = VideoTrimActivity.DEFAULT_INDEX;
                // No zero padding is added, so 5 shows as 5分.
                return i + "分";
            default:
                int i3 = VideoTrimActivity.DEFAULT_INDEX;
                return i + "秒";
        }
    }
}
