/*
 * Handles the splash privacy dialog buttons: kind 0 accepts and any other kind declines, and both
 * close the dialog first.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import config.AppConfig;
import app.splash.SplashHolder;

import com.ralvonia.decompressionking.App;
import com.ralvonia.decompressionking.ui.splash.SplashActivity;

/**
 * @noinspection ALL
 */
public final class SplashPrivacyClickListener implements View.OnClickListener {
	public final int kind;
	public final Dialog dialog;
	public final SplashHolder splashHolder;

	public SplashPrivacyClickListener(Dialog dialog, SplashHolder splashHolder, int kind) {
		this.kind = kind;
		this.dialog = dialog;
		this.splashHolder = splashHolder;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0: {
				dialog.dismiss();
				// With a null holder, only the dismiss happens.
				if (splashHolder != null) {
					// Agreement is stored and the dialog marked handled before the SDK setup calls
					// on App.instance run; the splash ad loads after that.
					AppConfig.getInstance().setPrivacyAgreed(true);
					AppConfig.getInstance().markPrivacyDialogHandled();
					App.instance.initBugly();
					App.instance.initAdSdk();
					((SplashActivity) splashHolder.target).loadSplashAd();
				}
				break;
			}
			default: {
				// Declining only marks the dialog handled; privacy agreement stays unset and SDK
				// setup is skipped before moving to main.
				dialog.dismiss();
				if (splashHolder != null) {
					AppConfig.getInstance().markPrivacyDialogHandled();
					((SplashActivity) splashHolder.target).navigateToMain();
				}
				break;
			}
		}
	}
}
