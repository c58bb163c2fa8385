package com.ralvonia.ad.core.callback;

import com.ralvonia.ad.core.AdError;

/**
 * 广告加载状态回调
 */
public interface AdLoadCallback {

    /** 加载成功 */
    void onAdLoaded();

    /** 加载失败 */
    void onAdLoadFailed(AdError error);
}
