/*
 * Turns a failed save into a toast that carries the exception's message.
 */
package app.dispatch;

import com.brisabex.offline.image.ui.result.ImageResultActivity;
import com.ralvonia.decompressionking.R;

/**
 * Posted to the UI thread when a save fails: code 0 for the app folder, 1 for the album.
 */
public final class ErrorResultTask implements Runnable {
    public final ImageResultActivity activity;
    /**
     * Exception whose message fills the toast's format argument.
     */
    public final Exception error;
    public final int code;

    public ErrorResultTask(ImageResultActivity activity, Exception error, int code) {
        this.activity = activity;
        this.error = error;
        this.code = code;
    }

    @Override
    public final void run() {
        String message = error.getMessage();
        // A null message becomes an empty string, so the toast never shows the word null.
        activity.showToast(activity.getString(R.string.img_save_failed, message == null ? "" : message));
    }
}
