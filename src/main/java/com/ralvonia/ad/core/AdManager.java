/*
 * Process-wide registry that maps each AdPlatform to its provider and to the config used to
 * initialize it. Callers register providers first and then call init with a config for a platform
 * that already has a provider; init for an unregistered platform only logs an error and stores
 * nothing. The per-type getters resolve a provider for an explicit platform or for the default
 * platform, which is the first one registered unless setDefaultPlatform changes it. They return
 * null when no provider is found. getPosId reads placement ids from the stored configs, and
 * destroyAllAds asks every registered provider to release its ads.
 */
package com.ralvonia.ad.core;

import android.content.Context;
import android.util.Log;

import com.ralvonia.ad.core.provider.IAdProvider;
import com.ralvonia.ad.core.provider.IBannerAdProvider;
import com.ralvonia.ad.core.provider.IInterstitialAdProvider;
import com.ralvonia.ad.core.provider.IRewardAdProvider;
import com.ralvonia.ad.core.provider.ISplashAdProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告管理器
 * 统一管理各平台广告提供者
 */
public class AdManager {
    private static final String TAG = "AdManager";
    
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed manager
     * to other threads.
     */
    private static volatile AdManager instance;
    
    /**
     * Holds at most one provider per platform; registering a second provider for the same platform
     * replaces the first.
     */
    private final Map<AdPlatform, IAdProvider> providers = new HashMap<>();
    /**
     * Filled only by init, so a platform that was registered but never initialized has no config,
     * and getConfig and getPosId return null for it.
     */
    private final Map<AdPlatform, AdConfig> configs = new HashMap<>();
    /**
     * Set by the first registerProvider call; after that only setDefaultPlatform changes it, and
     * that method accepts any value, including null or a platform with no provider.
     */
    private AdPlatform defaultPlatform;
    
    private AdManager() {
    }
    
    public static AdManager getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from creating two managers.
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * 注册广告提供者
     * @param provider IAdProvider
     * @return AdManager
     */
    public AdManager registerProvider(IAdProvider provider) {
        providers.put(provider.getPlatform(), provider);
        // Later registrations leave the default alone; with providers A and then B registered, the
        // default stays A.
        if (defaultPlatform == null) {
            defaultPlatform = provider.getPlatform();
        }
        android.util.Log.d("AdManager", "Registered ad provider: " + provider.getPlatform().getDisplayName());
        return this;
    }
    
    /**
     * 设置默认平台
     * @param platform AdPlatform
     * @return AdManager
     */
    public AdManager setDefaultPlatform(AdPlatform platform) {
        this.defaultPlatform = platform;
        return this;
    }
    
    /**
     * 初始化广告平台
     * @param context Context
     * @param config AdConfig
     * @return AdManager
     */
    public AdManager init(Context context, AdConfig config) {
        IAdProvider provider = providers.get(config.getPlatform());
        if (provider != null) {
            // The config is stored before the provider is initialized, and only when a provider
            // exists for its platform.
            configs.put(config.getPlatform(), config);
            // The application context is passed instead of the caller's context, so the provider
            // gets a context that is not tied to an Activity's lifetime.
            provider.init(context.getApplicationContext(), config);
            android.util.Log.d("AdManager", "Initialized ad platform: " + config.getPlatform().getDisplayName() 
                    + ", appId=" + config.getAppId() 
                    + ", configured adTypes=" + config.getPosIdsMap().keySet());
        } else {
            android.util.Log.e("AdManager", "No provider registered for platform: " + config.getPlatform() 
                    + ", registered platforms: " + providers.keySet());
        }
        return this;
    }
    
    /**
     * 获取默认广告提供者
     * @return IAdProvider
     */
    public IAdProvider getDefaultProvider() {
        if (defaultPlatform != null) {
            // A default that names a platform with no registered provider also yields null here.
            return providers.get(defaultPlatform);
        }
        return null;
    }
    
    /**
     * 获取指定平台的广告提供者
     * @param platform AdPlatform
     * @return IAdProvider
     */
    public IAdProvider getProvider(AdPlatform platform) {
        return providers.get(platform);
    }
    
