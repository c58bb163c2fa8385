/*
 * Wraps the "app_config" preferences: privacy consent and whether its dialog was handled, ad
 * switches that all follow consent, reward-ad cooldowns per scene, and the default save folders.
 * Several methods are the same answer under two names, such as get and getInstance or
 * isPrivacyAgreed and isPrivacyAccepted. get returns null until instance is set.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.SystemClock;

import java.io.File;

/**
 * 应用配置：隐私同意状态、广告开关、冷却时间与保存路径，都存在 "app_config" 偏好里。
 * App.onCreate 创建唯一实例。
 */
public final class AppConfig {
    /**
     * volatile, so an instance set on one thread is seen by readers on other threads.
     */
    public static volatile AppConfig instance;

    /**
     * Same store as the screens that read "app_config" directly (privacy_agreed, the reward-ad
     * last-show times), so both sides see one value. preferences is the same object.
     */
    public final SharedPreferences prefs;
    public final SharedPreferences preferences;

    /**
     * Matches RewardAdHelper: last-show times are SystemClock.elapsedRealtime() readings.
     */
    private static final long COOLDOWN_MS = 30_000L;

    public AppConfig(Context context) {
        this.prefs = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        this.preferences = prefs;
    }

    public static AppConfig get() {
        return instance;
    }

    public static AppConfig getInstance() {
        return instance;
    }

    public boolean isPrivacyAgreed() {
        return prefs.getBoolean("privacy_agreed", false);
    }

    public boolean isPrivacyAccepted() {
        return isPrivacyAgreed();
    }

    public void setPrivacyAgreed(boolean agreed) {
        prefs.edit().putBoolean("privacy_agreed", agreed).apply();
    }

    public void setAccepted(boolean agreed) {
        setPrivacyAgreed(agreed);
    }

    /**
     * 首次启动的隐私弹窗已处理（同意或拒绝），之后启动不再弹出。
     */
    public void markPrivacyDialogHandled() {
        prefs.edit().putBoolean("privacy_dialog_handled", true).apply();
    }

    public boolean isPrivacyDialogHandled() {
        return prefs.getBoolean("privacy_dialog_handled", false);
    }

    public void commit() {
        prefs.edit().commit();
    }

    public void save() {
        commit();
    }

    /**
     * Ads are only created after privacy consent, so they are shown only with it.
     */
    public boolean isAdEnabled() {
        return isPrivacyAgreed();
    }

    public boolean isEnabled() {
        return isAdEnabled();
    }

    public boolean isBannerEnabled() {
        return isAdEnabled();
    }

    /**
     * The app sells nothing, so no user is a VIP.
     */
    public boolean isVip() {
        return false;
    }

    public boolean isInCooldown(String scene) {
        return getCooldownRemaining(scene) > 0;
    }

    /**
     * All values are elapsedRealtime milliseconds. A missing time (0), or one later than now, as
     * after a reboot resets the clock, counts as no cooldown. Shown at 100000 with now 110000
     * gives 30000 - 10000 = 20000 ms left, and at 140000 or later it gives 0.
     */
    public long getCooldownRemaining(String scene) {
        long last = prefs.getLong("reward_ad_last_show_time_" + scene, 0);
        long now = SystemClock.elapsedRealtime();
        if (last <= 0 || last > now) return 0;
        long remaining = COOLDOWN_MS - (now - last);
        return remaining > 0 ? remaining : 0;
    }

    /**
     * A reward earned for the compress/decompress scene unlocks the formats until the device
     * restarts (the stored time is an elapsedRealtime reading of this boot).
     */
    public boolean isFormatUnlocked() {
        long last = prefs.getLong("reward_ad_last_show_time_compress_decompress", 0);
        // 0 means no reward has been earned for this scene.
        return last > 0 && last <= SystemClock.elapsedRealtime();
    }

    public String getStorageRoot() {
        // Both default save paths below are folders under this root.
        return new File(Environment.getExternalStorageDirectory(), "DecompressionKing").getAbsolutePath();
    }

    /**
     * 压缩文件保存路径，设置页可修改。
     */
    public String getSavePath() {
        // A stored path always wins; without one the result is the root followed by "/Compress".
        return prefs.getString("compress_save_path", getStorageRoot() + File.separator + "Compress");
    }

    /**
     * 解压默认输出路径，设置页可修改。
     */
    public String getDefaultPath() {
        // Same rule as getSavePath, with "/Decompress" as the default folder.
        return prefs.getString("decompress_save_path", getStorageRoot() + File.separator + "Decompress");
    }
}
