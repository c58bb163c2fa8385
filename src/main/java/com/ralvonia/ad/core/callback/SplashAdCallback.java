/*
 * Receives splash ad events; onAdTick passes the milliseconds remaining in the splash countdown.
 */
package com.ralvonia.ad.core.callback;

import com.ralvonia.ad.core.AdError;

public interface SplashAdCallback
{
    void onAdLoaded();

    void onAdShow();

    void onAdTick(long millisUntilFinished);

    void onAdExposure();

    void onAdClicked();

    void onAdDismissed();

    void onAdError(AdError error);
}
