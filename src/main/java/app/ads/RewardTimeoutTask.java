/*
 * Holds one of two reward-ad timeout actions, chosen by the constructor that built it and read
 * back through mode in run. Both act only while the activity is neither finishing nor destroyed.
 * When they act, they destroy the provider held in the Kotlin ObjectRef if one is set, pass the
 * loading dialog to dismissOnce and pass onAdFree to invokeOnce, each with an AtomicBoolean shared
 * with the code that created the task. Mode 1 adds two more conditions: the flag later handed to
 * invokeOnce must still be false and the dialog must still be showing. It also clears
 * RewardAdHelper.adShowing.
 */
package app.ads;

import android.app.Dialog;
import android.util.Log;

import com.ralvonia.ad.core.provider.IRewardAdProvider;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

public final class RewardTimeoutTask implements Runnable {

    public final int mode;
    public final RewardAdHelper helper;
    public final Dialog loadingDialog;
    public final AtomicBoolean loadingDismissed;
    /**
     * Read through element only when run executes, so a provider stored after the task was built
     * is still seen; element may be null.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef provider;
    public final Function0 onAdFree;
    public final AtomicBoolean callbackFired;

    public RewardTimeoutTask(RewardAdHelper helper, Dialog loadingDialog,
                      AtomicBoolean loadingDismissed, kotlin.jvm.internal.Ref.ObjectRef provider,
                      Function0 onAdFree, AtomicBoolean callbackFired) {
        this.mode = 0;
        this.helper = helper;
        this.loadingDialog = loadingDialog;
        this.loadingDismissed = loadingDismissed;
        this.provider = provider;
        this.onAdFree = onAdFree;
        this.callbackFired = callbackFired;
    }

    // In this mode the two flags are stored swapped: loadingDismissed holds callbackFired and vice versa.
    public RewardTimeoutTask(RewardAdHelper helper, AtomicBoolean callbackFired,
                      Dialog loadingDialog, kotlin.jvm.internal.Ref.ObjectRef provider,
                      AtomicBoolean loadingDismissed, Function0 onAdFree) {
        // Because of the swap, run passes the constructor's loadingDismissed to dismissOnce and
        // its callbackFired to invokeOnce, the same pairing mode 0 uses, and the guard
        // !loadingDismissed.get() reads the constructor's callbackFired.
        this.mode = 1;
        this.helper = helper;
        this.loadingDismissed = callbackFired;
        this.loadingDialog = loadingDialog;
        this.provider = provider;
        this.callbackFired = loadingDismissed;
        this.onAdFree = onAdFree;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                RewardAdHelper helper = this.helper;
                Dialog loadingDialog = this.loadingDialog;
                AtomicBoolean loadingDismissed = this.loadingDismissed;
                kotlin.jvm.internal.Ref.ObjectRef provider = this.provider;
                Function0 onAdFree = this.onAdFree;
                AtomicBoolean callbackFired = this.callbackFired;
                // If the activity is finishing or destroyed, nothing is touched: the dialog stays,
                // the provider is kept and onAdFree is not run.
                if (!helper.activity.isFinishing() && !helper.activity.isDestroyed()) {
                    RewardAdHelper.dismissOnce(loadingDialog, loadingDismissed);
                    // provider.element can be null, and only a non-null provider is destroyed.
                    IRewardAdProvider rewardProvider = (IRewardAdProvider) provider.element;
                    if (rewardProvider != null) {
                        rewardProvider.destroy();
                    }
                    Log.w("RewardAdHelper", "Reward ad load timeout, execute directly");
                    RewardAdHelper.invokeOnce(onAdFree, callbackFired);
                }
                return;
            }
            default: {
                RewardAdHelper helper = this.helper;
                AtomicBoolean loadingDismissed = this.loadingDismissed;
                Dialog loadingDialog = this.loadingDialog;
                kotlin.jvm.internal.Ref.ObjectRef provider = this.provider;
                AtomicBoolean callbackFired = this.callbackFired;
                Function0 onAdFree = this.onAdFree;
                if (!helper.activity.isFinishing()
                        && !helper.activity.isDestroyed()
                        && !loadingDismissed.get()
                        && loadingDialog.isShowing()) {
                    Log.w("RewardAdHelper", "Reward ad: show() timeout, execute directly");
                    // adShowing is a static field on RewardAdHelper, so clearing it here is
                    // visible to code working with any instance.
                    RewardAdHelper.adShowing = false;
                    IRewardAdProvider rewardProvider = (IRewardAdProvider) provider.element;
                    if (rewardProvider != null) {
                        rewardProvider.destroy();
                    }
                    RewardAdHelper.dismissOnce(loadingDialog, callbackFired);
                    RewardAdHelper.invokeOnce(onAdFree, loadingDismissed);
                }
                return;
            }
        }
    }
}
