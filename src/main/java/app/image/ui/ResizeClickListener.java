/*
 * Handles clicks on the resize screen, with one listener per control and the control chosen by
 * actionId. Most branches hand off to ImageResizeActivity: closing, asking for an image through
 * requestImagePick, or toggling ratioLocked and redrawing the lock UI. The confirm branch reads
 * the width and height fields from the screen binding and checks them. It then either starts
 * ImageProcessingActivity with the image path and size, or shows an error text under the inputs.
 */
package app.image.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.view.View;

import app.ui.binding.InputDialogBinding;
import com.brisabex.offline.image.ui.image.ImageResizeActivity;
import com.brisabex.offline.image.ui.result.ImageProcessingActivity;
import com.ralvonia.decompressionking.R;

public final class ResizeClickListener implements View.OnClickListener {
    /**
     * Values 0 to 7 match the constants below, and any other value takes the default branch.
     */
    public final int actionId;

    public final ImageResizeActivity activity;

    final public static int CLOSE = 0;
    final public static int PICK_IMAGE = 1;
    final public static int PICK_IMAGE_IF_EMPTY = 2;
    final public static int PICK_IMAGE_ALT = 3;
    final public static int PICK_IMAGE_ALT2 = 4;
    final public static int TOGGLE_RATIO_LOCK = 5;
    final public static int CONFIRM = 6;
    final public static int SHOW_SOURCE = 7;

    public ResizeClickListener(ImageResizeActivity activity, int actionId) {
        this.activity = activity;
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case CLOSE:
                activity.finish();
                return;

            case PICK_IMAGE:
                activity.requestImagePick();
                return;

            case PICK_IMAGE_IF_EMPTY:
                // The picker opens only when no image is loaded, so tapping a filled preview does
                // nothing.
                if (activity.sourceBitmap == null) {
                    activity.requestImagePick();
                }
                return;
            case PICK_IMAGE_ALT:
                activity.requestImagePick();
                return;
            case PICK_IMAGE_ALT2:
                activity.requestImagePick();
                return;
            case TOGGLE_RATIO_LOCK:
                activity.ratioLocked ^= true;
                activity.updateRatioLockUi();
                return;
            case CONFIRM: {
                // An empty path means no image has been picked yet, so the user sees a message and
                // the picker opens before any sizes are checked.
                if (activity.currentImagePath.length() == 0) {
                    activity.showToastRes(R.string.img_no_image);
                    activity.requestImagePick();
                    return;
                }
                Editable editable = ((InputDialogBinding) activity.getBinding()).valueInput.getText();
                Integer height = null;
                // toIntOrNull gives null for empty or non-numeric text and for numbers outside the
                // int range, so such input falls through to the zero error below.
                Integer width = editable != null ? kotlin.text.StringsKt.toIntOrNull(editable.toString()) : null;
                Editable editable2 = ((InputDialogBinding) activity.getBinding()).nameInput.getText();
                if (editable2 != null) {
                    height = kotlin.text.StringsKt.toIntOrNull(editable2.toString());
                }
                int errorRes;
                // Both sizes must parse and be positive, and then each must be at most 10000. For
                // example, 0 x 500 gives the zero error and 12000 x 500 gives the too-large error.
                if (width != null && height != null && width.intValue() > 0 && height.intValue() > 0) {
                    if (width.intValue() <= 10000 && height.intValue() <= 10000) {
                        Intent intent = new Intent(activity, ImageProcessingActivity.class);
                        intent.putExtra("tool_id", "image_resize");
                        intent.putExtra("input_path", activity.currentImagePath);
                        intent.putExtra("output_ext", "png");
                        intent.putExtra("resize_width", width.intValue());
                        intent.putExtra("resize_height", height.intValue());
                        activity.startActivity(intent);
                        return;
                    }
                    errorRes = R.string.resize_too_large;
                } else {
                    errorRes = R.string.resize_input_error_zero;
                }
                // The error replaces labelOne's text and is shown with 0, which is View.VISIBLE.
                String message = activity.getString(errorRes);
                ((InputDialogBinding) activity.getBinding()).labelOne.setText(message);
                ((InputDialogBinding) activity.getBinding()).labelOne.setVisibility(0);
                return;
            }
            case SHOW_SOURCE: {
                Bitmap bitmap = activity.sourceBitmap;
                // With no source loaded, the preview stays as it is.
                if (bitmap != null) {
                    ((InputDialogBinding) activity.getBinding()).previewImage.setImageBitmap(bitmap);
                }
                return;
            }
            default:
                // Any other id hides the overlay and unlocks both size inputs.
                ((InputDialogBinding) activity.getBinding()).lockOverlay.setVisibility(8);
                ((InputDialogBinding) activity.getBinding()).valueInput.setEnabled(true);
                ((InputDialogBinding) activity.getBinding()).nameInput.setEnabled(true);
                return;
        }
    }
}
