/*
 * Reports a finished save; the constructor overload used decides whether the album or the folder
 * message is shown.
 */
package app.dispatch;

import com.brisabex.offline.image.ui.result.ImageResultActivity;
import com.ralvonia.decompressionking.R;

import java.io.File;

/**
 * Posted to the UI thread after a save: (file, activity) after keeping the output in the app's
 * folder, (activity, file) after copying it to the album.
 */
public final class ImageResultTask implements Runnable {
    public final ImageResultActivity activity;
    public final File file;
    public final boolean album;

    /**
     * Argument order alone picks the overload, so swapping file and activity flips the message
     * between folder and album.
     */
    public ImageResultTask(File file, ImageResultActivity activity) {
        this.activity = activity;
        this.file = file;
        this.album = false;
    }

    public ImageResultTask(ImageResultActivity activity, File file) {
        this.activity = activity;
        this.file = file;
        this.album = true;
    }

    @Override
    public final void run() {
        // A null file shows the no-image toast and leaves the button states unchanged.
        if (file == null) {
            activity.showToastRes(R.string.img_no_image);
            return;
        }
        // Button states are refreshed before the saved-path toast appears.
        activity.updateButtonStates();
        activity.showToast(activity.getString(album ? R.string.img_saved_album : R.string.img_saved_to, file.getAbsolutePath()));
    }
}
