/*
 * Implements the platform provider over the GDT SDK. init turns off the SDK's reading of device
 * identifiers, install status, OAID, privacy info and sensor data through GlobalSetting, then
 * calls initWithoutStart with a context wrapped in SensorBlockContext, applies the personalized-ad
 * switch, and calls start. Settings that may be missing from the linked SDK are reached by
 * reflection and skipped when absent. Splash, banner and interstitial providers are created lazily
 * on first request and cached, so destroyAll can destroy and drop them; the reward provider is
 * built fresh on each call and is not tracked.
 */
package com.ralvonia.ad.tencent;

import android.content.Context;
import android.util.Log;

import com.ralvonia.ad.core.AdConfig;
import com.ralvonia.ad.core.AdPlatform;
import com.ralvonia.ad.core.provider.IAdProvider;
import com.ralvonia.ad.core.provider.IBannerAdProvider;
import com.ralvonia.ad.core.provider.IInterstitialAdProvider;
import com.ralvonia.ad.core.provider.IRewardAdProvider;
import com.ralvonia.ad.core.provider.ISplashAdProvider;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 腾讯广点通（GDT）广告平台实现
 */
public class TencentAdProvider implements IAdProvider {

    private static final String TAG = "TencentAdProvider";

    /**
     * Set only after start() returns; it makes a second init return early and lets destroyAll act
     * only after init has completed.
     */
    private boolean initialized = false;
    private AdConfig config;

