/*
 * Holds the banner's outer FrameLayout, the inner layoutAdBanner frame, and an int variant that is
 * stored as given and never read here.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the ad banner container.
 */
public final class AdBannerBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout layoutAdBanner;
    public final int variant;

    public AdBannerBinding(FrameLayout rootView, FrameLayout layoutAdBanner, int variant) {
        this.rootView = rootView;
        this.layoutAdBanner = layoutAdBanner;
        this.variant = variant;
    }

    /**
     * Returns the outer frame, typed only as View.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
