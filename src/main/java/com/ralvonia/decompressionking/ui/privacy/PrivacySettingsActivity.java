package com.ralvonia.decompressionking.ui.privacy;

import android.os.Bundle;
import android.widget.TextView;

import com.ralvonia.decompressionking.R;

import java.io.File;

import app.privacy.PrivacyClickListener;
import base.BaseActivity;
import config.AppConfig;

/**
 * 隐私设置：协议与政策、权限说明、系统权限页、同意或撤回隐私授权、清理广告与崩溃 SDK 的缓存。
 */
public class PrivacySettingsActivity extends BaseActivity {
    public static final int INITIAL_FLAG = 0;
    public TextView consentStatusView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_settings);
        consentStatusView = findViewById(R.id.tv_consent_status);
        int[] ids = {R.id.iv_back, R.id.item_privacy_policy, R.id.item_user_agreement, R.id.item_permission_info,
                R.id.item_system_permission, R.id.item_enable_consent, R.id.item_revoke_consent, R.id.item_clear_sdk_cache};
        // The index is the PrivacyClickListener kind.
        for (int i = 0; i < ids.length; i++) {
            findViewById(ids[i]).setOnClickListener(new PrivacyClickListener(this, i));
        }
        refreshConsentStatus();
    }

    public final void refreshConsentStatus() {
        consentStatusView.setText(AppConfig.getInstance().isPrivacyAgreed() ? R.string.privacy_status_agreed : R.string.privacy_status_not_agreed);
    }

    public static void deleteRecursively(File file) {
        kotlin.io.FilesKt.deleteRecursively(file);
    }
}
