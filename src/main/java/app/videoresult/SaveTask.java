/*
 * Performs a save and reports the outcome back to the UI thread. It calls the activity's
 * convertOutput, and for non-zero codes also saveToGallery. It then posts SaveSuccessTask or
 * SaveErrorTask with the same code through runOnUiThread, so all view updates happen there.
 */
package app.videoresult;

import com.brisabex.offline.video.ui.result.VideoResultActivity;

import java.io.File;

public final class SaveTask implements Runnable {

    public final int action;

    public final VideoResultActivity activity;

    public SaveTask(VideoResultActivity videoResultActivity, int i) {
        this.action = i;
        this.activity = videoResultActivity;
    }

    @Override
    public final void run() {
        int i = this.action;
        // Code 0 passes even a null result to SaveSuccessTask, which treats null as
        // file-not-found.
        if (i == 0) {
            try {
                File file = this.activity.convertOutput();
                this.activity.runOnUiThread(new SaveSuccessTask(this.activity, file, 0));
            } catch (Exception e) {
                this.activity.runOnUiThread(new SaveErrorTask(this.activity, e, 0));
            }
        } else {
            try {
                File convertOutput = this.activity.convertOutput();
                // A null output becomes an IllegalStateException, so it reaches SaveErrorTask like
                // a failure thrown by saveToGallery.
                if (convertOutput != null) {
                    this.activity.saveToGallery(convertOutput);
                    this.activity.runOnUiThread(new SaveSuccessTask(this.activity, convertOutput, 1));
                    return;
                }
                throw new IllegalStateException("永久保存失败");
            } catch (Exception e2) {
                this.activity.runOnUiThread(new SaveErrorTask(this.activity, e2, 1));
            }
        }
    }
}
