/*
 * Shows a loaded reward ad once, on the main thread, for the RewardAdListener that posted it 200
 * ms after the video cached. The AtomicBoolean flags, the provider holder, the loading dialog and
 * the onAdFree callback are shared with that listener. Whichever of this task, the ad callbacks
 * and the follow-up timeout task runs first decides what the later ones still do.
 */
package app.ads;

import android.app.Dialog;
import android.os.Handler;

import com.ralvonia.ad.core.provider.IRewardAdProvider;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class AdShowTask implements Runnable {
    public final RewardAdHelper owner;
    public final AtomicBoolean adShown;
    public final Ref.ObjectRef provider;
    public final AtomicBoolean callbackFired;
    public final Dialog loadingDialog;
    public final AtomicBoolean loadingDismissed;
    public final Function0 onAdFree;

    public AdShowTask(RewardAdHelper rewardAdHelper, AtomicBoolean atomicBoolean, Ref.ObjectRef providerHolder, AtomicBoolean atomicBoolean2, Dialog dialog, AtomicBoolean atomicBoolean3, Function0 function0) {
        this.owner = rewardAdHelper;
        this.adShown = atomicBoolean;
        this.provider = providerHolder;
        this.callbackFired = atomicBoolean2;
        this.loadingDialog = dialog;
        this.loadingDismissed = atomicBoolean3;
        this.onAdFree = function0;
    }

    @Override
    public final void run() {
        RewardAdHelper rewardAdHelper = this.owner;
        AtomicBoolean atomicBoolean = this.adShown;
        Ref.ObjectRef providerHolder = this.provider;
        AtomicBoolean atomicBoolean2 = this.callbackFired;
        Dialog dialog = this.loadingDialog;
        AtomicBoolean atomicBoolean3 = this.loadingDismissed;
        Function0 function0 = this.onAdFree;
        // The compareAndSet flips adShown from false to true only for the first caller, so a
        // second post of this task cannot call show() again; a finishing or destroyed activity
        // skips the show entirely and leaves adShown false.
        if (!rewardAdHelper.activity.isFinishing() && !rewardAdHelper.activity.isDestroyed() && atomicBoolean.compareAndSet(false, true)) {
            RewardAdHelper.adShowing = true;
            // The holder's element can be null; show() is then skipped, but the follow-up task is
            // still posted 3000 ms later.
            IRewardAdProvider provider = (IRewardAdProvider) providerHolder.element;
            if (provider != null) {
                provider.show();
            }
            Handler handler = RewardAdHelper.mainHandler;
            Runnable rewardTimeoutTask = new RewardTimeoutTask(rewardAdHelper, atomicBoolean2, dialog, providerHolder, atomicBoolean3, function0);
            RewardAdHelper.mainHandler.postDelayed(rewardTimeoutTask, 3000);
        }
    }
}
