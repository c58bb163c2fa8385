/*
 * Handles taps on the image-filter screen's buttons, with one listener instance per button and the
 * button chosen by actionId. Each branch reads or changes shared state on ImageFilterActivity,
 * such as rotation, the flip flags and the source, result, preview and thumbnail bitmaps, and then
 * calls the activity's refresh methods so the screen shows the new state. Picking goes through
 * PermissionHelper with two FilterPickerAction callbacks, and applying launches
 * ApplyFilterCoroutine on the activity's lifecycle scope. Confirming makes the result the new
 * source, and exporting writes a PNG to the cache directory and hands its path to
 * ImageProcessingActivity. Any exception, checked ones included, leaves onClick unchanged.
 */
package app.image.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import app.ui.binding.FilterBinding;
import com.brisabex.offline.image.ui.image.ImageFilterActivity;
import com.brisabex.offline.image.ui.result.ImageProcessingActivity;

import java.io.File;
import java.io.FileOutputStream;

public final class ActionHost implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 9 match the ACTION_ constants, and any other
     * value closes the screen.
     */
    public final int actionId;
    public final ImageFilterActivity activity;

    final public static int ACTION_PICK_IMAGE = 0;
    final public static int ACTION_PICK_IMAGE_ALT = 1;
    final public static int ACTION_ROTATE_LEFT = 2;
    final public static int ACTION_ROTATE_RIGHT = 3;
    final public static int ACTION_FLIP_H = 4;
    final public static int ACTION_FLIP_V = 5;
    final public static int ACTION_RESET_ALL = 6;
    final public static int ACTION_APPLY = 7;
    final public static int ACTION_CONFIRM = 8;
    final public static int ACTION_EXPORT = 9;

    public ActionHost(ImageFilterActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            switch (actionId) {
                case ACTION_PICK_IMAGE:
                    // Indices 2 and 3 both reach FilterPickerAction.launchImagePicker, so the
                    // picker opens whichever of the two PermissionHelper calls.
                    app.permission.PermissionHelper.request(activity, new FilterPickerAction(activity, 2), new FilterPickerAction(activity, 3));
                    return;

                case ACTION_PICK_IMAGE_ALT:
                    app.permission.PermissionHelper.request(activity, new FilterPickerAction(activity, 2), new FilterPickerAction(activity, 3));
                    return;

                case ACTION_ROTATE_LEFT:
                    // Adding 360 before the modulo keeps the angle non-negative, because Java's %
                    // keeps the sign: from 0 this gives (0 - 90 + 360) % 360 = 270 rather than
                    // -90.
                    activity.rotation = (activity.rotation - 90 + 360) % 360;
                    activity.refreshPreview();
                    return;

                case ACTION_ROTATE_RIGHT:
                    // Steps through 0, 90, 180 and 270, and the modulo wraps 270 + 90 back to 0.
                    activity.rotation = (activity.rotation + 90) % 360;
                    activity.refreshPreview();
                    return;

                case ACTION_FLIP_H:
                    // XOR with true flips the flag, and the preview is rebuilt after each flip.
                    activity.flipHorizontal ^= true;
                    activity.refreshPreview();
                    return;

                case ACTION_FLIP_V:
                    activity.flipVertical ^= true;
                    activity.refreshPreview();
                    return;

                case ACTION_RESET_ALL: {
                    // Adjustments and transform are cleared before the grid and tabs refresh, so
                    // those redraws see the cleared state; the preview is then set straight to the
                    // unfiltered source, not through refreshPreview.
                    activity.resetAdjustments();
                    activity.resetTransform();
                    activity.refreshFilterGrid();
                    activity.refreshEffectTabs();
                    Bitmap bitmap = activity.sourceBitmap;
                    // With no source loaded, only the state and the lists are reset.
                    if (bitmap != null) {
                        ((FilterBinding) activity.getBinding()).previewImage.setImageBitmap(bitmap);
                    }
                    return;
                }

                case ACTION_APPLY: {
                    Bitmap bitmap = activity.sourceBitmap;
                    if (bitmap != null) {
                        // The source is captured at tap time and handed to ApplyFilterCoroutine,
                        // which runs on the activity's lifecycle scope. launch supplies the
                        // continuation through create, so null is passed here. Without a source
                        // nothing is started.
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ApplyFilterCoroutine(activity, bitmap, null));
                    }
                    return;
                }

                case ACTION_CONFIRM: {
                    // The rendered result becomes the new source image.
                    Bitmap bitmap = activity.resultBitmap;
                    // The result is cleared before any scaling. With no result, the source stays
                    // and nothing else changes.
                    activity.resultBitmap = null;
                    if (bitmap != null) {
                        activity.sourceBitmap = bitmap;
                        // Preview is capped at 1024 px on the long side.
                        Bitmap preview;
                        // Example: a 4000 x 3000 result gives a scale of 0.256 and a 1024 x 768
                        // preview, while an image at most 1024 on its long side is used as it is.
                        if (Math.max(bitmap.getWidth(), bitmap.getHeight()) > 1024.0F) {
                            float scale = 1024.0F / Math.max(bitmap.getWidth(), bitmap.getHeight());
                            int width = (int) (bitmap.getWidth() * scale);
                            // Each side is clamped to at least 1 px, so a thin image such as 5000
                            // x 2 (height 2 x 0.2048 = 0) does not reach createScaledBitmap with a
                            // zero size, which it rejects.
                            int scaledWidth = width < 1 ? 1 : width;
                            int height = (int) (bitmap.getHeight() * scale);
                            preview = Bitmap.createScaledBitmap(bitmap, scaledWidth, height < 1 ? 1 : height, true);
                        } else {
                            preview = bitmap;
                        }
                        activity.previewBitmap = preview;
                        // Thumbnail is scaled to 80 px on the long side.
                        float scale = 80.0F / Math.max(bitmap.getWidth(), bitmap.getHeight());
                        int width = (int) (bitmap.getWidth() * scale);
                        int scaledWidth = width < 1 ? 1 : width;
                        int height = (int) (bitmap.getHeight() * scale);
                        activity.thumbnailBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, height < 1 ? 1 : height, true);
                        // The cached per-filter thumbnails came from the old source, so they are
                        // cleared and the adjustments reset before rebuildThumbnails runs.
                        activity.filterThumbnails.clear();
                        activity.resetAdjustments();
                        activity.rebuildThumbnails();
                    }
                    return;
                }

                case ACTION_EXPORT: {
                    Bitmap bitmap = activity.resultBitmap;
                    if (bitmap != null) {
                        // The millisecond timestamp gives each export its own file name in the app
                        // cache directory.
                        File file = new File(activity.getCacheDir(), "filter_" + System.currentTimeMillis() + ".png");
                        FileOutputStream stream = new FileOutputStream(file);
                        try {
                            // PNG ignores the quality value. The stream is closed on both paths:
                            // on failure with the error attached before it is rethrown, and on
                            // success before the intent is built.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        } catch (Throwable e) {
                            kotlin.io.CloseableKt.closeFinally(stream, e);
                            throw e;
                        }
                        kotlin.io.CloseableKt.closeFinally(stream, null);
                        // The extras pass the file path, the PNG extension and the result's own
                        // pixel size as the resize target.
                        Intent intent = new Intent(activity, ImageProcessingActivity.class);
                        intent.putExtra("tool_id", "image_filter");
                        intent.putExtra("input_path", file.getAbsolutePath());
                        intent.putExtra("output_ext", "png");
                        intent.putExtra("resize_width", bitmap.getWidth());
                        intent.putExtra("resize_height", bitmap.getHeight());
                        activity.startActivity(intent);
                    }
                    return;
                }

                default:
                    // Any other id closes the screen.
                    activity.finish();
                    return;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
