/*
 * Contract for an interstitial ad: load by placement id, check isReady, then show; destroy
 * releases it.
 */
package com.ralvonia.ad.core.provider;

import android.app.Activity;

import com.ralvonia.ad.core.callback.InterstitialAdCallback;

public interface IInterstitialAdProvider
{
    void load(Activity activity, String posId, InterstitialAdCallback callback);

    void show();

    boolean isReady();

    void destroy();
}