    /**
     * 获取开屏广告提供者（默认平台）
     * @return ISplashAdProvider
     */
    public ISplashAdProvider getSplashAdProvider() {
        IAdProvider defaultProvider = getDefaultProvider();
        return defaultProvider != null ? defaultProvider.getSplashAdProvider() : null;
    }
    
    /**
     * 获取开屏广告提供者（指定平台）
     * @param platform AdPlatform
     * @return ISplashAdProvider
     */
    public ISplashAdProvider getSplashAdProvider(AdPlatform platform) {
        IAdProvider provider = providers.get(platform);
        return provider != null ? provider.getSplashAdProvider() : null;
    }
    
    /**
     * 获取横幅广告提供者（默认平台）
     * @return IBannerAdProvider
     */
    public IBannerAdProvider getBannerAdProvider() {
        IAdProvider defaultProvider = getDefaultProvider();
        return defaultProvider != null ? defaultProvider.getBannerAdProvider() : null;
    }
    
    /**
     * 获取横幅广告提供者（指定平台）
     * @param platform AdPlatform
     * @return IBannerAdProvider
     */
    public IBannerAdProvider getBannerAdProvider(AdPlatform platform) {
        IAdProvider provider = providers.get(platform);
        return provider != null ? provider.getBannerAdProvider() : null;
    }
    
    /**
     * 获取插屏广告提供者（默认平台）
     * @return IInterstitialAdProvider
     */
    public IInterstitialAdProvider getInterstitialAdProvider() {
        IAdProvider defaultProvider = getDefaultProvider();
        return defaultProvider != null ? defaultProvider.getInterstitialAdProvider() : null;
    }
    
    /**
     * 获取插屏广告提供者（指定平台）
     * @param platform AdPlatform
     * @return IInterstitialAdProvider
     */
    public IInterstitialAdProvider getInterstitialAdProvider(AdPlatform platform) {
        IAdProvider provider = providers.get(platform);
        return provider != null ? provider.getInterstitialAdProvider() : null;
    }
    
    /**
     * 获取激励视频广告提供者（默认平台）
     * @return IRewardAdProvider
     */
    public IRewardAdProvider getRewardAdProvider() {
        IAdProvider defaultProvider = getDefaultProvider();
        return defaultProvider != null ? defaultProvider.getRewardAdProvider() : null;
    }
    
    /**
     * 获取激励视频广告提供者（指定平台）
     * @param platform AdPlatform
     * @return IRewardAdProvider
     */
    public IRewardAdProvider getRewardAdProvider(AdPlatform platform) {
        IAdProvider provider = providers.get(platform);
        return provider != null ? provider.getRewardAdProvider() : null;
    }
    
    /**
     * 获取广告配置
     * @param platform AdPlatform
     * @return AdConfig
     */
    public AdConfig getConfig(AdPlatform platform) {
        return configs.get(platform);
    }

    /**
     * 获取广告位 ID（根据平台和类型）
     * @param platform AdPlatform
     * @param type AdType
     * @return 广告位 ID，未配置时返回 null
     */
    public String getPosId(AdPlatform platform, AdType type) {
        AdConfig config = configs.get(platform);
        return config != null ? config.getPosId(type) : null;
    }

    /**
     * 获取广告位 ID（根据类型，使用默认平台）
     * @param type AdType
     * @return 广告位 ID，未配置时返回 null
     */
    public String getPosId(AdType type) {
        if (defaultPlatform == null) {
            return null;
        }
        // The default platform must also have gone through init, or no config exists and the
        // result is null.
        return getPosId(defaultPlatform, type);
    }

    /**
     * 销毁所有广告
     */
    public void destroyAllAds() {
        for (Map.Entry<AdPlatform, IAdProvider> entry : providers.entrySet()) {
            // Each provider gets its own try block, so a failing destroyAll is logged as a warning
            // and the loop still reaches the rest; no provider or config is removed from the maps.
            try {
                entry.getValue().destroyAll();
                android.util.Log.d(TAG, "Destroyed ads for platform: " + entry.getKey().getDisplayName());
            } catch (Exception e) {
                android.util.Log.w(TAG, "Failed to destroy ads for platform: " + entry.getKey().getDisplayName(), e);
            }
        }
    }
}
