/*
 * Listens to two sliders on ImageStitchActivity: kind 0 edits spacing, and any other kind edits
 * cornerRadius. During a drag, each progress change updates the activity field and its "px" label.
 * The preview is rebuilt only once, through generatePreview, when the touch ends.
 */
package app.image.ui;

import android.widget.SeekBar;

import com.brisabex.offline.image.ui.image.ImageStitchActivity;
import app.ui.binding.ItemListBinding;

public final class StitchSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final ImageStitchActivity activity;

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public StitchSeekListener(ImageStitchActivity imageStitchActivity, int i) {
        this.kind = i;
        this.activity = imageStitchActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        int i3 = this.kind;
        ImageStitchActivity imageStitchActivity = this.activity;
        switch (i3) {
            case 0:
                // fromUser is not checked, so a setProgress call from code also overwrites the
                // field and the label.
                imageStitchActivity.spacing = i;
                ((ItemListBinding) imageStitchActivity.getBinding()).labelFour.setText(i + "px");
                return;
            default:
                imageStitchActivity.cornerRadius = i;
                ((ItemListBinding) imageStitchActivity.getBinding()).labelOne.setText(i + "px");
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Both kinds call generatePreview when the finger lifts, by which time onProgressChanged
        // has already stored the final value.
        int i2 = this.kind;
        ImageStitchActivity imageStitchActivity = this.activity;
        switch (i2) {
            case 0:
                imageStitchActivity.generatePreview();
                return;
            default:
                imageStitchActivity.generatePreview();
                return;
        }
    }
}
