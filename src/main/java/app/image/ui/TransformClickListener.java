/*
 * Handles the buttons of ImageTransformActivity's crop-and-transform screen, choosing the action
 * by a kind code fixed at construction. Kinds 0 and 5 request permission before picking an image,
 * and kind 1 resets and returns to the pick state. Kind 2 renders the crop, rotation, flips and
 * rounded corners into exportBitmap and switches to the result panel. Kind 3 makes that result the
 * new source, and kind 4 writes it as a PNG to the cache and opens ImageProcessingActivity. Kinds
 * 6 to 10 adjust rotation, flips and straightening, and any other kind finishes the activity. All
 * state lives in the activity's fields, so kinds 3 and 4 depend on kind 2 having run first.
 */
package app.image.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import com.brisabex.offline.image.ui.image.ImageTransformActivity;
import com.brisabex.offline.image.ui.result.ImageProcessingActivity;
import com.ralvonia.decompressionking.R;
import app.ui.binding.CropBinding;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public final class TransformClickListener implements View.OnClickListener {
    public final int kind;
    public final ImageTransformActivity activity;

    public TransformClickListener(ImageTransformActivity imageTransformActivity, int i) {
        this.kind = i;
        this.activity = imageTransformActivity;
    }

    @Override
    public final void onClick(View view) {
        int i4 = this.kind;
        ImageTransformActivity imageTransformActivity = this.activity;
        switch (i4) {
            case 0:
                // Passes ImageTransformPickerLauncher callbacks of kinds 1 and 2 to
                // PermissionHelper.request. Kind 5 below makes the same call.
                app.permission.PermissionHelper.request(imageTransformActivity, new ImageTransformPickerLauncher(imageTransformActivity, 1), new ImageTransformPickerLauncher(imageTransformActivity, 2));
                return;
            case 1:
                imageTransformActivity.resetTransforms();
                imageTransformActivity.showPickState();
                return;
            case 2:
                // Without a source bitmap nothing happens. The result is built up in the local
                // variable, and sourceBitmap itself is never reassigned here.
                Bitmap bitmap = imageTransformActivity.sourceBitmap;
                if (bitmap != null) {
                    RectF cropRect = ((CropBinding) imageTransformActivity.getBinding()).cropOverlay.getCropRect();
                    RectF imageBounds = ((CropBinding) imageTransformActivity.getBinding()).cropOverlay.getImageBounds();
                    // If either rect is empty, cropping is skipped and the later steps work on the
                    // whole bitmap.
                    if (!imageBounds.isEmpty() && !cropRect.isEmpty()) {
                        // These are scale factors from overlay coordinates to bitmap pixels.
                        // Example: a bitmap 2000 px wide shown across 500 units of imageBounds
                        // gives a factor of 4, so a crop edge 100 units inside the bounds maps to
                        // pixel 400.
                        float width = bitmap.getWidth() / imageBounds.width();
                        float height = bitmap.getHeight() / imageBounds.height();
                        // The crop origin is clamped into the bitmap, so a crop rect that starts
                        // left of or above the image bounds begins at pixel 0.
                        int cropLeft = kotlin.ranges.RangesKt.coerceIn((int) ((cropRect.left - imageBounds.left) * width), 0, bitmap.getWidth() - 1);
                        int cropTop = kotlin.ranges.RangesKt.coerceIn((int) ((cropRect.top - imageBounds.top) * height), 0, bitmap.getHeight() - 1);
                        // The size is clamped to at least 1 and at most what remains right of and
                        // below the origin. Example: width 2000, cropLeft 1800 and a scaled width
                        // of 500 gives 200, so createBitmap stays inside the source.
                        bitmap = Bitmap.createBitmap(bitmap, cropLeft, cropTop, kotlin.ranges.RangesKt.coerceIn((int) (cropRect.width() * width), 1, bitmap.getWidth() - cropLeft), kotlin.ranges.RangesKt.coerceIn((int) (cropRect.height() * height), 1, bitmap.getHeight() - cropTop));
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
                    }
                    // Rotation and straightening are applied together as one angle in degrees.
                    // Example: rotation 90 plus straightenAngle 10 rotates by 100.
                    float f = imageTransformActivity.rotation + imageTransformActivity.straightenAngle;
                    // The matrix pass runs only when the angle is nonzero or a flip is set, so an
                    // unrotated, unflipped image is not resampled again.
                    if (!(f == 0.0f) || imageTransformActivity.flipHorizontal || imageTransformActivity.flipVertical) {
                        Matrix matrix = new Matrix();
                        if (!(f == 0.0f)) {
                            // Every operation pivots on the bitmap's centre. Because each call
                            // post-concatenates, the rotation is applied first, then the
                            // horizontal flip, then the vertical flip.
                            matrix.postRotate(f, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
                        }
                        if (imageTransformActivity.flipHorizontal) {
                            matrix.postScale(-1.0f, 1.0f, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
                        }
                        if (imageTransformActivity.flipVertical) {
                            matrix.postScale(1.0f, -1.0f, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
                        }
                        // With a rotating matrix, createBitmap sizes the output to the rotated
                        // bounds, so the dimensions can differ from the input. Passing true
                        // smooths the resampled pixels.
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
                    }
                    // A cornerPercent of 0 or below skips rounding.
                    int i5 = imageTransformActivity.cornerPercent;
                    if (i5 > 0) {
                        bitmap = ImageTransformActivity.roundCorners(bitmap, i5);
                    }
                    // exportBitmap is what kinds 3 and 4 later use. The view calls after it switch
                    // from the editing controls to the result panel: 0 is VISIBLE and 8 is GONE.
                    imageTransformActivity.exportBitmap = bitmap;
                    ((CropBinding) imageTransformActivity.getBinding()).resultImage.setImageBitmap(bitmap);
                    ((CropBinding) imageTransformActivity.getBinding()).optionsScroll.setVisibility(0);
                    ((CropBinding) imageTransformActivity.getBinding()).headerView.setVisibility(8);
                    ((CropBinding) imageTransformActivity.getBinding()).ratioCard16to9.setVisibility(8);
                    ((CropBinding) imageTransformActivity.getBinding()).ratioCard4to3.setVisibility(8);
                    ((CropBinding) imageTransformActivity.getBinding()).ratioCard1to1.setVisibility(0);
                    ((CropBinding) imageTransformActivity.getBinding()).ratioCardFree.setVisibility(0);
                    ((CropBinding) imageTransformActivity.getBinding()).footerTwo.setVisibility(8);
                    ((CropBinding) imageTransformActivity.getBinding()).canvasFrame.setVisibility(8);
                    ((CropBinding) imageTransformActivity.getBinding()).canvasPanel.setVisibility(8);
                    ((CropBinding) imageTransformActivity.getBinding()).bottomBar.setVisibility(8);
                    ((CropBinding) imageTransformActivity.getBinding()).actionPanel.setVisibility(0);
                    return;
                }
                return;
            case 3:
                // The rendered result becomes the new source and exportBitmap is cleared, so
                // further edits start from the transformed image. If kind 2 never ran,
                // sourceBitmap becomes null here.
                imageTransformActivity.sourceBitmap = imageTransformActivity.exportBitmap;
                imageTransformActivity.exportBitmap = null;
                imageTransformActivity.resetTransforms();
                imageTransformActivity.showSourceImage();
                return;
            case 4:
                // Export does nothing until kind 2 has produced exportBitmap.
                Bitmap bitmap2 = imageTransformActivity.exportBitmap;
                if (bitmap2 != null) {
                    // The millisecond timestamp in the file name keeps repeated exports from
                    // overwriting one another.
                    File file = new File(imageTransformActivity.getCacheDir(), "transform_" + System.currentTimeMillis() + ".png");
                    FileOutputStream fileOutputStream;
                    try {
                        fileOutputStream = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        // A failed open is thrown unchanged as the checked FileNotFoundException
                        // and leaves onClick uncaught.
                        throw rethrowUnchecked(e);
                    }
                    try {
                        // PNG is lossless, so the encoder ignores the quality value of 100.
                        bitmap2.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    } catch (Throwable e) {
                        // closeFinally closes the stream and, if closing also fails, attaches that
                        // failure to the compress error before it is rethrown. On success the
                        // stream is closed right after, with no pending error.
                        kotlin.io.CloseableKt.closeFinally(fileOutputStream, e);
                        throw e;
                    }
                    kotlin.io.CloseableKt.closeFinally(fileOutputStream, null);
                    Intent intent = new Intent(imageTransformActivity, (Class<?>) ImageProcessingActivity.class);
                    intent.putExtra("tool_id", "image_rotate");
                    intent.putExtra("input_path", file.getAbsolutePath());
                    intent.putExtra("output_ext", "png");
                    // resize_width and resize_height carry the bitmap's own pixel size to the
                    // processing screen.
                    intent.putExtra("resize_width", bitmap2.getWidth());
                    intent.putExtra("resize_height", bitmap2.getHeight());
                    imageTransformActivity.startActivity(intent);
                    return;
                } else {
                    return;
                }
            case 5:
                app.permission.PermissionHelper.request(imageTransformActivity, new ImageTransformPickerLauncher(imageTransformActivity, 1), new ImageTransformPickerLauncher(imageTransformActivity, 2));
                return;
            case 6:
                // Adding 360 before the modulo keeps a left turn from 0 non-negative: (0 - 90 +
                // 360) % 360 = 270, where 0 - 90 on its own would give -90.
                imageTransformActivity.rotation = (imageTransformActivity.rotation - 90 + 360) % 360;
                ((CropBinding) imageTransformActivity.getBinding()).zoomSeek.setProgress(imageTransformActivity.rotation);
                ((CropBinding) imageTransformActivity.getBinding()).footerThree.setText(imageTransformActivity.getString(R.string.transform_rotate_angle, Integer.valueOf(imageTransformActivity.rotation)));
                imageTransformActivity.applyTransforms();
                return;
            case 7:
                // Example: a right turn from 270 gives (270 + 90) % 360 = 0, so the angle wraps
                // back to zero.
                imageTransformActivity.rotation = (imageTransformActivity.rotation + 90) % 360;
                ((CropBinding) imageTransformActivity.getBinding()).zoomSeek.setProgress(imageTransformActivity.rotation);
                ((CropBinding) imageTransformActivity.getBinding()).footerThree.setText(imageTransformActivity.getString(R.string.transform_rotate_angle, Integer.valueOf(imageTransformActivity.rotation)));
                imageTransformActivity.applyTransforms();
                return;
            case 8:
                // Each press toggles the flag, so two presses cancel each other out. The same
                // holds for the vertical flip.
                imageTransformActivity.flipHorizontal = !imageTransformActivity.flipHorizontal;
                imageTransformActivity.applyTransforms();
                return;
            case 9:
                imageTransformActivity.flipVertical = !imageTransformActivity.flipVertical;
                imageTransformActivity.applyTransforms();
                return;
            case 10:
                imageTransformActivity.straightenAngle = 0;
                ((CropBinding) imageTransformActivity.getBinding()).straightenSeek.setProgress(45);
                ((CropBinding) imageTransformActivity.getBinding()).footerFour.setText(imageTransformActivity.getString(R.string.transform_straighten_label, 0));
                imageTransformActivity.applyTransforms();
                return;
            default:
                // Any kind above 10, or any negative kind, closes the activity.
                imageTransformActivity.finish();
                return;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to the type variable is erased, so no check runs and the original exception is
        // thrown as it is. The RuntimeException return type only lets callers write throw in front
        // of the call.
        throw (T) thrown;
    }
}
