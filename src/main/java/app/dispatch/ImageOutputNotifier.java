/*
 * Finishes an image job for ImageProcessingActivity: when run, it sets progress to 100 and opens
 * the result screen with the output file's absolute path, so it belongs after that file has been
 * written.
 */
package app.dispatch;

import com.brisabex.offline.image.ui.result.ImageProcessingActivity;

import java.io.File;

public final class ImageOutputNotifier implements Runnable {
    public final ImageProcessingActivity activity;
    public final File outputFile;
    public final int type;

    public ImageOutputNotifier(ImageProcessingActivity activity, File file, int type) {
        this.type = type;
        this.activity = activity;
        this.outputFile = file;
    }

    // Every type does the same: complete the progress and open the result screen.
    @Override
    public final void run() {
        File file = this.outputFile;
        ImageProcessingActivity imageProcessingActivity = this.activity;
        int flags = ImageProcessingActivity.NO_FLAGS;
        imageProcessingActivity.updateProgress(100);
        String absolutePath = file.getAbsolutePath();
        imageProcessingActivity.openResultActivity(absolutePath);
    }
}
