/*
 * Reacts to the two seek bars of the batch screen by clamping the new position into the activity's
 * settings and refreshing the matching labels. Variant 0 drives the maximum image count, and every
 * other variant drives the output quality.
 */
package app.image.ui;

import android.widget.SeekBar;

import app.player.FileNameBuilder;
import app.ui.binding.BatchProcessBinding;
import com.brisabex.offline.image.ui.image.ImageBatchProcessActivity;
import com.ralvonia.decompressionking.R;

import kotlin.jvm.internal.Intrinsics;

public final class BatchSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int variant;
    public final ImageBatchProcessActivity activity;

    public BatchSeekBarListener(ImageBatchProcessActivity activity, int i) {
        this.variant = i;
        this.activity = activity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        String string;
        String string2;

        String sb2;
        int i2 = this.variant;
        ImageBatchProcessActivity activity = this.activity;

        switch (i2) {
            case 0:
                // Clamps to 1..9, so position 0 stores 1 and position 12 stores 9. The label shows
                // the clamped value, not the raw position.
                activity.maxCount = kotlin.ranges.RangesKt.coerceIn(i, 1, 9);
                BatchProcessBinding binding = (BatchProcessBinding) activity.getBinding();
                string = activity.getString(R.string.batch_max_unit);
                binding.maxLabel.setText(activity.maxCount + " " + string);

                BatchProcessBinding binding2 = (BatchProcessBinding) activity.getBinding();
                // The subtitle resource takes the clamped count as its format argument.
                string2 = activity.getString(R.string.batch_subtext, Integer.valueOf(activity.maxCount));
                binding2.subtitleText.setText(string2);
                break;
            default:
                // Clamps to 1..100, so position 0 becomes 1. The label text is built from the
                // quality and a '%' character through FileNameBuilder.appendIntChar.
                activity.quality = kotlin.ranges.RangesKt.coerceIn(i, 1, 100);
                BatchProcessBinding binding3 = (BatchProcessBinding) activity.getBinding();
                sb2 = FileNameBuilder.appendIntChar(new StringBuilder(), activity.quality, '%');
                binding3.qualityText.setText(sb2);
                break;
        }
    }

    /**
     * Touch start and stop need no handling, since every change arrives through onProgressChanged
     * whether or not the user made it.
     */
    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
