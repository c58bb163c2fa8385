/*
 * Shows a seek bar's value in a label and passes it to a callback. Only moves made by the user
 * count. The shown value is progress plus offset, written as prefix, a colon and the value, and
 * the same number goes to host, so a bar that starts at 0 can stand for a shifted range.
 */
package app.image.ui;

import android.widget.SeekBar;
import android.widget.TextView;

public final class SeekBarLabelListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Added to the raw progress: with offset 10 and progress 25, the label reads prefix: 35 and
     * host receives 35.
     */
    public final int offset;
    public final TextView textView;
    public final String prefix;
    public final kotlin.jvm.functions.Function1 host;


    public SeekBarLabelListener(int offset, TextView textView, String prefix, WatermarkSettingAction host) {
        this.offset = offset;
        this.textView = textView;
        this.prefix = prefix;
        this.host = host;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            int v = progress + offset;
            StringBuilder append = new StringBuilder().append(prefix).append(": ").append(v);
            String ss = append.toString();
            textView.setText(ss);
            // The int is boxed for the call. The field is typed Function1, but the constructor
            // accepts only a WatermarkSettingAction.
            host.invoke(v);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
