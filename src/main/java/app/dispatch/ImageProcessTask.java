/*
 * Runs image processing for ImageProcessingActivity and moves its progress bar, with an integer
 * type picking the branch. Type 0 decodes activity.inputPath and posts new instances of this class
 * with types 1 and 2 to the UI thread, moving progress to 10 and then 30. It then hands the bitmap
 * to the save method chosen by activity.toolId. A failure on that path becomes a TaskRunnable of
 * type 29 carrying the error text. Every other type only calls updateProgress with a fixed
 * percentage.
 */
package app.dispatch;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.actionmode.TaskRunnable;

import com.brisabex.offline.image.ui.result.ImageProcessingActivity;

public final class ImageProcessTask implements Runnable {
    public final ImageProcessingActivity activity;
    /**
     * Picks the branch in run: 0 is the processing job, while 1 to 14 and any other value map to
     * fixed progress percentages.
     */
    public final int type;

    public ImageProcessTask(ImageProcessingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    // Type 0 decodes and processes the input image; every other type posts a progress value.
    @Override
    public final void run() {
        int type = this.type;
        ImageProcessingActivity activity = this.activity;
        switch (type) {
            case 0: {
                int flags = ImageProcessingActivity.NO_FLAGS;
                try {
                    // This is posted as a separate type 1 instance through runOnUiThread, so the
                    // 10 percent update runs on the UI thread while this branch goes on to decode.
                    activity.runOnUiThread(new ImageProcessTask(activity, 1));

                    Bitmap bitmap = BitmapFactory.decodeFile(activity.inputPath);
                    // decodeFile returns null for a missing or undecodable file instead of
                    // throwing, so the null is turned into an exception to reach the shared error
                    // path below.
                    if (bitmap == null) {
                        throw new IllegalStateException("Cannot decode image");
                    }

                    activity.runOnUiThread(new ImageProcessTask(activity, 2));
                    // Each listed tool id has its own save method and returns at once; any other
                    // id falls through to saveConvertedImage. A null toolId makes this string
                    // switch throw NullPointerException, which the catch below also handles.
                    switch (activity.toolId) {
                        case "image_size":
                            activity.saveSizedPng(bitmap);
                            return;
                        case "image_dpi":
                            activity.saveDpiJpeg(bitmap);
                            return;
                        case "image_resize":
                            activity.saveResizedPng(bitmap);
                            return;
                        case "image_stitch":
                            activity.saveStitchedImage(bitmap);
                            return;
                        case "image_compress":
                            activity.saveCompressedJpeg(bitmap);
                            return;
                        default:
                            break;
                    }

                    activity.saveConvertedImage(bitmap);
                    return;
                } catch (Exception e) {
                    String message = e.getMessage();
                    // Some exceptions carry no message, and this fallback keeps the text passed to
                    // TaskRunnable non-null.
                    if (message == null) {
                        message = "Unknown error";
                    }
                    activity.runOnUiThread(new TaskRunnable(activity, 29, message));
                    return;
                }
            }

            case 1: {
                int flags = ImageProcessingActivity.NO_FLAGS;
                activity.updateProgress(10);
                return;
            }

            case 2: {
                int flags = ImageProcessingActivity.NO_FLAGS;
                activity.updateProgress(30);
                return;
            }

            // Types 3 to 14 set fixed steps: types 9, 10 and 11 give 50, 80 and 90, and types 3
            // and 4 give 70 then 90.
            case 3: {
                int flags = ImageProcessingActivity.NO_FLAGS;
                activity.updateProgress(70);
                return;
            }

            case 4: {
                int flags = ImageProcessingActivity.NO_FLAGS;
                activity.updateProgress(90);
                return;
            }

            case 5: {
                int flags = ImageProcessingActivity.NO_FLAGS;
                activity.updateProgress(70);
                return;
            }

            case 6: {
                int flags = ImageProcessingActivity.NO_FLAGS;
                activity.updateProgress(90);
                return;
            }

            case 7: {
                int flags = ImageProcessingActivity.NO_FLAGS;
                activity.updateProgress(70);
                return;
            }

            case 8: {
                int flags = ImageProcessingActivity.NO_FLAGS;
                activity.updateProgress(90);
                return;
            }

            case 9: {
                int flags = ImageProcessingActivity.NO_FLAGS;
                activity.updateProgress(50);
                return;
            }

            case 10: {
                int flags = ImageProcessingActivity.NO_FLAGS;
                activity.updateProgress(80);
                return;
            }

            case 11: {
                int flags = ImageProcessingActivity.NO_FLAGS;
                activity.updateProgress(90);
                return;
            }

            case 12: {
                int flags = ImageProcessingActivity.NO_FLAGS;
                activity.updateProgress(50);
                return;
            }

            case 13: {
                int flags = ImageProcessingActivity.NO_FLAGS;
                activity.updateProgress(90);
                return;
            }

            case 14: {
                int flags = ImageProcessingActivity.NO_FLAGS;
                activity.updateProgress(50);
                return;
            }

            // Any type outside 0 to 14, negative values included, lands here and sets 90.
            default: {
                int flags = ImageProcessingActivity.NO_FLAGS;
                activity.updateProgress(90);
                return;
            }
        }
    }
}
