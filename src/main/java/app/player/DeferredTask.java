package app.player;

import com.brisabex.offline.gif.ui.preview.GifPreviewActivity;
import com.ralvonia.decompressionking.R;







/**
 * A Runnable whose behaviour is chosen by kind. The target must have the type that kind expects,
 * or the cast throws ClassCastException.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            case 17:
                final GifPreviewActivity gifPreviewActivity = (GifPreviewActivity) this.target;
                gifPreviewActivity.showToast(gifPreviewActivity.getString(R.string.gif_preview_load_failed));
                return;
        }
    }
}
