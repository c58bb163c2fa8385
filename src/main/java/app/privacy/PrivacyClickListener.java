/*
 * Click handler for the buttons of PrivacySettingsActivity, with kind selecting the action: 0
 * closes the screen, and 1 and 2 open the privacy policy and user agreement pages. 3 opens
 * PermissionInfoActivity and 4 opens the system app-details settings. 5 and 6 ask to enable or
 * revoke consent, and any other value asks to clear cached SDK data. The dialogs only confirm; the
 * change itself runs in PrivacyDialogClickListener with kind 0, 1 or 2 when the positive button is
 * pressed.
 */
package app.privacy;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import config.AppConfig;
import app.util.ToastUtil;

import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.privacy.PermissionInfoActivity;
import com.ralvonia.decompressionking.ui.privacy.PrivacySettingsActivity;
import com.ralvonia.decompressionking.ui.web.WebViewActivity;

import androidx.appcompat.app.AlertDialog;

public final class PrivacyClickListener implements View.OnClickListener {
    public final int kind;
    public final PrivacySettingsActivity activity;

    public PrivacyClickListener(PrivacySettingsActivity privacySettingsActivity, int i) {
        this.kind = i;
        this.activity = privacySettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        PrivacySettingsActivity privacySettingsActivity = this.activity;
        switch (kind) {
            case 0: {
                int flag = PrivacySettingsActivity.INITIAL_FLAG;
                // finish closes only this screen; no consent state is touched.
                privacySettingsActivity.finish();
                return;
            }
            case 1: {
                int flag = PrivacySettingsActivity.INITIAL_FLAG;
                // Passes the localized title, a remote page address and a bare file name for the
                // same document.
                WebViewActivity.startPageWithFallback(privacySettingsActivity, privacySettingsActivity.getString(R.string.privacy_policy), "http://docs.example/app/PrivacyPolicy.html", "PrivacyPolicy.html");
                return;
            }
            case 2: {
                int flag = PrivacySettingsActivity.INITIAL_FLAG;
                WebViewActivity.startPageWithFallback(privacySettingsActivity, privacySettingsActivity.getString(R.string.user_agreement), "http://docs.example/app/UserAgreement.html", "UserAgreement.html");
                return;
            }
            case 3: {
                int flag = PrivacySettingsActivity.INITIAL_FLAG;
                privacySettingsActivity.startActivity(new Intent(privacySettingsActivity, (Class<?>) PermissionInfoActivity.class));
                return;
            }
            case 4: {
                int flag = PrivacySettingsActivity.INITIAL_FLAG;
                try {
                    // The app-details action needs a package: URI naming this app, which
                    // Uri.fromParts builds from the package name.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", privacySettingsActivity.getPackageName(), null));
                    privacySettingsActivity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    ToastUtil.show(privacySettingsActivity.getString(R.string.toast_cannot_open_settings));
                    return;
                }
            }
            case 5: {
                int flag = PrivacySettingsActivity.INITIAL_FLAG;
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(privacySettingsActivity, R.style.AppDialogTheme);
                alertDialogBuilder.setTitle(R.string.enable_consent_title);
                alertDialogBuilder.setMessage(R.string.enable_consent_message);
                alertDialogBuilder.setPositiveButton(R.string.enable_consent_positive, new PrivacyDialogClickListener(privacySettingsActivity, 0));
                // A null negative listener just lets the dialog dismiss with no further action.
                alertDialogBuilder.setNegativeButton(privacySettingsActivity.getString(R.string.cancel), null);
                alertDialogBuilder.show();
                return;
            }
            case 6: {
                int flag = PrivacySettingsActivity.INITIAL_FLAG;
                // Revoking is offered only when consent is currently recorded; the enable dialog
                // above has no such check.
                if (!AppConfig.getInstance().isPrivacyAgreed()) {
                    ToastUtil.show(privacySettingsActivity.getString(R.string.toast_privacy_not_agreed_yet));
                    return;
                }
                AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(privacySettingsActivity, R.style.AppDialogTheme);
                alertDialogBuilder2.setTitle(R.string.revoke_consent_title);
                alertDialogBuilder2.setMessage(R.string.revoke_consent_message);
                alertDialogBuilder2.setPositiveButton(R.string.revoke_consent_positive, new PrivacyDialogClickListener(privacySettingsActivity, 1));
                alertDialogBuilder2.setNegativeButton(privacySettingsActivity.getString(R.string.cancel), null);
                alertDialogBuilder2.show();
                return;
            }
            default: {
                int flag = PrivacySettingsActivity.INITIAL_FLAG;
                AlertDialog.Builder alertDialogBuilder3 = new AlertDialog.Builder(privacySettingsActivity, R.style.AppDialogTheme);
                alertDialogBuilder3.setTitle(R.string.clear_cache_title);
                alertDialogBuilder3.setMessage(R.string.clear_sdk_cache_message);
                // Confirming runs the cache-clearing branch of PrivacyDialogClickListener.
                alertDialogBuilder3.setPositiveButton(R.string.action_clear, new PrivacyDialogClickListener(privacySettingsActivity, 2));
                alertDialogBuilder3.setNegativeButton(privacySettingsActivity.getString(R.string.cancel), null);
                alertDialogBuilder3.show();
                return;
            }
        }
    }
}
