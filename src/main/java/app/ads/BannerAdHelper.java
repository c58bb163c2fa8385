/*
 * Shows a bottom banner ad in a layout's container, but only once the user has agreed to the
 * privacy prompt, using the banner provider that AdManager returns. bind finds the container and
 * calls load. load runs a chain of guards, collapses the container to zero height and starts the
 * provider with a BannerAdListener of type 0. That listener later writes loading, retryCount and
 * the container height back into this object. release empties and drops the container, so any
 * later load stops at its null check.
 */
package app.ads;

import androidx.fragment.app.FragmentActivity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralvonia.ad.core.AdManager;
import com.ralvonia.ad.core.AdPlatform;
import com.ralvonia.ad.core.AdType;
import com.ralvonia.ad.core.provider.IBannerAdProvider;

public final class BannerAdHelper {

    public final Activity activity;
    public FrameLayout container;
    /**
     * True from the start of a provider call until a listener callback clears it; load returns
     * early while it is set, so it starts no second request on this helper.
     */
    public boolean loading;
    /**
     * Counts failed attempts since the last success or give-up; BannerAdListener.onAdError retries
     * while it is below 2.
     */
    public int retryCount;
    public AdType adType = AdType.BANNER_BOTTOM;

    public BannerAdHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public static void bindBottom(BannerAdHelper helper, android.view.ViewGroup parent, int containerId) {
        helper.bind(parent, containerId, AdType.BANNER_BOTTOM);
    }

    /** The instance form the Kotlin screens call (adManager.bindBottom(binding.root, id)). */
    public void bindBottom(View parent, int containerId) {
        bind((ViewGroup) parent, containerId, AdType.BANNER_BOTTOM);
    }

    public void bind(android.view.ViewGroup parent, int containerId, AdType adType) {
        this.adType = adType;
        // Null when the id is absent from the layout; load still runs but returns at its null
        // check.
        container = parent.findViewById(containerId);
        if (container == null) {
            Log.w("BannerAdHelper", "Banner ad container not found in layout, banner ad will not load");
        }
        load();
    }

    public void load() {
        SharedPreferences sp = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        if (!sp.getBoolean("privacy_agreed", false)) return;
        if (loading) return;
        if (activity.isFinishing()) return;
        // A container that already has children is treated as already showing an ad, so no new
        // request is made.
        if (container != null && container.getChildCount() > 0) return;
        if (container == null) return;

        AdType usedAdType = adType;
        String posId = AdManager.getInstance().getPosId(AdPlatform.TENCENT, usedAdType);
        if (posId == null || posId.isEmpty()) return;

        IBannerAdProvider provider = AdManager.getInstance().getBannerAdProvider(AdPlatform.TENCENT);
        if (provider == null) {
            if (container != null) {
                container.setVisibility(View.GONE);
            }
            return;
        }

        // Height 0 keeps the visible container from taking space until onAdLoaded sets
        // WRAP_CONTENT; onAdError and onAdClosed hide it instead.
        loading = true;
        if (container != null) {
            ViewGroup.LayoutParams lp = container.getLayoutParams();
            if (lp != null) lp.height = 0;
            container.setVisibility(View.VISIBLE);
        }
        provider.loadAndShow(activity, container, posId, new BannerAdListener(0, this, posId));
    }

    public void release() {
        if (container != null) {
            container.removeAllViews();
        }
        if (container != null) {
            container.setVisibility(View.GONE);
        }
        container = null;
    }
}
