/*
 * Image-request listener for the GIF preview that acts only on failure: onError runs DeferredTask
 * with code 17 through runOnUiThread. That call runs the task at once on the main thread and
 * otherwise posts it there. Start, success and cancel are no-ops.
 */
package gif.preview;

import app.player.DeferredTask;
import com.brisabex.offline.gif.ui.preview.GifPreviewActivity;
import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.SuccessResult;

public final class GifPreviewTaskCallback implements ImageRequest.Listener {
    public final GifPreviewActivity activity;
    @Override
    public final void onCancel(ImageRequest request) {
    }
    @Override
    public final void onError(ImageRequest request, ErrorResult result) {
        activity.runOnUiThread(new DeferredTask(activity, 17));
    }
    @Override
    public final void onSuccess(ImageRequest request, SuccessResult result) {
    }

    @Override
    public final void onStart(ImageRequest request) {
    }

    public GifPreviewTaskCallback(GifPreviewActivity gifPreviewActivity) {

        this.activity = gifPreviewActivity;
    }
}
