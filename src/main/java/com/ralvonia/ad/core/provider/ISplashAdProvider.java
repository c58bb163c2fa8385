/*
 * Contract for a splash ad that loads and shows in one call into a container, sized by the given
 * width and height.
 */
package com.ralvonia.ad.core.provider;

import android.app.Activity;
import android.view.ViewGroup;

import com.ralvonia.ad.core.callback.SplashAdCallback;

public interface ISplashAdProvider
{
    void loadAndShow(Activity activity, ViewGroup container, String posId,
                     int width, int height, SplashAdCallback callback);

    void destroy();
}
