/*
 * Holds the delayed checks of the reward ad flow, selected by mode; each of them does nothing once
 * the activity is finishing or destroyed. Mode 0 is the load timeout: unless shownFlag or
 * callbackFlag is set, it destroys the provider and retries. Mode 1 claims shownFlag, shows the ad
 * and schedules a mode 2 check 3000 ms later on RewardAdManager's main handler. Mode 2, and every
 * other mode for a single preloaded provider, retry if nothing has been shown while the loading
 * dialog is still up.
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
public final class RewardAdTimeoutTask implements Runnable {
	/**
	 * Values 0 to 2 select the array-based checks; any other value takes the default branch, which
	 * treats adProviders as a single provider.
	 */
	public final int mode;
	public final Activity activity;
	public final AtomicBoolean shownFlag;
	/**
	 * Typed Object because it holds an IRewardAdProvider array for modes 0 to 2 and a single
	 * provider otherwise; a mismatch fails with a ClassCastException in run.
	 */
	public final Object adProviders;
	public final AtomicBoolean callbackFlag;
	public final Dialog dialog;
	public final RewardAdListener unlockState;
	public final AtomicInteger retryCount;
	public final AtomicBoolean loadedFlag;
	public final AtomicBoolean finishedFlag;

	// 构造函数
	public RewardAdTimeoutTask(Activity activity, AtomicBoolean atomicboolean0, Dialog dialog, Object adprovidersresult, RewardAdListener unlockstatewrapper, AtomicInteger atomicinteger, AtomicBoolean atomicboolean1, AtomicBoolean atomicboolean2, AtomicBoolean atomicboolean3, int i) {
		// This is the only constructor with a free mode; its positional flags land in shownFlag,
		// callbackFlag, loadedFlag and finishedFlag, in that order.
		this.mode = i;
		this.activity = activity;
		this.shownFlag = atomicboolean0;
		this.dialog = dialog;
		this.adProviders = adprovidersresult;
		this.unlockState = unlockstatewrapper;
		this.retryCount = atomicinteger;
		this.callbackFlag = atomicboolean1;
		this.loadedFlag = atomicboolean2;
		this.finishedFlag = atomicboolean3;
	}

	public RewardAdTimeoutTask(Activity activity, AtomicBoolean atomicboolean0, AtomicBoolean atomicboolean1, IRewardAdProvider[] iRewardAdProviderArr, AtomicInteger atomicinteger, RewardAdListener unlockstatewrapper, Dialog dialog, AtomicBoolean atomicboolean2, AtomicBoolean atomicboolean3) {
		// Fixes mode 0; the flag and provider arguments come in a different order than in the mode
		// 1 constructor, so callers must match each signature.
		this.mode = 0;
		this.activity = activity;
		this.shownFlag = atomicboolean0;
		this.callbackFlag = atomicboolean1;
		this.adProviders = iRewardAdProviderArr;
		this.retryCount = atomicinteger;
		this.unlockState = unlockstatewrapper;
		this.dialog = dialog;
		this.loadedFlag = atomicboolean2;
		this.finishedFlag = atomicboolean3;
	}

	public RewardAdTimeoutTask(Activity activity, AtomicBoolean atomicboolean0, IRewardAdProvider[] iRewardAdProviderArr, AtomicBoolean atomicboolean1, Dialog dialog, RewardAdListener unlockstatewrapper3, AtomicInteger atomicinteger, AtomicBoolean atomicboolean2, AtomicBoolean atomicboolean3) {
		// Fixes mode 1, the show-and-watch step.
		this.mode = 1;
		this.activity = activity;
		this.shownFlag = atomicboolean0;
		this.adProviders = iRewardAdProviderArr;
		this.callbackFlag = atomicboolean1;
		this.dialog = dialog;
		this.unlockState = unlockstatewrapper3;
		this.retryCount = atomicinteger;
		this.loadedFlag = atomicboolean2;
		this.finishedFlag = atomicboolean3;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0: {
				IRewardAdProvider[] adProviders = (IRewardAdProvider[]) this.adProviders;
				RewardAdListener unlockState = this.unlockState;
				Dialog dialog = this.dialog;
				AtomicBoolean loadedFlag = this.loadedFlag;
				AtomicBoolean finishedFlag = this.finishedFlag;
				Activity activity = this.activity;
				if (activity.isFinishing()) {
				} else if (activity.isDestroyed()) {
				} else {
					AtomicBoolean shownFlag = this.shownFlag;
					AtomicBoolean callbackFlag = this.callbackFlag;
					// If either flag is already set, the timeout only logs and leaves the flow
					// alone.
					if (shownFlag.get() || callbackFlag.get()) {
						android.util.Log.d("RewardAdDialog", "Format unlock: timeout fired but ad already shown or callback fired, ignore");
					} else {
						IRewardAdProvider provider = adProviders[0];
						// Slot 0 may be null here; an empty slot skips destroy but still retries.
						if (provider != null) {
							provider.destroy();
						}
						AtomicInteger retryCount = this.retryCount;
						android.util.Log.w("RewardAdDialog", "Format unlock: reward ad load timeout, retry: " + retryCount.get());
						RewardAdManager.retryLoad(activity, unlockState, retryCount, dialog, loadedFlag, shownFlag, finishedFlag, callbackFlag);
					}
				}
				break;
			}
			case 1: {
				Activity activity = this.activity;
				AtomicBoolean shownFlag = this.shownFlag;
				IRewardAdProvider[] rewardAdProviders = (IRewardAdProvider[]) this.adProviders;
				AtomicBoolean callbackFlag = this.callbackFlag;
				Dialog loadingDialog = this.dialog;
				RewardAdListener unlockState = this.unlockState;
				AtomicInteger retryCount = this.retryCount;
				AtomicBoolean loadedFlag = this.loadedFlag;
				AtomicBoolean finishedFlag = this.finishedFlag;
				if (activity.isFinishing()) {
				} else if (activity.isDestroyed()) {
				} else {
					// compareAndSet makes this the only show call for this flag; if another path
					// already set it, nothing is shown or scheduled.
					boolean isFirstShow = shownFlag.compareAndSet(false, true);
					if (isFirstShow) {
						RewardAdManager.adInFlight = true;
						IRewardAdProvider provider = rewardAdProviders[0];
						provider.show();
						// The watchdog takes this task's callbackFlag as its own shownFlag, and
						// takes loadedFlag, finishedFlag and shownFlag as its callbackFlag,
						// loadedFlag and finishedFlag, following the first constructor's order.
						RewardAdTimeoutTask timeoutRunnable = new RewardAdTimeoutTask(activity, callbackFlag, loadingDialog, rewardAdProviders, unlockState, retryCount, loadedFlag, finishedFlag, shownFlag, 2);
						// After 3000 ms, the mode 2 branch below checks whether the show went
						// through.
						RewardAdManager.mainHandler.postDelayed(timeoutRunnable, 3000L);
					}
				}
				break;
			}
			case 2: {
				Activity activity = this.activity;
				AtomicBoolean shownFlag = this.shownFlag;
				Dialog dialog = this.dialog;
				IRewardAdProvider[] adProviders = (IRewardAdProvider[]) this.adProviders;
				RewardAdListener unlockState = this.unlockState;
				AtomicInteger retryCount = this.retryCount;
				AtomicBoolean callbackFlag = this.callbackFlag;
				AtomicBoolean loadedFlag = this.loadedFlag;
				AtomicBoolean finishedFlag = this.finishedFlag;
				if (activity.isFinishing()) {
				} else if (activity.isDestroyed()) {
				} else {
					boolean hasShown = shownFlag.get();
					if (hasShown) {
					} else {
						// Retries only while the loading dialog is still showing; a dismissed
						// dialog ends the check with no action.
						boolean isDialogShowing = dialog.isShowing();
						if (isDialogShowing) {
							android.util.Log.w("RewardAdDialog", "Format unlock: show() timeout, no onAdShow/onAdError after 3s, retry");
							// Clears the in-flight marker that was set before show, then destroys
							// slot 0 and reloads with the same counter.
							RewardAdManager.adInFlight = false;
							IRewardAdProvider provider = adProviders[0];
							provider.destroy();
							RewardAdManager.retryLoad(activity, unlockState, retryCount, dialog, callbackFlag, shownFlag, loadedFlag, finishedFlag);
						}
					}
				}
				break;
			}
			default: {
				Activity activity = this.activity;
				AtomicBoolean shownFlag = this.shownFlag;
				Dialog dialog = this.dialog;
				// Here adProviders is a single provider object, not an array, for the preloaded
				// case.
				IRewardAdProvider provider = (IRewardAdProvider) this.adProviders;
				RewardAdListener unlockState = this.unlockState;
				AtomicInteger retryCount = this.retryCount;
				AtomicBoolean callbackFlag = this.callbackFlag;
				AtomicBoolean loadedFlag = this.loadedFlag;
				AtomicBoolean finishedFlag = this.finishedFlag;
				if (activity.isFinishing()) {
				} else if (activity.isDestroyed()) {
				} else {
					boolean hasShown = shownFlag.get();
					if (hasShown) {
					} else {
						boolean isDialogShowing = dialog.isShowing();
						// The same retry as mode 2, logged as a preloaded show timeout.
						if (isDialogShowing) {
							android.util.Log.w("RewardAdDialog", "Format unlock: preloaded show() timeout, retry");
							RewardAdManager.adInFlight = false;
							provider.destroy();
							RewardAdManager.retryLoad(activity, unlockState, retryCount, dialog, callbackFlag, shownFlag, loadedFlag, finishedFlag);
						}
					}
				}
				break;
			}
		}
	}
}
