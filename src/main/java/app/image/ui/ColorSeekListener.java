/*
 * Forwards user drags on a SeekBar to a text label and to a setter function. When offset is set,
 * the progress is shifted down by 100. The label then shows a string resource followed by the
 * value, and the ColorAdjustSetter passed to the constructor receives the same value.
 */
package app.image.ui;

import android.widget.SeekBar;
import android.widget.TextView;

import com.brisabex.offline.image.ui.image.ImageColorAdjustActivity;

public final class ColorSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ImageColorAdjustActivity activity;
    public final boolean offset;
    public final TextView label;
    public final int labelRes;
    public final kotlin.jvm.functions.Function1 setter;

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public ColorSeekListener(boolean z, TextView textView, ImageColorAdjustActivity imageColorAdjustActivity, int i, ColorAdjustSetter colorAdjustSetter) {
        this.offset = z;
        this.label = textView;
        this.activity = imageColorAdjustActivity;
        this.labelRes = i;
        this.setter = colorAdjustSetter;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Calls from setProgress in code arrive with fromUser false and are ignored, so moving a
        // slider from code neither changes the label nor calls the setter.
        if (z) {
            // Offset sliders are centred on a progress of 100.
            int i2 = this.offset ? i - 100 : i;
            // Example: with offset on, progress 130 shows the label text followed by " 30" and the
            // setter receives 30, while progress 0 gives -100. With offset off, the raw progress
            // is passed through.
            String str = this.activity.getString(this.labelRes) + " " + i2;
            TextView textView = this.label;
            textView.setText(str);
            this.setter.invoke(Integer.valueOf(i2));
        }
    }
}
