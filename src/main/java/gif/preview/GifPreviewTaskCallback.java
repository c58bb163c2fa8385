package gif.preview;

import app.player.DeferredTask;
import com.brisabex.offline.gif.ui.preview.GifPreviewActivity;
import task.TaskCallback;

public final class GifPreviewTaskCallback implements TaskCallback {
    public final GifPreviewActivity activity;
    @Override
    public final void onCancel() {
    }
    /**
     * runOnUiThread runs the follow-up on the main thread, whichever thread reports completion.
     */
    @Override
    public final void onComplete() {
        activity.runOnUiThread(new DeferredTask(activity, 17));
    }
    @Override
    public final void onProgress() {
    }

    @Override
    public final void onStart() {
    }

    public GifPreviewTaskCallback(GifPreviewActivity gifPreviewActivity) {

        this.activity = gifPreviewActivity;
    }
}
