/*
 * Sets up the privacy settings screen. Each clickable row gets a PrivacyClickListener whose kind
 * is the row's position in the id array. Each switch mirrors a boolean in AppConfig's preferences,
 * and the consent label is read from AppConfig. The static helper removes a file or a whole folder
 * tree.
 */
package com.ralvonia.decompressionking.ui.privacy;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralvonia.decompressionking.R;

import java.io.File;

import app.privacy.PrivacyClickListener;
import base.BaseActivity;
import config.AppConfig;

/**
 * 隐私设置：协议与政策、权限说明、系统权限页、同意或撤回隐私授权、崩溃日志/个性化广告/未成年人模式开关、
 * 清理广告与崩溃 SDK 的缓存。
 */
public class PrivacySettingsActivity extends BaseActivity {
    public static final int INITIAL_FLAG = 0;
    public TextView consentStatusView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_settings);
        consentStatusView = findViewById(R.id.tv_consent_status);
        // Order in this array matters: inserting a row in the middle would shift the kind of every
        // row after it.
        int[] ids = {R.id.iv_back, R.id.item_privacy_policy, R.id.item_user_agreement, R.id.item_permission_info,
                R.id.item_system_permission, R.id.item_enable_consent, R.id.item_revoke_consent, R.id.item_clear_sdk_cache};
        // The index is the PrivacyClickListener kind.
        for (int i = 0; i < ids.length; i++) {
            findViewById(ids[i]).setOnClickListener(new PrivacyClickListener(this, i));
        }
        // Each switch stores its state under the key that its reader takes: App (crash_log_enabled
        // for Bugly, personalized_ad_enabled for the ad SDK) and RewardAdManager (minor_mode_enabled).
        bindSwitch(R.id.switch_crash_log, "crash_log_enabled");
        bindSwitch(R.id.switch_personalized_ad, "personalized_ad_enabled");
        bindSwitch(R.id.switch_minor_mode, "minor_mode_enabled");
        refreshConsentStatus();
    }

    /**
     * A key that has never been stored reads as false, so each switch starts off on first use. The
     * state is set before the listener is attached, so loading it does not write it back. Writes
     * use apply(), which saves in the background.
     */
    public final void bindSwitch(int id, String key) {
        CompoundButton button = findViewById(id);
        button.setChecked(AppConfig.getInstance().prefs.getBoolean(key, false));
        button.setOnCheckedChangeListener((view, checked) -> AppConfig.getInstance().prefs.edit().putBoolean(key, checked).apply());
    }

    /**
     * Reads the agreement state on every call, so calling it again after consent changes updates
     * the label.
     */
    public final void refreshConsentStatus() {
        consentStatusView.setText(AppConfig.getInstance().isPrivacyAgreed() ? R.string.privacy_status_agreed : R.string.privacy_status_not_agreed);
    }

    /**
     * Deletes the file, or the folder and everything under it, through Kotlin's standard helper.
     * The helper's boolean result is not returned.
     */
    public static void deleteRecursively(File file) {
        kotlin.io.FilesKt.deleteRecursively(file);
    }
}
