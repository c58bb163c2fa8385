package app.gif.resultui;

import app.base.BaseActivity;
import com.brisabex.offline.gif.ui.result.GifConvertProgressActivity;


/**
 * Posted to the main handler to apply a finished GIF conversion or audio merge to its screen. kind
 * selects both the branch and the cast applied to target. Kinds 0 to 6 need a
 * GifConvertProgressActivity, and kind 7 or anything higher needs an AudioMergeProgressActivity. A
 * mismatch throws ClassCastException inside run.
 */
public final class ConvertCompletionTask implements Runnable {
    public final int kind;
    public final BaseActivity target;
    public final boolean succeeded;
    public final String message;

    public ConvertCompletionTask(GifConvertProgressActivity a, boolean s, String m, int k) {
        this.kind = k;
        this.target = a;
        this.succeeded = s;
        this.message = m;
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
                // A completion that arrives after the screen is destroyed is dropped, so nothing
                // touches a torn-down activity.
                if (c.destroyed) {
                    return;
                }
                // processing and session are cleared and the spinner stopped before the outcome is
                // shown. On failure, m is the text passed to showError.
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
                // Kind 4 also drops the worker reference; no other kind does.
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
        }
    }
}
