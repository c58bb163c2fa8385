/*
 * Forwards a view's layout changes to the screen that owns it, choosing the screen's action by
 * kind.
 */
package listeners;

import android.view.View;

import com.brisabex.offline.gif.ui.gif.VideoToGifActivity;

/**
 * The screens' layout-change listener, one kind per screen. Kind 2: the video-to-GIF preview
 * refits the video into its TextureView whenever the view's size changes.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The switch has only a default branch, so every kind refits the video, and target must be
        // a VideoToGifActivity or the cast throws; the bounds passed in are not used here.
        switch (kind) {
            default:
                ((VideoToGifActivity) target).updateVideoTransform();
                return;
        }
    }
}
