/*
 * An enum of ad platforms, each carrying a label from getDisplayName(); TENCENT is the only
 * constant.
 */
package com.ralvonia.ad.core;

/**
 * 广告平台枚举
 */
public enum AdPlatform {
    /**
     * 腾讯优量汇
     */
    TENCENT("Tencent");

    private final String displayName;

    AdPlatform(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
