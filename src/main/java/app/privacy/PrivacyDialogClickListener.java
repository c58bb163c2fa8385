/*
 * Positive-button handler for the consent dialogs of PrivacySettingsActivity. Kind 0 stores
 * consent and starts Bugly and the ad SDK. Kind 1 stores the withdrawal, destroys all ads and
 * tries to shut down Bugly reporting. Any other kind deletes Bugly and ad download folders and
 * destroys the Tencent banner, splash and reward providers. The which argument is ignored.
 */
package app.privacy;

import android.content.Context;
import android.content.DialogInterface;

import config.AppConfig;
import app.util.ToastUtil;

import com.ralvonia.ad.core.AdManager;
import com.ralvonia.ad.core.AdPlatform;
import com.ralvonia.decompressionking.App;
import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.privacy.PrivacySettingsActivity;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;

public final class PrivacyDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final PrivacySettingsActivity activity;

    public PrivacyDialogClickListener(PrivacySettingsActivity privacySettingsActivity, int i) {
        this.kind = i;
        this.activity = privacySettingsActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        PrivacySettingsActivity privacySettingsActivity = this.activity;
        switch (kind) {
            case 0: {
                int flag = PrivacySettingsActivity.INITIAL_FLAG;
                // The flag is set and committed first, so it is stored before initBugly and
                // initAdSdk run.
                AppConfig.getInstance().setPrivacyAgreed(true);
                AppConfig.getInstance().commit();
                App.instance.initBugly();
                App.instance.initAdSdk();
                // Refreshes the screen so its consent display matches the new flag.
                privacySettingsActivity.refreshConsentStatus();
                ToastUtil.show(privacySettingsActivity.getString(R.string.toast_privacy_enabled));
                return;
            }
            case 1: {
                int flag = PrivacySettingsActivity.INITIAL_FLAG;
                AppConfig.getInstance().setPrivacyAgreed(false);
                AppConfig.getInstance().commit();
                // Ads are torn down only after the withdrawal has been committed.
                AdManager.getInstance().destroyAllAds();
                try {
                    // closeBuglyServer is looked up by reflection; if it is absent or throws, the
                    // error is swallowed and revocation still completes.
                    CrashReport.class.getMethod("closeBuglyServer", Context.class).invoke(null, privacySettingsActivity);
                } catch (Exception e) {
                }
                privacySettingsActivity.refreshConsentStatus();
                ToastUtil.show(privacySettingsActivity.getString(R.string.toast_privacy_revoked));
                return;
            }
            default: {
                int flag = PrivacySettingsActivity.INITIAL_FLAG;
                try {
                    // Each group of deletions sits in its own try, so a failure with Bugly files
                    // does not stop the ad download cleanup or the provider teardown.
                    PrivacySettingsActivity.deleteRecursively(new File(privacySettingsActivity.getCacheDir(), "bugly"));
                    PrivacySettingsActivity.deleteRecursively(new File(privacySettingsActivity.getFilesDir(), "bugly"));
                } catch (Exception e) {
                }
                try {
                    PrivacySettingsActivity.deleteRecursively(new File(privacySettingsActivity.getCacheDir(), "com_qq_e_download"));
                    PrivacySettingsActivity.deleteRecursively(new File(privacySettingsActivity.getExternalCacheDir(), "com_qq_e_download"));
                } catch (Exception e) {
                }
                try {
                    AdManager instance = AdManager.getInstance();
                    AdPlatform adPlatform = AdPlatform.TENCENT;
                    // Each provider is destroyed only if the manager returns one for TENCENT.
                    if (instance.getBannerAdProvider(adPlatform) != null) {
                        AdManager.getInstance().getBannerAdProvider(adPlatform).destroy();
                    }
                    if (AdManager.getInstance().getSplashAdProvider(adPlatform) != null) {
                        AdManager.getInstance().getSplashAdProvider(adPlatform).destroy();
                    }
                    if (AdManager.getInstance().getRewardAdProvider(adPlatform) != null) {
                        AdManager.getInstance().getRewardAdProvider(adPlatform).destroy();
                    }
                } catch (Exception e) {
                }
                // Because all failures are swallowed, the success toast appears even if some
                // deletion or teardown failed.
                ToastUtil.show(privacySettingsActivity.getString(R.string.clear_cache_success));
                return;
            }
        }
    }
}
