/*
 * Handles the clicks on the image crop screen. One listener class serves every action, and the
 * actionId given at construction picks the branch that onClick runs. The branches read and write
 * the activity's sourceBitmap, croppedBitmap and croppedFile, and switch the bound views between
 * the crop layout and the result layout. Cropping maps the overlay's on-screen rectangle into
 * bitmap pixels and caches the result as a PNG, and a later action hands that file to
 * ImageProcessingActivity. Checked exceptions from writing files are rethrown unchecked, so
 * onClick keeps the signature that OnClickListener requires.
 */
package app.image.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;

import com.brisabex.offline.image.ui.image.ImageCropActivity;
import com.brisabex.offline.image.ui.result.ImageProcessingActivity;
import com.brisabex.offline.image.ui.widget.CropOverlayView;
import com.ralvonia.decompressionking.R;

import app.ui.binding.ImageCropBinding;

import java.io.File;
import java.io.FileOutputStream;

public final class CropActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 7 each have their own case, and any other value
     * closes the activity.
     */
    public final int actionId;
    public final ImageCropActivity activity;

    public CropActionListener(ImageCropActivity imageCropActivity, int i) {
        this.actionId = i;
        this.activity = imageCropActivity;
    }

    @Override
    public final void onClick(View view) {
        // The whole switch sits in one try block. The IOException that FileOutputStream can throw
        // leaves through rethrowUnchecked, because OnClickListener.onClick cannot declare a
        // checked exception.
        try {
            int actionId = this.actionId;
            ImageCropActivity activity = this.activity;
            switch (actionId) {
                // Actions 0 and 1 both just open the image picker.
                case 0:
                    {
                        activity.pickImage();
                        return;
                    }
                case 1:
                    {
                        activity.pickImage();
                        return;
                    }
                case 2:
                    {
                        // Starting over drops the old source, the result and the cached file, and
                        // resets the overlay before the crop layout is shown again. Nothing from
                        // the previous image stays on screen while the picker is open.
                        activity.sourceBitmap = null;
                        activity.croppedBitmap = null;
                        activity.croppedFile = null;
                        ((ImageCropBinding) activity.getBinding()).cropOverlay.reset();
                        activity.showCropState();
                        activity.pickImage();
                        return;
                    }
                case 3:
                    {
                        // Goes back from the result view to the crop layout without touching any
                        // bitmap, so croppedBitmap stays set.
                        activity.showCropState();
                        return;
                    }
                case 4:
                    {
                        Bitmap bitmap = activity.sourceBitmap;
                        // Nothing happens when no image is loaded, or when the overlay has no
                        // non-empty image bounds yet. This avoids dividing by a zero width or
                        // height.
                        if (bitmap != null) {
                            RectF cropRect = ((ImageCropBinding) activity.getBinding()).cropOverlay.getCropRect();
                            RectF imageBounds = ((ImageCropBinding) activity.getBinding()).cropOverlay.getImageBounds();
                            if (!imageBounds.isEmpty()) {
                                // Scale factors from the on-screen image bounds to bitmap pixels
                                float scaleX = bitmap.getWidth() / imageBounds.width();
                                float scaleY = bitmap.getHeight() / imageBounds.height();
                                // Each bitmap offset is the rectangle's distance from the image's
                                // top-left corner times the scale, clamped into the bitmap.
                                // Example: a 2000x1000 bitmap shown in bounds at left 40, top 100,
                                // sized 1000x500, gives scale 2. A crop rectangle at 140,150 sized
                                // 300x200 then yields left 200, top 100, width 600 and height 400.
                                int left = Math.max(0, Math.min((int) ((cropRect.left - imageBounds.left) * scaleX),
                                        bitmap.getWidth() - 1));
                                int top = Math.max(0, Math.min((int) ((cropRect.top - imageBounds.top) * scaleY),
                                        bitmap.getHeight() - 1));
                                // Width and height are clamped to at least 1 and to the space left
                                // to the right of and below the offset. This keeps createBitmap
                                // inside the bitmap even when the scaled rectangle reaches past
                                // its edge.
                                Bitmap cropped = Bitmap.createBitmap(bitmap, left, top,
                                        Math.max(1, Math.min((int) (cropRect.width() * scaleX), bitmap.getWidth() - left)),
                                        Math.max(1, Math.min((int) (cropRect.height() * scaleY), bitmap.getHeight() - top)));
                                activity.croppedBitmap = cropped;
                                if (cropped != null) {
                                    ((ImageCropBinding) activity.getBinding()).ivCropResult.setImageBitmap(cropped);
                                    ImageCropBinding binding = (ImageCropBinding) activity.getBinding();
                                    String resultText = activity.getString(R.string.icrop_result,
                                            Integer.valueOf(cropped.getWidth()), Integer.valueOf(cropped.getHeight()));
                                    binding.tvCropResult.setText(resultText);
                                    // The timestamp in the name gives each crop its own cache
                                    // file, and croppedFile then points at the newest one.
                                    File file = new File(activity.getCacheDir(),
                                            "crop_preview_" + System.currentTimeMillis() + ".png");
                                    try (FileOutputStream stream = new FileOutputStream(file)) {
                                        cropped.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                    }
                                    activity.croppedFile = file;
                                    // Integer division truncates, so a 1500-byte file shows as 1
                                    // KB. Above 1024 KB the text switches to megabytes with one
                                    // decimal: 2560 KB reads 2.5 MB, while exactly 1024 KB still
                                    // reads 1024 KB.
                                    long sizeKb = file.length() / 1024;
                                    ImageCropBinding sizeBinding = (ImageCropBinding) activity.getBinding();
                                    String sizeText = sizeKb > 1024L
                                            ? String.format("%.1f MB", Double.valueOf(sizeKb / 1024.0))
                                            : sizeKb + " KB";
                                    // The visibility calls that follow use 0 for View.VISIBLE and
                                    // 8 for View.GONE. They hide the crop controls and show the
                                    // result, recrop, back and save controls.
                                    sizeBinding.tvFileSize.setText(sizeText);
                                    ((ImageCropBinding) activity.getBinding()).resultLayout.setVisibility(0);
                                    ((ImageCropBinding) activity.getBinding()).cropLayout.setVisibility(8);
                                    ((ImageCropBinding) activity.getBinding()).ratioLayout.setVisibility(8);
                                    ((ImageCropBinding) activity.getBinding()).resultInfoLayout.setVisibility(0);
                                    ((ImageCropBinding) activity.getBinding()).btnRecrop.setVisibility(0);
                                    ((ImageCropBinding) activity.getBinding()).btnBackToCrop.setVisibility(0);
                                    ((ImageCropBinding) activity.getBinding()).tvCropTip.setVisibility(8);
                                    ((ImageCropBinding) activity.getBinding()).btnCrop.setVisibility(8);
                                    ((ImageCropBinding) activity.getBinding()).btnResetCrop.setVisibility(8);
                                    ((ImageCropBinding) activity.getBinding()).btnSave.setVisibility(0);
                                }
                            }
                        }
                        return;
                    }
                case 5:
                    {
                        CropOverlayView overlay = ((ImageCropBinding) activity.getBinding()).cropOverlay;
                        // Restores the rectangle the overlay started with. A positive aspect ratio
                        // is applied again so the reset rectangle keeps that ratio, and invalidate
                        // redraws the overlay.
                        overlay.cropRect.set(overlay.initialRect);
                        float aspectRatio = overlay.aspectRatio;
                        if (aspectRatio > 0.0F) {
                            overlay.setAspectRatio(aspectRatio);
                        }
                        overlay.invalidate();
                        return;
                    }
                case 6:
                    {
                        // Recrop makes the cropped result the new source, so the next crop works
                        // on the already cropped image. croppedFile is left as it was.
                        activity.sourceBitmap = activity.croppedBitmap;
                        activity.croppedBitmap = null;
                        ((ImageCropBinding) activity.getBinding()).cropOverlay.reset();
                        activity.showCropImage();
                        return;
                    }
                case 7:
                    {
                        Bitmap bitmap = activity.croppedBitmap;
                        // Without a cropped bitmap there is nothing to send on, so only the
                        // load-failed toast is shown.
                        if (bitmap == null) {
                            activity.showToastRes(R.string.resize_load_failed);
                        } else {
                            File file = activity.croppedFile;
                            // Reuses the file written by the crop action. A new temporary PNG is
                            // written only when croppedFile is null.
                            if (file == null) {
                                file = new File(activity.getCacheDir(),
                                        "crop_temp_" + System.currentTimeMillis() + ".png");
                                try (FileOutputStream stream = new FileOutputStream(file)) {
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                }
                            }
                            Intent intent = new Intent(activity, ImageProcessingActivity.class);
                            // The extras pass the tool name, the PNG's absolute path, the output
                            // extension, and the cropped bitmap's width and height as the resize
                            // dimensions.
                            intent.putExtra("tool_id", "image_crop");
                            intent.putExtra("input_path", file.getAbsolutePath());
                            intent.putExtra("output_ext", "png");
                            intent.putExtra("resize_width", bitmap.getWidth());
                            intent.putExtra("resize_height", bitmap.getHeight());
                            activity.startActivity(intent);
                        }
                        return;
                    }
                default:
                    {
                        // Any action id other than 0 to 7 closes the screen.
                        activity.finish();
                        return;
                    }
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw rethrowUnchecked(e).
        throw (T) thrown;
    }
}
