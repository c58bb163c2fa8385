package com.ralvonia.ad.core;

/**
 * 广告类型枚举
 */
public enum AdType {
    /**
     * 开屏广告
     */
    SPLASH,
    
    /**
     * 横幅广告（通用）
     */
    BANNER,
    
    /**
     * 顶部横幅广告
     */
    BANNER_TOP,
    
    /**
     * 中间横幅广告
     */
    BANNER_MIDDLE,
    
    /**
     * 底部横幅广告
     */
    BANNER_BOTTOM,
    
    /**
     * 插屏广告
     */
    INTERSTITIAL,
    
    /**
     * 激励视频广告
     */
    REWARD_VIDEO,
    
    /**
     * 信息流广告（模板/原生）
     */
    NATIVE_EXPRESS
}
