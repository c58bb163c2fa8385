/*
 * Forwards each global layout pass to layoutCropOverlay on the target screen.
 */
package observers;

import android.view.ViewTreeObserver;

import com.brisabex.offline.gif.ui.gif.GifCropTrimActivity;

/**
 * Layout pass of a screen's preview; kind 4 is the GIF crop screen, which fits its crop overlay to
 * where the image is drawn.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object target;
    public final int kind;

    public GlobalLayoutListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * The cast happens whatever kind holds, so target must be a GifCropTrimActivity. The call
     * repeats on every layout pass for as long as the listener stays registered.
     */
    @Override
    public final void onGlobalLayout() {
        ((GifCropTrimActivity) target).layoutCropOverlay();
    }
}
