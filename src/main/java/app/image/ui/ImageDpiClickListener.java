/*
 * Routes every button click on the DPI screen through one listener class, with the int given at
 * construction picking the branch in onClick. Most branches either close the screen or open the
 * image picker through the activity's checkPermissionAndPick. Branch 5 checks that customDpiText
 * is set and that a DPI value is valid, then starts ImageProcessingActivity with that text and the
 * DPI as Intent extras. Branch 6 redraws the preview, and any other id hides the progress bar.
 */
package app.image.ui;

import android.content.Intent;
import android.text.Editable;
import android.view.View;

import com.brisabex.offline.image.ui.image.ImageDpiActivity;
import com.brisabex.offline.image.ui.result.ImageProcessingActivity;
import com.ralvonia.decompressionking.R;

import app.ui.binding.ImageDpiBinding;


public final class ImageDpiClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch; 0 to 6 have their own cases and any other value falls to the
     * default.
     */
    public final int actionId;
    public final ImageDpiActivity activity;

    public ImageDpiClickListener(ImageDpiActivity imageDpiActivity, int i) {
        this.actionId = i;
        this.activity = imageDpiActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        ImageDpiActivity imageDpiActivity = this.activity;
        switch (i) {
            case 0:
                imageDpiActivity.finish();
                return;
            case 1:
                imageDpiActivity.checkPermissionAndPick();
                return;
            case 2:
                // A tap only starts picking while no preview bitmap exists; once a preview is set
                // it does nothing.
                if (imageDpiActivity.previewBitmap == null) {
                    imageDpiActivity.checkPermissionAndPick();
                    return;
                }
                return;
            case 3:
                imageDpiActivity.checkPermissionAndPick();
                return;
            case 4:
                imageDpiActivity.checkPermissionAndPick();
                return;
            case 5:
                // An empty customDpiText counts as no image chosen: a toast is shown and the
                // picker opens instead of validating.
                if (imageDpiActivity.customDpiText.length() == 0) {
                    imageDpiActivity.showToastRes(R.string.img_no_image);
                    imageDpiActivity.checkPermissionAndPick();
                    return;
                }
                int selectedDpi = imageDpiActivity.selectedDpi;
                // A positive selectedDpi is used as is; zero or below leaves dpi null, so the
                // typed field is parsed next.
                Integer dpi = selectedDpi > 0 ? Integer.valueOf(selectedDpi) : null;
                if (dpi == null) {
                    Editable text = ((ImageDpiBinding) imageDpiActivity.getBinding()).dpiInput.getText();
                    // toIntOrNull gives null for text such as "" or "72.5", which then fails the
                    // check below.
                    dpi = text != null ? kotlin.text.StringsKt.toIntOrNull(text.toString()) : null;
                }
                // Null and non-positive values such as "0" or "-5" both show the invalid-input
                // error and stop here.
                if (dpi == null || dpi.intValue() <= 0) {
                    // The error line is filled and made visible; 0 is View.VISIBLE.
                    String string = imageDpiActivity.getString(R.string.dpi_invalid_input);
                    ((ImageDpiBinding) imageDpiActivity.getBinding()).errorText.setText(string);
                    ((ImageDpiBinding) imageDpiActivity.getBinding()).errorText.setVisibility(0);
                    return;
                }
                // Accepted values run from 1 to 10000 inclusive; 10001 shows a separate error
                // string.
                if (dpi.intValue() > 10000) {
                    String string2 = imageDpiActivity.getString(R.string.idpi_invalid);
                    ((ImageDpiBinding) imageDpiActivity.getBinding()).errorText.setText(string2);
                    ((ImageDpiBinding) imageDpiActivity.getBinding()).errorText.setVisibility(0);
                    return;
                }
                // The processing screen gets the tool id, customDpiText as input_path, a jpg
                // output extension and the DPI as an int extra.
                Intent intent = new Intent(imageDpiActivity, ImageProcessingActivity.class);
                intent.putExtra("tool_id", "image_dpi");
                intent.putExtra("input_path", imageDpiActivity.customDpiText);
                intent.putExtra("output_ext", "jpg");
                intent.putExtra("dpi", dpi.intValue());
                imageDpiActivity.startActivity(intent);
                return;
            case 6:
                if (imageDpiActivity.previewBitmap != null) {
                    ((ImageDpiBinding) imageDpiActivity.getBinding()).previewImage.setImageBitmap(imageDpiActivity.previewBitmap);
                    return;
                }
                return;
            // Any other actionId hides the progress bar; 8 is View.GONE.
            default:
                ((ImageDpiBinding) imageDpiActivity.getBinding()).progressBar.setVisibility(8);
                return;
        }
    }
}
