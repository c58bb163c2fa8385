/*
 * Contract for a banner ad that loads into a given container by placement id, can be reloaded, and
 * is released by destroy.
 */
package com.ralvonia.ad.core.provider;

import android.app.Activity;
import android.view.ViewGroup;

import com.ralvonia.ad.core.callback.BannerAdCallback;

public interface IBannerAdProvider
{
    void loadAndShow(Activity activity, ViewGroup container, String posId, BannerAdCallback callback);

    void refresh();

    void destroy();
}
