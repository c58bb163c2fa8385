/*
 * Starts a reward ad load when a dialog button is clicked; both kinds do the same thing. It
 * dismisses the offering dialog and creates a loading dialog through RewardAdManager. It then
 * calls loadAd with a retry counter at 0 and four new flags for shown, callback, loaded and
 * finished state.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @noinspection ALL
 */
public final class RewardAdClickListener implements View.OnClickListener {
	public final int kind;
	public final Dialog dialog;
	public final Activity activity;
	public final RewardAdListener unlockState;

	public RewardAdClickListener(Dialog dialog, Activity activity, RewardAdListener unlockState, int kind) {
		this.kind = kind;


		this.dialog = dialog;
		this.activity = activity;
		this.unlockState = unlockState;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0: {
				Activity activity = this.activity;
				RewardAdListener unlockState = this.unlockState;
				dialog.dismiss();
				Dialog loadingDialog = RewardAdManager.createLoadingDialog(activity);
				// New flag objects and a zero counter are made on every click, so no state carries
				// over from an earlier attempt; loadAd receives them all by reference.
				AtomicBoolean shownFlag = new AtomicBoolean(false);
				AtomicBoolean callbackFlag = new AtomicBoolean(false);
				AtomicBoolean loadedFlag = new AtomicBoolean(false);
				AtomicBoolean finishedFlag = new AtomicBoolean(false);
				int retryCount = 0;
				RewardAdManager.loadAd(activity, unlockState, new AtomicInteger(retryCount), loadingDialog, shownFlag, callbackFlag, loadedFlag, finishedFlag);
				break;
			}
			default: {
				Activity activity = this.activity;
				RewardAdListener unlockState = this.unlockState;
				dialog.dismiss();
				Dialog loadingDialog = RewardAdManager.createLoadingDialog(activity);
				AtomicBoolean shownFlag = new AtomicBoolean(false);
				AtomicBoolean callbackFlag = new AtomicBoolean(false);
				AtomicBoolean loadedFlag = new AtomicBoolean(false);
				AtomicBoolean finishedFlag = new AtomicBoolean(false);
				int retryCount = 0;
				RewardAdManager.loadAd(activity, unlockState, new AtomicInteger(retryCount), loadingDialog, shownFlag, callbackFlag, loadedFlag, finishedFlag);
				break;
			}
		}
	}
}
