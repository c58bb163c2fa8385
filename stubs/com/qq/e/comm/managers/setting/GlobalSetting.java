// Stand-in for Tencent's ad SDK (com.qq.e, GDT), which no registry serves: a plain local ad that
// loads, shows and closes on the main thread, with no network and no data collection.
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

public final class GlobalSetting {
    /**
     * The flags are only stored here and nothing here reads them, while the SDK's GlobalSetting
     * uses them to limit which device data it reads.
     */
    static final Map<String, Object> settings = new HashMap<>();

    public static void setAgreeReadAndroidId(boolean agree) {
        settings.put("android_id", agree);
    }

    public static void setAgreeReadDeviceId(boolean agree) {
        settings.put("device_id", agree);
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        settings.put("app_install_status", enable);
    }

    public static void setAgreePrivacyStrategy(boolean agree) {
        settings.put("privacy_strategy", agree);
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
        settings.putAll(info);
    }

    public static void setEnablePersonalizedAd(boolean enable) {
        settings.put("personalized_ad", enable);
    }
}
