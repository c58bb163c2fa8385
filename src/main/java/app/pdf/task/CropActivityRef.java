/*
 * Copies a MaterialButton's checked state into the crop screen's isLoading field. PdfCropCoroutine
 * reads that field when a crop runs to choose between cropping every page and cropping page by
 * page.
 */
package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfCropActivity;

public final class CropActivityRef implements com.google.android.material.button.MaterialButton.OnCheckedChangeListener {
    /**
     * The screen whose flag is written; the listener keeps this reference as long as it exists.
     */
    public final PdfCropActivity activity;

    public CropActivityRef(PdfCropActivity activity) {
        this.activity = activity;
    }

    /**
     * The apply-all button: while it is checked the crop screen applies the current page's box to
     * every page (the screen keeps that flag in isLoading, which CropFileLoad clears with the check).
     */
    @Override
    public void onCheckedChanged(com.google.android.material.button.MaterialButton button, boolean isChecked) {
        activity.isLoading = isChecked;
    }
}
