package com.ralvonia.ad.core.provider;

import android.content.Context;

import com.ralvonia.ad.core.AdConfig;
import com.ralvonia.ad.core.AdPlatform;

/**
 * 广告平台 Provider 接口
 * 每个广告平台各实现一个
 */
public interface IAdProvider {

    /**
     * 获取广告平台
     */
    AdPlatform getPlatform();

    /**
     * 初始化广告 SDK
     */
    void init(Context context, AdConfig config);

    /**
     * 获取开屏广告 Provider
     */
    ISplashAdProvider getSplashAdProvider();

    /**
     * 获取 Banner 广告 Provider
     */
    IBannerAdProvider getBannerAdProvider();

    /**
     * 获取插屏广告 Provider
     */
    IInterstitialAdProvider getInterstitialAdProvider();

    /**
     * 获取激励视频 Provider
     */
    IRewardAdProvider getRewardAdProvider();

    /**
     * 是否已初始化
     */
    boolean isInitialized();

    /**
     * 销毁所有广告实例（用于停止后台广告 SDK 的数据收集活动）
     */
    void destroyAll();
}
