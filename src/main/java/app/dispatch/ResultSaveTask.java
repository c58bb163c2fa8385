/*
 * Prepares the result file for ImageResultActivity and reports back on the UI thread. Both types
 * first call prepareOutputFile. Type 0 passes the file straight to an ImageResultTask. Any other
 * type also requires a non-null file and writes it with saveToGallery before reporting. An
 * exception on either path is posted as an ErrorResultTask tagged 0 for type 0 and 1 otherwise.
 */
package app.dispatch;

import com.brisabex.offline.image.ui.result.ImageResultActivity;

import java.io.File;

public final class ResultSaveTask implements Runnable {
    public final ImageResultActivity activity;
    public final int type;

    public ResultSaveTask(ImageResultActivity imageResultActivity, int type) {
        this.type = type;
        this.activity = imageResultActivity;
    }

    @Override
    public final void run() {
        int type = this.type;
        ImageResultActivity imageResultActivity = this.activity;
        switch (type) {
            case 0: {
                int flags = ImageResultActivity.NO_FLAGS;
                try {
                    File file = imageResultActivity.prepareOutputFile();
                    imageResultActivity.runOnUiThread(new ImageResultTask(file, imageResultActivity));
                    return;
                } catch (Exception e) {
                    imageResultActivity.runOnUiThread(new ErrorResultTask(imageResultActivity, e, 0));
                    return;
                }
            }
            default: {
                int flags = ImageResultActivity.NO_FLAGS;
                try {
                    File file = imageResultActivity.prepareOutputFile();
                    // A null file here becomes an exception, so it takes the ErrorResultTask path
                    // instead of reaching saveToGallery.
                    if (file == null) {
                        throw new IllegalStateException("永久保存失败");
                    }
                    imageResultActivity.saveToGallery(file);
                    imageResultActivity.runOnUiThread(new ImageResultTask(imageResultActivity, file));
                    return;
                } catch (Exception e) {
                    imageResultActivity.runOnUiThread(new ErrorResultTask(imageResultActivity, e, 1));
                    return;
                }
            }
        }
    }
}
