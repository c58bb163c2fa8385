/*
 * Wraps a GDT unified interstitial ad. load builds a new ad object with a listener that forwards
 * SDK events to InterstitialAdCallback and starts loading, show displays the ad only when isReady
 * holds, and destroy closes and releases it. The adLoaded flag, set on receive and cleared on
 * close, load or destroy, combines with the SDK's isValid check to gate show.
 */
package com.ralvonia.ad.tencent;

import android.app.Activity;
import android.util.Log;

import com.ralvonia.ad.core.AdPlatform;
import com.ralvonia.ad.core.callback.InterstitialAdCallback;
import com.ralvonia.ad.core.provider.IInterstitialAdProvider;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * 腾讯广点通插屏广告实现
 */
public class TencentInterstitialAdProvider implements IInterstitialAdProvider {

    private static final String TAG = "TencentInterstitialAd";

    /**
     * Replaced by each load call and cleared by destroy.
     */
    private UnifiedInterstitialAD interstitialAD;
    /**
     * True from onADReceive until the ad closes, a new load starts or destroy runs; isReady also
     * requires isValid.
     */
    private boolean adLoaded = false;

    @Override
    public void load(Activity activity, String posId, InterstitialAdCallback callback) {
        // Cleared before the new ad is created, so isReady stays false until this ad arrives, even
        // if an earlier ad was ready.
        adLoaded = false;
        // The callback is captured per load, so each ad reports to the callback passed with it; a
        // null callback is allowed and skipped.
        interstitialAD = new UnifiedInterstitialAD(activity, posId,
                new UnifiedInterstitialADListener() {

                    @Override
                    public void onADReceive() {
                        Log.d(TAG, "onADReceive");
                        // Set before notifying, so a callback that calls show() from onAdLoaded
                        // finds adLoaded true, provided the SDK also reports the ad valid.
                        adLoaded = true;
                        if (callback != null) {
                            callback.onAdLoaded();
                        }
                    }

                    @Override
                    public void onRenderSuccess() {
                        Log.d(TAG, "onRenderSuccess");
                        if (callback != null) {
                            callback.onAdRenderSuccess();
                        }
                    }

                    @Override
                    public void onRenderFail() {
                        // A render failure is only logged; the callback gets no onAdError and
                        // adLoaded stays as it was.
                        Log.w(TAG, "onRenderFail");
                    }

                    @Override
                    public void onADExposure() {
                        Log.d(TAG, "onADExposure");
                        if (callback != null) {
                            callback.onAdExposure();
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
                    public void onADLeftApplication() {
                        Log.d(TAG, "onADLeftApplication");
                    }

                    @Override
                    public void onADOpened() {
                        // The SDK's open event is reported to the callback as onAdShow.
                        Log.d(TAG, "onADOpened");
                        if (callback != null) {
                            callback.onAdShow();
                        }
                    }

                    @Override
                    public void onADClosed() {
                        Log.d(TAG, "onADClosed");
                        // Cleared on close, so isReady is false afterwards and show does nothing
                        // until the next load succeeds.
                        adLoaded = false;
                        if (callback != null) {
                            callback.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoCached() {
                        // Video caching is logged but not forwarded to the callback.
                        Log.d(TAG, "onVideoCached");
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        // adLoaded is left as is here; load already cleared it before this ad was
                        // requested.
                        Log.w(TAG, "onNoAD: " + adError.getErrorCode() + " - " + adError.getErrorMsg());
                        if (callback != null) {
                            callback.onAdError(new com.ralvonia.ad.core.AdError(
                                    adError.getErrorCode(), adError.getErrorMsg(), AdPlatform.TENCENT));
                        }
                    }
                });

        interstitialAD.loadAD();
    }

    @Override
    public void show() {
        // When not ready this does nothing and reports nothing to the callback.
        if (isReady()) {
            interstitialAD.show();
        }
    }

    @Override
    public boolean isReady() {
        // All three must hold: an ad object exists, onADReceive fired since the last load or
        // close, and the SDK still reports the ad valid.
        return interstitialAD != null && adLoaded && interstitialAD.isValid();
    }

    @Override
    public void destroy() {
        if (interstitialAD != null) {
            // The ad is closed, then destroyed and dropped; adLoaded is reset even when no ad
            // existed.
            interstitialAD.close();
            interstitialAD.destroy();
            interstitialAD = null;
        }
        adLoaded = false;
    }
}
