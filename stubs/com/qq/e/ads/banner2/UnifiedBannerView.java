// Stand-in for Tencent's ad SDK (com.qq.e, GDT), which no registry serves: a plain local ad that
// loads, shows and closes on the main thread, with no network and no data collection.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.LocalAd;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private int refreshSeconds;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The interval is only stored and no reload is ever scheduled, whereas the SDK's banner
     * reloads itself at this interval.
     */
    public void setRefresh(int seconds) {
        refreshSeconds = seconds;
    }

    public void loadAD() {
        LocalAd.HANDLER.post(() -> {
            if (destroyed) return;
            AdError error = LocalAd.checkFetch(posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            removeAllViews();
            android.view.View view = LocalAd.makeView(getContext(), posId);
            view.setOnClickListener(v -> listener.onADClicked());
            addView(view, new LayoutParams(-1, -1));
            listener.onADReceive();
            listener.onADExposure();
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
