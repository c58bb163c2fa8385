/*
 * Click handler shared by the colour-adjust screen's buttons, with action choosing the behaviour:
 * request permission and pick an image, apply a preset, reset, render the result, accept the
 * result as the new source, export it, or close. All state lives on the activity. sourceBitmap is
 * the image being edited, editedBitmap is the last rendered result, and the brightness, contrast,
 * saturation and sharpen fields mirror the seek bars. Accepting (4) and exporting (5) both read
 * editedBitmap, so a result has to be rendered (3) first.
 */
package app.image.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import app.permission.PermissionHelper;
import app.ui.binding.ImageAdjustBinding;
import com.brisabex.offline.image.ui.image.ImageColorAdjustActivity;
import com.brisabex.offline.image.ui.result.ImageProcessingActivity;

import java.io.File;
import java.io.FileOutputStream;

public final class ImageColorAdjustActionListener implements View.OnClickListener {
    public final int action;
    public final ImageColorAdjustActivity activity;

    public ImageColorAdjustActionListener(ImageColorAdjustActivity imageColorAdjustActivity, int i) {
        this.action = i;
        this.activity = imageColorAdjustActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any Throwable is rethrown unchanged, including the checked exception FileOutputStream
        // throws when the cache file cannot be created.
        try {
            int action = this.action;
            ImageColorAdjustActivity activity = this.activity;
            switch (action) {
                case 0:
                    {
                        int i = ImageColorAdjustActivity.defaultState;
                        // Passes two PickerLauncher callbacks, built with modes 1 and 2, to the
                        // permission request.
                        PermissionHelper.request(activity, new PickerLauncher(activity, 1), new PickerLauncher(activity, 2));
                        return;
                    }
                case 1:
                    {
                        int i = ImageColorAdjustActivity.defaultState;
                        // The fields drive the preview and the seek bars below are set to match
                        // them, so both have to change together for the sliders to show the
                        // preset.
                        activity.brightness = 10;
                        activity.contrast = 15;
                        activity.saturation = 10;
                        activity.sharpen = 15;
                        // Seek bars for brightness, contrast and saturation are offset by 100.
                        ((ImageAdjustBinding) activity.getBinding()).seekBrightness.setProgress(110);
                        ((ImageAdjustBinding) activity.getBinding()).seekContrast.setProgress(115);
                        ((ImageAdjustBinding) activity.getBinding()).seekSaturation.setProgress(110);
                        ((ImageAdjustBinding) activity.getBinding()).seekSharpen.setProgress(15);
                        // Labels and preview are refreshed only after every field and bar is set,
                        // so both reflect the whole preset; the sharpen bar has no offset, so
                        // value 15 is progress 15.
                        activity.updateValueLabels();
                        activity.previewAdjustments();
                        return;
                    }
                case 2:
                    {
                        int i = ImageColorAdjustActivity.defaultState;
                        // Fields, bars and labels are reset in that order. The preview then shows
                        // the untouched sourceBitmap rather than re-running the adjustments, and
                        // stays as it was if no image is loaded.
                        activity.resetAdjustments();
                        activity.resetSeekBars();
                        activity.updateValueLabels();
                        Bitmap bitmap = activity.sourceBitmap;
                        if (bitmap != null) {
                            ((ImageAdjustBinding) activity.getBinding()).ivPreview.setImageBitmap(bitmap);
                        }
                        return;
                    }
                case 3:
                    {
                        int i = ImageColorAdjustActivity.defaultState;
                        Bitmap bitmap = activity.sourceBitmap;
                        if (bitmap != null) {
                            // Adjustments are always applied to sourceBitmap rather than to an
                            // earlier result, so repeated renders do not stack. In the visibility
                            // calls that follow, 0 is VISIBLE and 8 is GONE: the result panels
                            // appear and the editing panels disappear.
                            activity.editedBitmap = activity.applyAdjustments(bitmap);
                            ((ImageAdjustBinding) activity.getBinding()).ivResult.setImageBitmap(activity.editedBitmap);
                            ((ImageAdjustBinding) activity.getBinding()).resultPanel.setVisibility(0);
                            ((ImageAdjustBinding) activity.getBinding()).editControls.setVisibility(8);
                            ((ImageAdjustBinding) activity.getBinding()).editHeader.setVisibility(8);
                            ((ImageAdjustBinding) activity.getBinding()).resultControls.setVisibility(0);
                            ((ImageAdjustBinding) activity.getBinding()).resultHeader.setVisibility(0);
                            ((ImageAdjustBinding) activity.getBinding()).hintLabel.setVisibility(8);
                            ((ImageAdjustBinding) activity.getBinding()).adjustPanel.setVisibility(8);
                            ((ImageAdjustBinding) activity.getBinding()).bottomBar.setVisibility(8);
                        }
                        return;
                    }
                case 4:
                    {
                        int i = ImageColorAdjustActivity.defaultState;
                        // The rendered result becomes the new source, so further edits build on
                        // it. sourceBitmap takes whatever editedBitmap holds, null included.
                        // editedBitmap is then cleared and the adjustment fields reset, so the
                        // next render starts from neutral values.
                        activity.sourceBitmap = activity.editedBitmap;
                        activity.editedBitmap = null;
                        activity.resetAdjustments();
                        activity.showEditedPreview();
                        return;
                    }
                case 5:
                    {
                        int i = ImageColorAdjustActivity.defaultState;
                        Bitmap bitmap = activity.editedBitmap;
                        if (bitmap != null) {
                            // Written to the app cache directory under a millisecond timestamp, so
                            // repeated exports get distinct files.
                            File file = new File(activity.getCacheDir(), "color_adjust_" + System.currentTimeMillis() + ".png");
                            FileOutputStream stream = new FileOutputStream(file);
                            try {
                                // PNG is lossless, so the quality argument 100 has no effect on
                                // the output.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            } catch (Throwable e) {
                                // On failure closeFinally closes the stream, adding any close
                                // error as suppressed, before the original exception propagates.
                                try {
                                    throw e;
                                } finally {
                                    kotlin.io.CloseableKt.closeFinally(stream, e);
                                }
                            }
                            // On the normal path the stream is closed before the path is handed
                            // on, so the file is complete when the next screen opens it.
                            kotlin.io.CloseableKt.closeFinally(stream, null);
                            Intent intent = new Intent(activity, ImageProcessingActivity.class);
                            intent.putExtra("tool_id", "image_adjust");
                            intent.putExtra("input_path", file.getAbsolutePath());
                            intent.putExtra("output_ext", "png");
                            // resize_width and resize_height carry the edited bitmap's own
                            // dimensions.
                            intent.putExtra("resize_width", bitmap.getWidth());
                            intent.putExtra("resize_height", bitmap.getHeight());
                            activity.startActivity(intent);
                        }
                        return;
                    }
                default:
                    {
                        int i = ImageColorAdjustActivity.defaultState;
                        // Any action outside 0 to 5 closes the screen.
                        activity.finish();
                        return;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from opening the output file) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
