/*
 * Reacts to the three sliders on the transform screen, with one listener instance per slider
 * chosen by sliderId. Each branch acts only when the change comes from the user. It stores the new
 * value in the activity, rewrites that slider's footer label and calls applyTransforms. Calls to
 * setProgress from code therefore update nothing, and the start and stop tracking callbacks do
 * nothing.
 */
package app.image.ui;

import android.widget.SeekBar;
import android.widget.TextView;

import com.brisabex.offline.image.ui.image.ImageTransformActivity;
import com.ralvonia.decompressionking.R;

import app.ui.binding.CropBinding;

public final class TransformSeekListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * 0 is the straighten slider, 1 the corner slider, and any other value the rotation slider.
     */
    public final int sliderId;
    public final ImageTransformActivity activity;

    public TransformSeekListener(ImageTransformActivity imageTransformActivity, int i) {
        this.sliderId = i;
        this.activity = imageTransformActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        int i2 = this.sliderId;
        ImageTransformActivity imageTransformActivity = this.activity;
        switch (i2) {
            case 0:
                if (z) {
                    // The straighten slider is centred, so progress 45 means no tilt
                    imageTransformActivity.straightenAngle = i - 45;
                    TextView textView = ((CropBinding) imageTransformActivity.getBinding()).footerFour;
                    String string = imageTransformActivity.getString(R.string.transform_straighten_label, Integer.valueOf(imageTransformActivity.straightenAngle));
                    textView.setText(string);
                    imageTransformActivity.applyTransforms();
                    return;
                }
                return;
            case 1:
                if (z) {
                    // The corner and rotation values are stored as the raw progress with no
                    // offset.
                    imageTransformActivity.cornerPercent = i;
                    TextView textView2 = ((CropBinding) imageTransformActivity.getBinding()).footerOne;
                    String string2 = imageTransformActivity.getString(R.string.transform_corner_label, Integer.valueOf(i));
                    textView2.setText(string2);
                    imageTransformActivity.applyTransforms();
                    return;
                }
                return;
            default:
                if (z) {
                    // Rotation is written before the label is built because the label reads it
                    // back from the activity.
                    imageTransformActivity.rotation = i;
                    TextView textView3 = ((CropBinding) imageTransformActivity.getBinding()).footerThree;
                    String string3 = imageTransformActivity.getString(R.string.transform_rotate_angle, Integer.valueOf(imageTransformActivity.rotation));
                    textView3.setText(string3);
                    imageTransformActivity.applyTransforms();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}
}
