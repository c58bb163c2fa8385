package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.ralvonia.ad.core.provider.IRewardAdProvider;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;


import kotlin.jvm.functions.Function0;

/**
 * One Runnable serving two jobs picked by kind: 0 is the reward-ad show timeout, 1 is an archive
 * extraction. The Object and Serializable fields hold different things depending on the
 * constructor used.
 */
public final class DecompressTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Serializable path;
    public final Object dialog;
    public final Object context;
    public final Serializable extra;
    public final Object module;

    /**
     * Kind 0: path holds the callbackFired flag and extra holds the loadingDismissed flag.
     */
    public DecompressTask(RewardAdHelper rewardAdHelper, AtomicBoolean callbackFired, Dialog loadingDialog, IRewardAdProvider provider, AtomicBoolean loadingDismissed, Function0 onAdFree) {
        this.kind = 0;
        this.owner = rewardAdHelper;
        this.path = callbackFired;
        this.dialog = loadingDialog;
        this.context = provider;
        this.extra = loadingDismissed;
        this.module = onAdFree;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RewardAdHelper rewardAdHelper = (RewardAdHelper) owner;
                AtomicBoolean atomicBoolean = (AtomicBoolean) path;
                Dialog dialog = (Dialog) this.dialog;
                IRewardAdProvider iRewardAdProvider = (IRewardAdProvider) this.context;
                AtomicBoolean atomicBoolean2 = (AtomicBoolean) extra;
                Function0 function0 = (Function0) module;
                // Acts only if the activity is alive, onAdFree has not run yet and the loading
                // dialog is still showing, meaning no show or exposure event dismissed it.
                if (!rewardAdHelper.activity.isFinishing() && !rewardAdHelper.activity.isDestroyed() && !atomicBoolean.get() && dialog.isShowing()) {
                    Log.w("RewardAdHelper", "Reward ad: preloaded show() timeout, execute directly");
                    RewardAdHelper.adShowing = false;
                    iRewardAdProvider.destroy();
                    RewardAdHelper.dismissOnce(dialog, atomicBoolean2);
                    // Passing callbackFired means this path shares its guard flag with every other
                    // path that calls onAdFree.
                    RewardAdHelper.invokeOnce(function0, atomicBoolean);
                }
                return;
        }
    }
}
