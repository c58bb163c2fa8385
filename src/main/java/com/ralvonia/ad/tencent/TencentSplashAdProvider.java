/*
 * Fetches a splash ad into a caller-supplied container and forwards its SDK events to a
 * SplashAdCallback. loadAndShow() stores the container, builds a SplashAD with a listener that
 * maps each SDK event to a callback method, and optionally sets a fallback logo. It then only
 * fetches; showing happens later inside onADLoaded, which needs both splashAD and adContainer to
 * still be set. destroy() clears those fields, so an onADLoaded arriving afterwards shows nothing.
 * It also strips non-placeholder views from the container.
 */
package com.ralvonia.ad.tencent;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ralvonia.ad.core.AdPlatform;
import com.ralvonia.ad.core.callback.SplashAdCallback;
import com.ralvonia.ad.core.provider.ISplashAdProvider;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * 腾讯广点通开屏广告 Provider 实现
 * <p>
 * 封装 {@link SplashAD} 生命周期管理和回调转换。
 * <p>
 * 加载策略：先 fetchAdOnly() 预加载，收到 onADLoaded 后再 showAd()。
 */
public class TencentSplashAdProvider implements ISplashAdProvider {

    private static final String TAG = "TencentSplashAd";

    private SplashAD splashAD;
    /**
     * Held so that onADLoaded, which runs later, knows where to show the ad, and so destroy() can
     * clean up its children.
     */
    private ViewGroup adContainer;

    @Override
    public void loadAndShow(Activity activity, ViewGroup container,
                            String posId, int defaultLogoResId, int fetchDelayMs,
                            final SplashAdCallback callback) {
        // Stored before the SplashAD is built because onADLoaded reads this field, not the
        // parameter.
        this.adContainer = container;

        // The callback may be null; each listener method checks it before forwarding.
        splashAD = new SplashAD(activity, posId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                Log.d(TAG, "onADDismissed");
                if (callback != null) {
                    callback.onAdDismissed();
                }
            }

            @Override
            public void onNoAD(AdError error) {
                Log.w(TAG, "onNoAD: " + error.getErrorCode() + " - " + error.getErrorMsg());
                if (callback != null) {
                    // A no-fill or load failure is reported as the core AdError with the platform
                    // tagged; no showAd follows.
                    callback.onAdError(new com.ralvonia.ad.core.AdError(error.getErrorCode(), error.getErrorMsg(),
                            AdPlatform.TENCENT));
                }
            }

            @Override
            public void onADPresent() {
                Log.d(TAG, "onADPresent");
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onADClicked() {
                Log.d(TAG, "onADClicked");
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                if (callback != null) {
                    callback.onAdTick(millisUntilFinished);
                }
            }

            @Override
            public void onADExposure() {
                Log.d(TAG, "onADExposure");
                if (callback != null) {
                    callback.onAdExposure();
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                Log.d(TAG, "onADLoaded, expire=" + expireTimestamp);
                // 收到广告加载成功后再触发展示
                if (callback != null) {
                    // onAdLoaded is reported before the field check below, so the caller still
                    // hears about the load even when destroy() has already run and nothing is
                    // shown.
                    callback.onAdLoaded();
                }
                if (splashAD != null && adContainer != null) {
                    splashAD.showAd(adContainer);
                }
            }
        }, fetchDelayMs);

        // 如果指定了兜底logo
        if (defaultLogoResId > 0) {
            // Runs only for a positive resource id, so callers pass 0 to skip the fallback logo.
            splashAD.setDeveloperLogo(defaultLogoResId);
        }

        // 使用预加载方式：先拉取广告，收到 onADLoaded 后再 showAd()
        splashAD.fetchAdOnly();
    }

    @Override
    public void destroy() {
        if (adContainer != null) {
            // Iterates from the last child down because removeViewAt shifts later indexes;
            // iterating forward would skip the view after each removed one.
            for (int i = adContainer.getChildCount() - 1; i >= 0; i--) {
                View child = adContainer.getChildAt(i);
                Object tag = child.getTag();
                // Only views tagged with the exact string "placeholder" survive; for example, a
                // container holding [placeholder, adView] ends up with just the placeholder.
                if (tag == null || !"placeholder".equals(tag)) {
                    adContainer.removeViewAt(i);
                }
            }
        }
        // Clearing both fields stops a late onADLoaded from calling showAd on a torn-down
        // container.
        splashAD = null;
        adContainer = null;
    }
}
