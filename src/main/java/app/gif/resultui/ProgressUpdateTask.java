/*
 * Runnable that shows one progress value on the activity. Every mode, 0 through 8 and the default,
 * does the same thing: if the activity has not been destroyed it calls updateProgress with the
 * stored value, and otherwise nothing happens. The mode only tells apart the posting caller. In
 * this code FrameExportTask uses 1, ImagesToGifTask uses 0 and ProgressCallback uses 3 to 9.
 */
package app.gif.resultui;

import com.brisabex.offline.gif.ui.result.GifConvertProgressActivity;

public final class ProgressUpdateTask implements Runnable {
    public final int mode;
    public final GifConvertProgressActivity activity;
    /**
     * This is the percentage computed by the caller and is passed on without clamping.
     */
    public final int progress;

    public ProgressUpdateTask(GifConvertProgressActivity activity, int progress, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int progress = this.progress;
        GifConvertProgressActivity activity = this.activity;
        switch (mode) {
            case 0:
                // Posts from worker threads can run after the activity is torn down. The destroyed
                // flag keeps those late updates off its views.
                if (!activity.destroyed) {
                    activity.updateProgress(progress);
                    break;
                }
                break;
            case 1:
                if (!activity.destroyed) {
                    activity.updateProgress(progress);
                    break;
                }
                break;
            case 2:
                if (!activity.destroyed) {
                    activity.updateProgress(progress);
                    break;
                }
                break;
            case 3:
                if (!activity.destroyed) {
                    activity.updateProgress(progress);
                    break;
                }
                break;
            case 4:
                if (!activity.destroyed) {
                    activity.updateProgress(progress);
                    break;
                }
                break;
            case 5:
                if (!activity.destroyed) {
                    activity.updateProgress(progress);
                    break;
                }
                break;
            case 6:
                if (!activity.destroyed) {
                    activity.updateProgress(progress);
                    break;
                }
                break;
            case 7:
                if (!activity.destroyed) {
                    activity.updateProgress(progress);
                    break;
                }
                break;
            case 8:
                if (!activity.destroyed) {
                    activity.updateProgress(progress);
                    break;
                }
                break;
            default:
                if (!activity.destroyed) {
                    activity.updateProgress(progress);
                    break;
                }
                break;
        }
    }
}
