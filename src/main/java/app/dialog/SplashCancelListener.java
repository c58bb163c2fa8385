/*
 * When the splash privacy dialog is cancelled, records it as handled and sends the splash screen
 * on to main, the same as declining, without setting agreement.
 */
package app.dialog;

import android.content.DialogInterface;

import config.AppConfig;
import app.splash.SplashHolder;

import com.ralvonia.decompressionking.ui.splash.SplashActivity;

/**
 * @noinspection ALL
 */
public final class SplashCancelListener implements DialogInterface.OnCancelListener {
	public final SplashHolder splashHolder;

	public SplashCancelListener(SplashHolder splashHolder) {
		this.splashHolder = splashHolder;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// A null holder makes cancel do nothing; target must be a SplashActivity, or the cast
		// throws.
		if (splashHolder != null) {
			AppConfig.getInstance().markPrivacyDialogHandled();
			((SplashActivity) splashHolder.target).navigateToMain();
		}
	}
}
