/*
 * Receives banner ad events: load, exposure, click, close and error.
 */
package com.ralvonia.ad.core.callback;

import com.ralvonia.ad.core.AdError;

public interface BannerAdCallback
{
    void onAdLoaded();

    void onAdExposure();

    void onAdClicked();

    void onAdClosed();

    void onAdError(AdError error);
}
