/*
 * Holds one ad platform's settings: the platform, an app id, placement ids keyed by ad type, and
 * debug and personalized-ad flags. A Builder collects these values, with both flags defaulting to
 * false and null placement ids ignored. build checks that platform and app id are present before
 * passing itself to the private constructor. AdManager stores the result per platform and reads
 * placement ids through getPosId.
 */
package com.ralvonia.ad.core;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告配置类
 */
public class AdConfig {
    
    private final AdPlatform platform;
    private final String appId;
    /**
     * A type never given an id through the builder has no entry, so getPosId returns null for it.
     */
    private final Map<AdType, String> posIds;
    private boolean debugMode;
    private boolean personalizedAdEnabled;
    
    private AdConfig(Builder builder) {
        this.platform = builder.platform;
        this.appId = builder.appId;
        this.posIds = builder.posIds;
        this.debugMode = builder.debugMode;
        this.personalizedAdEnabled = builder.personalizedAdEnabled;
    }
    
    public String getAppId() {
        return appId;
    }
    
    public AdPlatform getPlatform() {
        return platform;
    }
    
    public String getPosId(AdType type) {
        return posIds.get(type);
    }
    
    /**
     * Returns the stored map itself; AdManager.init reads its key set for a log line.
     */
    public Map<AdType, String> getPosIdsMap() {
        return posIds;
    }
    
    public boolean isDebugMode() {
        return debugMode;
    }
    
    public boolean isPersonalizedAdEnabled() {
        return personalizedAdEnabled;
    }
    
    /**
     * Builder 构建器
     */
    public static class Builder {
        private AdPlatform platform;
        private String appId;
        private final Map<AdType, String> posIds = new HashMap<>();
        private boolean debugMode = false;
        private boolean personalizedAdEnabled = false;
        
        public Builder(AdPlatform platform, String appId) {
            this.platform = platform;
            this.appId = appId;
        }
        
        /**
         * 设置广告位 ID
         * @param type 广告类型
         * @param posId 广告位 ID
         * @return Builder
         */
        public Builder setPosId(AdType type, String posId) {
            // A null id is dropped and any earlier id for that type stays in place; a non-null id
            // for a repeated type overwrites the previous one.
            if (posId != null) {
                posIds.put(type, posId);
            }
            return this;
        }
        
        /**
         * 设置是否开启调试模式
         * @param debug 是否开启调试模式
         * @return Builder
         */
        public Builder setDebugMode(boolean debug) {
            this.debugMode = debug;
            return this;
        }
        
        /**
         * 设置是否开启个性化广告
         * @param enabled 是否开启个性化广告
         * @return Builder
         */
        public Builder setPersonalizedAdEnabled(boolean enabled) {
            this.personalizedAdEnabled = enabled;
            return this;
        }
        
        /**
         * 构建 AdConfig 实例
         * @return AdConfig
         */
        public AdConfig build() {
            // Only platform and appId are checked, so a config with no placement ids is accepted
            // and every getPosId lookup on it returns null.
            if (platform == null) {
                throw new IllegalArgumentException("platform cannot be null");
            }
            // An empty string is rejected too; new Builder(platform, "").build() throws.
            if (appId == null || appId.isEmpty()) {
                throw new IllegalArgumentException("appId cannot be empty");
            }
            return new AdConfig(this);
        }
    }
}
