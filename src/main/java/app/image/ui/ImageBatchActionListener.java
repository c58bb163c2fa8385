/*
 * Handles clicks on the batch image screen's mode and DPI buttons, writing the choice into the
 * activity's fields and rebuilding its panels. Action 0 picks a processing mode. It resets the
 * image selection, shows only that mode's settings panel, switches the screen to its editing
 * layout and asks for permission before opening the image picker. Any other action stores the
 * value as the chosen DPI and redraws the DPI buttons.
 */
package app.image.ui;

import android.view.View;

import app.ui.binding.BatchProcessBinding;
import app.player.FileNameBuilder;

import com.brisabex.offline.image.ui.image.ImageBatchProcessActivity;

public final class ImageBatchActionListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 selects a mode and any other number selects a DPI, with
     * value being the mode or DPI applied.
     */
    public final int action;
    public final ImageBatchProcessActivity activity;
    public final int value;

    public ImageBatchActionListener( ImageBatchProcessActivity activity, int value, int action) {
        this.action = action;
        this.activity = activity;
        this.value = value;
    }

    @Override 
    public final void onClick( View view) {
        int action = this.action;
        int value = this.value;
        ImageBatchProcessActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.currentMode = value;
                // Clearing the selection means a mode change discards images picked under the
                // previous mode.
                activity.selectedImages.clear();
                ((BatchProcessBinding) activity.getBinding()).percentPanel.setVisibility( 8);
                ((BatchProcessBinding) activity.getBinding()).quantityPanel.setVisibility( 8);
                ((BatchProcessBinding) activity.getBinding()).lockRatioPanel.setVisibility( 8);
                ((BatchProcessBinding) activity.getBinding()).sizePanel.setVisibility( 8);
                // All four panels were just hidden (8 is View.GONE), so at most one comes back.
                // Mode 0 shows the percent panel and 2 the lock-ratio panel, while 1 and 3 rebuild
                // the format or DPI buttons; any other mode shows none.
                int mode = activity.currentMode;
                // The label shows the current quality followed by a percent sign, e.g. quality 80
                // reads "80%", and the slider starts at that same value.
                if (mode == 0) {
                    ((BatchProcessBinding) activity.getBinding()).percentPanel.setVisibility( 0);
                    ((BatchProcessBinding) activity.getBinding()).percentValueText.setText( FileNameBuilder.appendIntAndChar( new StringBuilder(), activity.quality, '%'));
                    ((BatchProcessBinding) activity.getBinding()).percentSlider.setProgress( activity.quality);
                    ((BatchProcessBinding) activity.getBinding()).percentSlider.setOnSeekBarChangeListener( new BatchSeekBarListener(activity, 1));
                } else if (mode != 1) {
                    // In the mode 2 branch the lock-ratio button gets action 5, which
                    // ImageBatchClickListener handles by toggling lockRatio.
                    if (mode != 2) {
                        if (mode == 3) {
                            activity.buildDpiButtons();
                        }
                    } else {
                        ((BatchProcessBinding) activity.getBinding()).lockRatioPanel.setVisibility( 0);
                        ((BatchProcessBinding) activity.getBinding()).lockRatioButton.setOnClickListener( new ImageBatchClickListener(activity, 5));
                    }
                } else {
                    activity.buildFormatButtons();
                }
                // After the mode panel is shown, the main content and footer become visible and
                // the placeholder, progress, result and done views are hidden, readying the screen
                // for a new selection.
                activity.showModePanel();
                ((BatchProcessBinding) activity.getBinding()).placeholderView.setVisibility( 8);
                ((BatchProcessBinding) activity.getBinding()).contentView.setVisibility( 0);
                ((BatchProcessBinding) activity.getBinding()).footerView.setVisibility( 0);
                ((BatchProcessBinding) activity.getBinding()).progressView.setVisibility( 8);
                ((BatchProcessBinding) activity.getBinding()).resultView.setVisibility( 8);
                ((BatchProcessBinding) activity.getBinding()).doneView.setVisibility( 8);
                // Both callbacks passed here launch the image picker.
                app.permission.PermissionHelper.request( activity, new ImageBatchPickerLauncher(activity, 1), new ImageBatchPickerLauncher(activity, 2));
                return;
            default:
                // Empties the input field, then rebuilds the DPI buttons from the new selectedDpi.
                activity.selectedDpi = value;
                ((BatchProcessBinding) activity.getBinding()).inputField.setText("");
                activity.buildDpiButtons();
                return;
        }
    }
}
