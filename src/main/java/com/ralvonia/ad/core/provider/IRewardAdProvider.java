/*
 * Contract for a rewarded video ad: load by placement id, check isReady, then show; setCallback
 * supplies a listener apart from load.
 */
package com.ralvonia.ad.core.provider;

import android.app.Activity;

import com.ralvonia.ad.core.callback.RewardAdCallback;

public interface IRewardAdProvider
{
    void load(Activity activity, String posId, RewardAdCallback callback);

    void show();

    void setCallback(RewardAdCallback callback);

    boolean isReady();

    void destroy();
}