    /**
     * Cached per-format providers, created by their getters and cleared by destroyAll, so the next
     * getter call builds a new instance.
     */
    private ISplashAdProvider splashAdProvider;
    private IBannerAdProvider bannerAdProvider;
    private IInterstitialAdProvider interstitialAdProvider;

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.TENCENT;
    }

    @Override
    public void init(Context context, AdConfig config) {
        // A second call returns here, so any config passed to it is ignored, including its
        // personalized-ad setting.
        if (initialized) {
            Log.w(TAG, "Already initialized, skip.");
            return;
        }

        this.config = config;
        // A null config fails here with a NullPointerException before any SDK setting has been
        // applied.
        Log.d(TAG, "GDT SDK init, appId=" + config.getAppId());

        // ────────── 隐私合规：禁止 SDK 自行采集敏感数据 ──────────
        // 在 GDTAdSdk.initWithoutStart() 之前设置，确保 SDK 不会自行读取设备标识

        // 1. 禁止读取 Android ID
        GlobalSetting.setAgreeReadAndroidId(false);

        // 2. 禁止读取 IMEI / 设备标识
        GlobalSetting.setAgreeReadDeviceId(false);

        // 3. 禁止收集应用安装状态（包扫描）
        GlobalSetting.setEnableCollectAppInstallStatus(false);

        // 4. 禁止读取 OAID（用反射兼容不提供该方法的 SDK）
        try {
            // Looked up by reflection so the code runs against SDK builds without this setter; a
            // missing method is logged at debug level, any other failure is logged as a warning,
            // and init continues either way.
            Method m = GlobalSetting.class.getMethod("setAgreeReadOaid", boolean.class);
            m.invoke(null, false);
            Log.d(TAG, "Applied GlobalSetting.setAgreeReadOaid(false)");
        } catch (NoSuchMethodException e) {
            Log.d(TAG, "GlobalSetting.setAgreeReadOaid not found, skip.");
        } catch (Exception e) {
            Log.w(TAG, "GlobalSetting.setAgreeReadOaid invoke failed", e);
        }

        // 5. 不同意隐私策略
        GlobalSetting.setAgreePrivacyStrategy(false);

        // 6. 按隐私项逐个关闭读取授权
        Map<String, Boolean> privacyMap = new HashMap<>();
        // Every privacy key maps to false, and the whole map goes to the SDK in a single call.
        privacyMap.put("android_id", false);
        privacyMap.put("device_id", false);
        privacyMap.put("oaid", false);
        privacyMap.put("sensor_info", false);
        GlobalSetting.setAgreeReadPrivacyInfo(privacyMap);

        // 7. 禁止传感器数据收集（加速度计、陀螺仪等）
        disableSensorCollectionByReflection();

        // ────────── 用自定义 Context 包装，拦截 GDT SDK 内部的 传感器 访问 ──────────
        // 即使上述 GlobalSetting 方法都不存在，也能拦截通过该 Context 获取的传感器服务
        Context safeContext = new SensorBlockContext(context);

        // 设置年龄类型
        invokeGlobalSettingBoolean("setEnableAgeType", true);

        // 使用 initWithoutStart，传入拦截了 传感器 的 Context
        GDTAdSdk.initWithoutStart(safeContext, config.getAppId());

        // ────────── 在 start() 之前设置剩余的项 ──────────

        // 8. 个性化广告开关由配置决定
        try {
            // Unlike the settings above, this one is applied after initWithoutStart but before
            // start, and its value comes from config rather than being fixed to false.
            Method m = GlobalSetting.class.getMethod("setEnablePersonalizedAd", boolean.class);
            m.invoke(null, config.isPersonalizedAdEnabled());
            Log.d(TAG, "Applied GlobalSetting.setEnablePersonalizedAd(" + config.isPersonalizedAdEnabled() + ")");
        } catch (NoSuchMethodException e) {
            Log.d(TAG, "GlobalSetting.setEnablePersonalizedAd not found, skip.");
        } catch (Exception e) {
            Log.w(TAG, "GlobalSetting.setEnablePersonalizedAd invoke failed", e);
        }

        // 9. 启动 SDK
        GDTAdSdk.start(null);

        // If any earlier SDK call throws, this flag stays false and a later init repeats every
        // step from the beginning.
        initialized = true;
        Log.d(TAG, "GDT SDK init done (privacy-compliant mode).");
    }

    /**
     * 通过反射禁用腾讯 SDK 的传感器数据收集（含加速度计、陀螺仪等），不依赖特定 SDK 版本的方法名。
     */
    private void disableSensorCollectionByReflection() {
        // 尝试多种可能的方法名
        invokeGlobalSettingBoolean("setEnableCollectSensor", false);
        // Each name is tried on its own, so whichever of these exist in the linked SDK get set and
        // a missing one does not stop the rest.
        invokeGlobalSettingBoolean("setEnableCollectSensorInfo", false);
        invokeGlobalSettingBoolean("setEnableCollectSensorData", false);
        invokeGlobalSettingBoolean("setEnableCollectSensorDataType", false);
        invokeGlobalSettingBoolean("setAgreeReadSensorInfo", false);
        invokeGlobalSettingBoolean("setAllowSensorCollect", false);
    }

    /**
     * Calls the static GlobalSetting method of this name that takes one boolean; exceptions from
     * the lookup or the call are caught and logged, so they never propagate into init.
     */
    private void invokeGlobalSettingBoolean(String methodName, boolean value) {
        try {
            Method m = GlobalSetting.class.getMethod(methodName, boolean.class);
            m.invoke(null, value);
            Log.d(TAG, "Applied GlobalSetting." + methodName + "(" + value + ")");
        } catch (NoSuchMethodException e) {
            // 该方法在当前 SDK 版本中不存在，静默跳过
            Log.d(TAG, "GlobalSetting." + methodName + " not found, skip.");
        } catch (Exception e) {
            Log.w(TAG, "GlobalSetting." + methodName + " invoke failed", e);
        }
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void destroyAll() {
        // Returns without touching any cached provider when init has not completed, even if a
        // getter already created one.
        if (!initialized) return;

        Log.d(TAG, "GDT SDK destroyAll - clear ad instances to stop background data collection");

        // 销毁所有腾讯广告实例，停止后台数据收集
        if (splashAdProvider != null) {
            // Each provider is destroyed and its field nulled, so the matching getter builds a
            // fresh instance afterwards.
            splashAdProvider.destroy();
            splashAdProvider = null;
        }
        if (bannerAdProvider != null) {
            bannerAdProvider.destroy();
            bannerAdProvider = null;
        }
        if (interstitialAdProvider != null) {
            interstitialAdProvider.destroy();
            interstitialAdProvider = null;
        }
    }

    @Override
    public ISplashAdProvider getSplashAdProvider() {
        // Created once and then reused; the same instance is returned on every call until
        // destroyAll clears it.
        if (splashAdProvider == null) {
            splashAdProvider = new TencentSplashAdProvider();
        }
        return splashAdProvider;
    }

    @Override
    public IBannerAdProvider getBannerAdProvider() {
        if (bannerAdProvider == null) {
            bannerAdProvider = new TencentBannerAdProvider();
        }
        return bannerAdProvider;
    }

    @Override
    public IInterstitialAdProvider getInterstitialAdProvider() {
        if (interstitialAdProvider == null) {
            interstitialAdProvider = new TencentInterstitialAdProvider();
        }
        return interstitialAdProvider;
    }

    @Override
    public IRewardAdProvider getRewardAdProvider() {
        // A new instance on every call, kept in no field, so destroyAll never reaches it and the
        // caller owns destroying it.
        IRewardAdProvider provider = new TencentRewardAdProvider();
        return provider;
    }
}
