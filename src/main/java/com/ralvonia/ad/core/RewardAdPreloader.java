/*
 * Keeps one rewarded-video ad loaded and its video cached ahead of time, so a later screen can
 * show it without waiting. preload gets the TENCENT reward provider and placement id from
 * AdManager, keeps a weak reference to the Activity and starts a load. The load's callback sets
 * ready when the video is cached and clears both flags on close or error. acquire hands the
 * provider over with the caller's callback only while the flag, the provider and the recorded
 * Activity are all still usable, then forgets it. preloadNext starts the next load, and
 * onBackground destroys whatever is held.
 */
package com.ralvonia.ad.core;

import android.app.Activity;
import android.util.Log;

import com.ralvonia.ad.core.callback.RewardAdCallback;
import com.ralvonia.ad.core.provider.IRewardAdProvider;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 激励视频预加载管理器
 * 将广告的实例化、load和视频缓存全流程提前到MainActivity.onResume时执行。
 */
public class RewardAdPreloader {
    private static final String TAG = "RewardAdPreloader";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object.
     */
    private static volatile RewardAdPreloader instance;

    /** 预加载的激励视频实例 */
    private volatile IRewardAdProvider preloadedProvider;
    /** 广告缓存成功的标志（onVideoCached后为true，消费或销毁后为false） */
    private volatile boolean ready = false;
    /** 是否正在预加载中（广告请求发出后尚未收到结果） */
    private volatile boolean preloading = false;
    /** 发起预加载时的 Activity 弱引用，防止泄漏 */
    private volatile WeakReference<Activity> loadedActivityRef = new WeakReference<>(null);

    private RewardAdPreloader() {}

    public static RewardAdPreloader getInstance() {
        if (instance == null) {
            synchronized (RewardAdPreloader.class) {
                if (instance == null) {
                    instance = new RewardAdPreloader();
                }
            }
        }
        return instance;
    }

    /**
     * 获取已预加载好的激励视频实例（缓存好了的）。
     * 被调用后内部状态重置，后续需再次调用 preload 重新加载。
     *
     * @param callback 广告生命周期回调
     * @return 已预加载的 provider（已缓存好了），如果未准备好或 Activity 失效返回 null
     */
    public IRewardAdProvider acquire(RewardAdCallback callback) {
        // The field is read once, so the instance that is checked is the same one that is
        // returned.
        IRewardAdProvider provider = preloadedProvider;
        Activity activity = loadedActivityRef.get();
        boolean activityAlive = isAlive(activity);

        // ready becomes true only in onVideoCached. provider.isReady() must agree with it as well,
        // and the Activity that started the load must not be finishing or destroyed.
        if (provider != null && ready && activityAlive && provider.isReady()) {
            Log.d(TAG, "acquire: hit preloaded ad, handing over");
            // The caller's callback is set before the provider is returned, so it is in place when
            // the caller shows the ad.
            provider.setCallback(callback);
            // 交出后立即重置状态
            ready = false;
            // preloading needs no reset here, because onVideoCached, the only place that sets
            // ready, also cleared it.
            preloadedProvider = null;
            return provider;
        }
        Log.d(TAG, "acquire: miss (ready=" + ready + ", provider=" + (provider != null)
                + ", activityAlive=" + activityAlive + ")");
        return null;
    }

    // The Activity exists and is neither finishing nor destroyed.
    private static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * 应用进入后台时调用，销毁预加载的广告实例。
     */
    public void onBackground() {
        Log.d(TAG, "onBackground: destroy preloaded instance");
        // Both flags are cleared as well, so the next preload starts a fresh request even if one
        // was in flight.
        if (preloadedProvider != null) {
            preloadedProvider.destroy();
            preloadedProvider = null;
        }
        ready = false;
        preloading = false;
    }

    /**
     * 在 MainActivity.onResume() 调用，提前实例化 + load + 等缓存。
     * 缓存完成后 ready 变为 true，后续 acquire 可立即返回。
     *
     * @param activity 当前 Activity
     */
    public void preload(final Activity activity) {
        if (!isAlive(activity)) {
            Log.d(TAG, "preload: activity invalid, skip");
            return;
        }
        // 已有可用缓存或正在加载中，不重复加载
        IRewardAdProvider cached = preloadedProvider;
        // A cache counts only if all of these still hold. For example, if the loading Activity was
        // destroyed while ready stayed true, a new load starts with the current Activity.
        boolean cacheUsable = ready && cached != null && cached.isReady() && isAlive(loadedActivityRef.get());
        // While a request is outstanding, preloading blocks a second one until onVideoCached,
        // onAdClosed or onAdError arrives, or until onBackground or preloadNext resets it.
        if (cacheUsable || preloading) {
            Log.d(TAG, "preload: already ready or preloading, skip");
            return;
        }

        AdManager adManager = AdManager.getInstance();
        // The platform is fixed to TENCENT; reward ads of other registered platforms are not
        // preloaded here.
        AdPlatform platform = AdPlatform.TENCENT;
        String posId = adManager.getPosId(platform, AdType.REWARD_VIDEO);
        // This and the provider check come before any field is changed, so every early return
        // leaves the state as it was.
        if (posId == null || posId.isEmpty()) {
            Log.w(TAG, "preload: reward posId not configured, skip");
            return;
        }

        IRewardAdProvider provider = adManager.getRewardAdProvider(platform);
        if (provider == null) {
            Log.w(TAG, "preload: reward provider not available, skip");
            return;
        }

        // Held weakly so the preloader does not keep the Activity alive; acquire and preloadNext
        // read it back later.
        loadedActivityRef = new WeakReference<>(activity);
        preloading = true;
        ready = false;

        // 如果上次预加载的实例未被消费，销毁旧的
        if (preloadedProvider != null) {
            preloadedProvider.destroy();
        }
        preloadedProvider = provider;

        Log.d(TAG, "preload: start loading reward ad, posId=" + posId);
        // This callback only drives the two flags; exposure, reward, click and show events are
        // ignored while preloading.
        provider.load(activity, posId, new RewardAdCallback() {
            @Override
            public void onAdLoaded() {
                // 广告已加载，但视频可能还没缓存
                Log.d(TAG, "preload: onAdLoaded (data fetched, video may not be cached yet)");
            }

            @Override
            public void onVideoCached() {
                Log.d(TAG, "preload: onVideoCached -> ready");
                // Only this event lets a later acquire succeed.
                ready = true;
                preloading = false;
            }

            @Override
            public void onAdExposure() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onReward(Map<String, Object> extras) {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
                Log.d(TAG, "preload callback: onAdClosed -> not ready");
                // A close seen by this callback means the cached ad can no longer be handed out.
                ready = false;
                preloading = false;
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdError(AdError error) {
                Log.w(TAG, "preload: onAdError " + (error != null ? error.getCode() + " - " + error.getMessage() : ""));
                ready = false;
                preloading = false;
            }
        });
    }

    /**
     * 手动触发下次预加载（用于观看完广告后重新加载）。
     * 重置状态后，用上次预加载时的 Activity 重新 load。
     */
    public void preloadNext() {
        // 旧实例不在这里销毁，只重置状态然后重新预加载
        preloadedProvider = null;
        ready = false;
        // Clearing preloading is what lets the preload call below start a new request even if an
        // older one never reported back.
        preloading = false;
        Activity activity = loadedActivityRef.get();
        // Uses the Activity recorded by the last preload and applies the same test as isAlive.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            preload(activity);
        } else {
            Log.d(TAG, "preloadNext: loaded activity gone, skip (will preload on next MainActivity.onResume)");
        }
    }
}
