/*
 * Receives interstitial ad events, from load and render through show, exposure, click and close,
 * or an error.
 */
package com.ralvonia.ad.core.callback;

import com.ralvonia.ad.core.AdError;

public interface InterstitialAdCallback
{
    void onAdLoaded();

    void onAdRenderSuccess();

    void onAdShow();

    void onAdExposure();

    void onAdClicked();

    void onAdClosed();

    void onAdError(AdError error);
}
