// Stand-in for Tencent's ad SDK (com.qq.e, GDT), which no registry serves: a plain local ad that
// loads, shows and closes on the main thread, with no network and no data collection.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.comm.managers.LocalAd;
import com.qq.e.comm.util.AdError;

/** Shows for three seconds, ticking each second, then dismisses itself; a tap counts as a click. */
public class SplashAD {
    static final long SHOW_MS = 3000;
    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;
    /**
     * Stored but never used: the fetch is posted at once with no timeout, whereas the SDK uses it
     * as the fetch time limit.
     */
    private final int fetchDelay;
    private boolean loaded;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    public void setDeveloperLogo(int logoResId) {
    }

    public void fetchAdOnly() {
        LocalAd.HANDLER.post(() -> {
            AdError error = LocalAd.checkFetch(posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            loaded = true;
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded || activity.isFinishing()) {
            listener.onNoAD(new AdError(4014, "ad not loaded"));
            return;
        }
        loaded = false;
        android.view.View view = LocalAd.makeView(activity, posId);
        view.setOnClickListener(v -> listener.onADClicked());
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        listener.onADPresent();
        listener.onADExposure();
        for (long left = SHOW_MS; left > 0; left -= 1000) {
            long tick = left;
            LocalAd.HANDLER.postDelayed(() -> listener.onADTick(tick), SHOW_MS - left);
        }
        LocalAd.HANDLER.postDelayed(() -> {
            container.removeView(view);
            listener.onADDismissed();
        }, SHOW_MS);
    }
}
