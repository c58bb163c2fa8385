/*
 * Runs after a reward ad reports it has loaded, and decides whether to show the ad or reload. It
 * cancels the pending timeoutTask on RewardAdManager's main handler, then shows the provider in
 * slot 0 if that provider is ready and shownFlag can still be claimed. Otherwise, unless
 * callbackFlag is already set, it destroys the provider and asks RewardAdManager to retry with the
 * same counter and flags.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.ralvonia.ad.core.provider.IRewardAdProvider;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @noinspection ALL
 */
public final class RewardAdLoadedTask implements Runnable {
	public final AtomicBoolean shownFlag;
	public final Activity activity;
	public final Runnable timeoutTask;
	public final IRewardAdProvider[] adProviders;
	public final AtomicBoolean callbackFlag;
	public final RewardAdListener unlockState;
	public final AtomicInteger retryCount;
	public final Dialog dialog;
	public final AtomicBoolean loadedFlag;
	public final AtomicBoolean finishedFlag;

	public RewardAdLoadedTask(AtomicBoolean shownFlag, Activity activity, Runnable timeoutTask, IRewardAdProvider[] adProviders, AtomicBoolean callbackFlag, RewardAdListener unlockState, AtomicInteger retryCount, Dialog dialog, AtomicBoolean loadedFlag, AtomicBoolean finishedFlag) {
		this.shownFlag = shownFlag;
		this.activity = activity;
		this.timeoutTask = timeoutTask;
		this.adProviders = adProviders;
		this.callbackFlag = callbackFlag;
		this.unlockState = unlockState;
		this.retryCount = retryCount;
		this.dialog = dialog;
		this.loadedFlag = loadedFlag;
		this.finishedFlag = finishedFlag;
	}

	@Override
	public final void run() {
		AtomicBoolean shownFlag = this.shownFlag;
		Activity activity = this.activity;
		Runnable timeoutTask = this.timeoutTask;
		IRewardAdProvider[] adProviders = this.adProviders;
		AtomicBoolean callbackFlag = this.callbackFlag;
		RewardAdListener unlockState = this.unlockState;
		AtomicInteger retryCount = this.retryCount;
		Dialog dialog = this.dialog;
		AtomicBoolean loadedFlag = this.loadedFlag;
		AtomicBoolean finishedFlag = this.finishedFlag;
		// If the ad was already shown or the activity is closing, the task ends with no action and
		// leaves the timeout task in place.
		if (shownFlag.get() || activity.isFinishing() || activity.isDestroyed()) {
		} else {
			// The timeout is cancelled before the readiness check, so it cannot run after this
			// point whichever branch follows.
			RewardAdManager.mainHandler.removeCallbacks(timeoutTask);
			IRewardAdProvider provider = adProviders[0];
			boolean isReady = provider.isReady();
			// compareAndSet lets only one caller move shownFlag from false to true, so a task
			// racing on the same flag object cannot call show a second time.
			if (isReady && shownFlag.compareAndSet(false, true)) {
				RewardAdManager.adInFlight = true;
				provider.show();
			} else {
				boolean hasCallback = callbackFlag.get();
				// With callbackFlag set, the task stops without destroying the provider or
				// retrying.
				if (hasCallback) {
				} else {
					android.util.Log.w("RewardAdDialog", "Format unlock: ad not ready after onAdLoaded fallback, retry");
					provider.destroy();
					RewardAdManager.retryLoad(activity, unlockState, retryCount, dialog, loadedFlag, callbackFlag, finishedFlag, shownFlag);
				}
			}
		}
	}
}
