/*
 * Receives rewarded video events; onReward passes a map of reward info, and onAdError carries the
 * failure from the platform.
 */
package com.ralvonia.ad.core.callback;

import com.ralvonia.ad.core.AdError;

import java.util.Map;

public interface RewardAdCallback
{
    void onAdLoaded();

    void onVideoCached();

    void onAdShow();

    void onAdExposure();

    void onAdClicked();

    void onReward(Map<String, Object> info);

    void onVideoComplete();

    void onAdClosed();

    void onAdError(AdError error);
}
