package app.ads;

import android.util.Log;
import android.view.View;

import com.ralvonia.ad.core.AdError;
import com.ralvonia.ad.core.callback.BannerAdCallback;




/**
 * Routes the banner callbacks back to the screen that asked for the ad, chosen by type: 0 is
 * BannerAdHelper, 1 is ConvertContentFragment, 2 to 7 are the selector screens, and
 * any other value is HomeContentFragment (all but 0 wait in BannerAdListenerPendingCases until
 * those screens land). Nothing checks that type and target agree, so a mismatch
 * only shows up as a ClassCastException inside a callback.
 */
public final class BannerAdListener implements BannerAdCallback {

    // Selects which owner the callback belongs to; target is cast accordingly.
    public final int type;
    public final Object target;
    /**
     * Used here only in the warning logs of onAdError.
     */
    public final String posId;

    public BannerAdListener(int type, Object target, String posId) {
        this.type = type;
        this.target = target;
        this.posId = posId;
    }

    /**
     * Exposure and click only log. No owner state changes here.
     */
    @Override
    public void onAdExposure() {
        switch (type) {
            case 0: // BannerAdHelper
                break;
        }
    }

    @Override
    public void onAdClicked() {
        switch (type) {
            case 0: // BannerAdHelper
                break;
        }
    }

    /**
     * A successful load ends the retry cycle. Each owner's retry counter goes back to 0, and its
     * container height is set to WRAP_CONTENT so the banner takes up space. Error and close set
     * that height back to 0.
     */
    @Override
    public void onAdLoaded() {
        switch (type) {
            case 0: // BannerAdHelper
                BannerAdHelper bh = (BannerAdHelper) target;
                // This must be cleared here, because BannerAdHelper.load() returns early while
                // loading is true.
                bh.loading = false;
                bh.retryCount = 0;
                // load() set the height to 0 before loadAndShow, so the banner stays invisible
                // until this restores WRAP_CONTENT. It is skipped once release() has nulled the
                // container or the activity is finishing.
                if (bh.container != null && !bh.activity.isFinishing()) {
                    android.view.ViewGroup.LayoutParams sp = bh.container.getLayoutParams();
                    if (sp != null) sp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
                    bh.container.requestLayout();
                }
                break;
        }
    }

    /**
     * Each owner retries at most twice. A counter of 0 goes to 1 and reloads, 1 goes to 2 and
     * reloads, and a failure seen at 2 gives up and resets to 0. Counting the first attempt, that
     * is three loads per cycle before the banner is hidden or collapsed.
     */
    @Override
    public void onAdError(AdError error) {
        switch (type) {
            case 0: // BannerAdHelper
                BannerAdHelper bh = (BannerAdHelper) target;
                // Cleared before load(), which would otherwise return at its loading check and
                // make the retry a no-op.
                bh.loading = false;
                Log.w("BannerAdHelper", "Banner ad error with posId " + posId + ": " + error);
                if (bh.retryCount < 2) {
                    bh.retryCount++;
                    bh.load();
                } else {
                    // Reset so that a later load() starts again with two retries.
                    bh.retryCount = 0;
                    if (bh.container != null) {
                        bh.container.removeAllViews();
                        bh.container.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * Closing is handled like a final failure without a retry: the counters go to 0 and the banner
     * is cleared or collapsed.
     */
    @Override
    public void onAdClosed() {
        switch (type) {
            case 0: // BannerAdHelper
                BannerAdHelper bh = (BannerAdHelper) target;
                bh.loading = false;
                bh.retryCount = 0;
                if (bh.container != null) {
                    // Removing the views matters beyond hiding them. load() returns early while
                    // the container has children, so a later load() can only run once the
                    // container is empty, and load() makes it VISIBLE again.
                    bh.container.removeAllViews();
                    bh.container.setVisibility(View.GONE);
                }
                break;
        }
    }
}
