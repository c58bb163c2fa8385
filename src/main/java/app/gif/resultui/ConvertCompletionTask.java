/*
 * Delivers the end of a background GIF conversion or audio merge to its screen as a Runnable,
 * which ConvertFailureCallback and ConvertMessageCallback post to the activity's mainHandler. The
 * kind number picks the branch in run. Kinds 0 to 6 expect a GifConvertProgressActivity: its busy
 * flag, session and spinner are cleared, then either the result screen opens or the error text is
 * shown. Any other kind expects an AudioMergeProgressActivity and treats the message as the output
 * path. It launches the result only when that file exists and is non-empty; otherwise it shows a
 * toast and finishes the screen.
 */
package app.gif.resultui;

import app.base.BaseActivity;
import com.brisabex.offline.gif.ui.result.GifConvertProgressActivity;
import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity;
import java.io.File;


/**
 * All four fields are final and set only by the constructors, so each instance carries one fixed
 * outcome from the thread that built it to the thread that runs it.
 */
public final class ConvertCompletionTask implements Runnable {
    /**
     * Selects the branch of run: only 0 to 6 take the GIF path, and any other value takes the
     * audio-merge path.
     */
    public final int kind;
    public final BaseActivity target;
    public final boolean succeeded;
    /**
     * For the GIF kinds, this is the error text and is used only on failure; for the audio kind,
     * it is the merged file's path and is read only on success.
     */
    public final String message;

    /**
     * k should lie in 0 to 6 here, because any other value reaches the default branch, which casts
     * the target to AudioMergeProgressActivity.
     */
    public ConvertCompletionTask(GifConvertProgressActivity a, boolean s, String m, int k) {
        this.kind = k;
        this.target = a;
        this.succeeded = s;
        this.message = m;
    }

    // Audio-merge completion always runs as kind 7.
    public ConvertCompletionTask(boolean s, String m, AudioMergeProgressActivity a) {
        this.kind = 7;
        this.succeeded = s;
        this.message = m;
        this.target = a;
    }


    @Override
    public void run() {
        int k = this.kind;
        boolean s = this.succeeded;
        String m = this.message;
        BaseActivity a = this.target;
        switch (k) {
            case 0 -> {
                var c = (GifConvertProgressActivity) a;
                // The task can run after the screen has been destroyed, so in that case it returns
                // without touching the activity's state or views.
                if (c.destroyed) {
                    return;
                }
                // Clearing the busy flag and the session before branching leaves the screen idle
                // whether it then opens the result or shows the error.
                c.isProcessing = false;
                c.ffmpegSession = null;
                c.stopSpinner();
                if (s) {
                    GifConvertProgressActivity.openResultScreen(c);
                } else {
                    c.showError(m);
                }
            }
            case 1 -> {
                var c = (GifConvertProgressActivity) a;
                if (c.destroyed) {
                    return;
                }
                c.isProcessing = false;
                c.ffmpegSession = null;
                c.stopSpinner();
                if (s) {
                    GifConvertProgressActivity.openResultScreen(c);
                } else {
                    c.showError(m);
                }
            }
            case 2 -> {
                var c = (GifConvertProgressActivity) a;
                if (c.destroyed) {
                    return;
                }
                c.isProcessing = false;
                c.ffmpegSession = null;
                c.stopSpinner();
                if (s) {
                    GifConvertProgressActivity.openResultScreen(c);
                } else {
                    c.showError(m);
                }
            }
            case 3 -> {
                var c = (GifConvertProgressActivity) a;
                if (c.destroyed) {
                    return;
                }
                c.isProcessing = false;
                c.ffmpegSession = null;
                c.stopSpinner();
                if (s) {
                    GifConvertProgressActivity.openResultScreen(c);
                } else {
                    c.showError(m);
                }
            }
            case 4 -> {
                var c = (GifConvertProgressActivity) a;
                if (c.destroyed) {
                    return;
                }
                c.isProcessing = false;
                c.ffmpegSession = null;
                // Only kind 4, which ConvertFailureCallback variant 0 posts, also drops the worker
                // thread reference.
                c.workerThread = null;
                c.stopSpinner();
                if (s) {
                    GifConvertProgressActivity.openResultScreen(c);
                } else {
                    c.showError(m);
                }
            }
            case 5 -> {
                var c = (GifConvertProgressActivity) a;
                if (c.destroyed) {
                    return;
                }
                c.isProcessing = false;
                c.ffmpegSession = null;
                c.stopSpinner();
                if (s) {
                    GifConvertProgressActivity.openResultScreen(c);
                } else {
                    c.showError(m);
                }
            }
            case 6 -> {
                var c = (GifConvertProgressActivity) a;
                if (c.destroyed) {
                    return;
                }
                c.isProcessing = false;
                c.ffmpegSession = null;
                c.stopSpinner();
                if (s) {
                    GifConvertProgressActivity.openResultScreen(c);
                } else {
                    c.showError(m);
                }
            }
            // Reached by kind 7 from the audio-merge constructor and by any other value not listed
            // above.
            default -> {
                var c = (AudioMergeProgressActivity) a;
                if (s) {
                    var file = new File(m);
                    // A reported success still counts as a failure when the output is missing or
                    // empty; for example, a file whose length is 0 goes to the toast-and-finish
                    // branch instead of launchResult.
                    if (file.exists() && file.length() != 0) {
                        c.resultPaths.add(m);
                        c.launchResult();
                    } else {
                        var t = AudioMergeProgressActivity.FILE_NAME_FORMAT;
                        // Both failure branches show a fixed toast text and close the screen, and
                        // the message string is never shown to the user.
                        c.showToast("\u5408\u5e76\u5931\u8d25\uff0c\u8f93\u51fa\u6587\u4ef6\u65e0\u6548");
                        c.finish();
                    }
                } else {
                    // A reported failure ignores the message and ends the screen with a different
                    // fixed toast text.
                    var t = AudioMergeProgressActivity.FILE_NAME_FORMAT;
                    c.showToast("\u5408\u5e76\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u6587\u4ef6\u683c\u5f0f");
                    c.finish();
                }
            }
        }
    }
}
