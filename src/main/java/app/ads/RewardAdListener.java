/*
 * Follows one reward ad load and decides when the loading dialog closes and when onAdFree runs.
 * When the video is cached, it cancels the load timeout and posts an AdShowTask; a show or
 * exposure event closes the loading dialog, and onReward records the module as unlocked today in
 * SharedPreferences. On close, an earned reward runs onAdFree and an unearned one offers a rewatch
 * dialog. On errors, the load is retried with a higher retry count until the limit, after which
 * onAdFree runs anyway. The AtomicBoolean flags passed to dismissOnce, invokeOnce and AdShowTask
 * are shared with those tasks.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.ralvonia.ad.core.AdError;
import com.ralvonia.ad.core.RewardAdPreloader;
import com.ralvonia.ad.core.callback.RewardAdCallback;
import com.ralvonia.ad.core.provider.IRewardAdProvider;
import com.ralvonia.decompressionking.R;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;

import app.idphoto.task.DialogDismissClickListener;
import app.util.StringUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class RewardAdListener implements RewardAdCallback {
    /**
     * Removed from the main handler when the video caches, the ad closes or an error arrives.
     */
    public final Runnable timeoutTask;
    public final RewardAdHelper owner;
    public final Ref.ObjectRef provider;
    public final Dialog dialog;
    public final AtomicBoolean loadingDismissed;
    public final AtomicBoolean adShown;
    public final AtomicBoolean callbackFired;
    public final Function0 onAdFree;
    /**
     * Set only by onReward; onAdClosed reads it to choose between running onAdFree and offering a
     * rewatch.
     */
    public final AtomicBoolean rewardEarned;
    public final String module;
    public final String posId;
    /**
     * Retries already made for this module: 0 on the first load, raised by one per error retry.
     */
    public final int retryCount;

    public RewardAdListener(RewardTimeoutTask rewardTimeoutTask, RewardAdHelper rewardAdHelper, Ref.ObjectRef providerHolder, Dialog dialog, AtomicBoolean atomicBoolean, AtomicBoolean atomicBoolean2, AtomicBoolean atomicBoolean3, Function0 function0, AtomicBoolean atomicBoolean4, String str, String str2, int i) {
        this.timeoutTask = rewardTimeoutTask;
        this.owner = rewardAdHelper;
        this.provider = providerHolder;
        this.dialog = dialog;
        this.loadingDismissed = atomicBoolean;
        this.adShown = atomicBoolean2;
        this.callbackFired = atomicBoolean3;
        this.onAdFree = function0;
        this.rewardEarned = atomicBoolean4;
        this.module = str;
        this.posId = str2;
        this.retryCount = i;
    }

    @Override
    public final void onAdLoaded() {
        Log.d("RewardAdHelper", "Reward ad loaded, waiting for video cache...");
    }

    @Override
    public final void onVideoCached() {
        Log.d("RewardAdHelper", "Reward ad video cached, ready to show");
        Handler handler = RewardAdHelper.mainHandler;
        handler.removeCallbacks(this.timeoutTask);
        RewardAdHelper rewardAdHelper = this.owner;
        // If the activity is finishing or destroyed, the ad is dropped: the provider is destroyed,
        // the loading dialog is closed, and onAdFree is not run.
        if (rewardAdHelper.activity.isFinishing() || rewardAdHelper.activity.isDestroyed()) {
            IRewardAdProvider provider = (IRewardAdProvider) this.provider.element;
            if (provider != null) {
                provider.destroy();
            }
            RewardAdHelper.dismissOnce(this.dialog, this.loadingDismissed);
            return;
        }
        // The 200 ms delay posts the show as a separate main-thread step; AdShowTask itself
        // rechecks the activity and shows at most once through adShown.
        handler.postDelayed(new AdShowTask(rewardAdHelper, this.adShown, this.provider, this.callbackFired, this.dialog, this.loadingDismissed, this.onAdFree), 200);
    }

    @Override
    public final void onAdShow() {
        Log.d("RewardAdHelper", "Reward ad show");
        // Show and exposure both close the loading dialog through the shared loadingDismissed
        // flag, so either callback may arrive first.
        RewardAdHelper.dismissOnce(this.dialog, this.loadingDismissed);
    }

    @Override
    public final void onAdExposure() {
        Log.d("RewardAdHelper", "Reward ad exposure");
        RewardAdHelper.dismissOnce(this.dialog, this.loadingDismissed);
    }

    @Override
    public final void onAdClosed() {
        RewardAdHelper rewardAdHelper = this.owner;
        // Closing clears the static showing flag and the pending timeout before anything else,
        // even when the activity is gone.
        RewardAdHelper.adShowing = false;
        RewardAdHelper.mainHandler.removeCallbacks(this.timeoutTask);
        RewardAdHelper.dismissOnce(this.dialog, this.loadingDismissed);
        // Asks the shared preloader for the next ad right after this one closes, before the reward
        // check.
        RewardAdPreloader.getInstance().preloadNext();
        Log.d("RewardAdHelper", "Reward ad closed, rewardEarned=" + this.rewardEarned.get());
        if (!this.owner.activity.isFinishing() && !this.owner.activity.isDestroyed()) {
            if (this.rewardEarned.get()) {
                RewardAdHelper.invokeOnce(this.onAdFree, this.callbackFired);
            } else {
                // The reward was not earned: offer to watch the ad again or skip it.
                String str = this.module;
                Function0 function0 = this.onAdFree;
                Activity activity = rewardAdHelper.activity;
                if (!activity.isFinishing()) {
                    // The rewatch dialog is built only when the activity is not finishing; the
                    // check above already excluded destroyed activities.
                    Dialog rewardDialog = new Dialog(activity, R.style.CommonDialogPrivacy);
                    rewardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    rewardDialog.setContentView(R.layout.dialog_common_reward_ad);
                    rewardDialog.setCancelable(true);
                    rewardDialog.setCanceledOnTouchOutside(false);
                    Window window = rewardDialog.getWindow();
                    if (window != null) {
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        // The width is 90% of the screen width, truncated: a 1080 px wide screen
                        // gives 972 px.
                        attributes.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.9);
                        window.setAttributes(attributes);
                    }
                    TextView messageView = rewardDialog.findViewById(R.id.tv_reward_message);
                    MaterialButton watchButton = rewardDialog.findViewById(R.id.btn_watch_ad);
                    TextView skipButton = rewardDialog.findViewById(R.id.btn_skip_ad);
                    if (messageView != null) {
                        messageView.setText(activity.getString(R.string.common_reward_ad_not_earned_message));
                    }
                    if (watchButton != null) {
                        watchButton.setText(activity.getString(R.string.common_reward_ad_rewatch_btn));
                    }
                    if (watchButton != null) {
                        // Rewatch dismisses this dialog and reloads the ad with retry count 0.
                        watchButton.setOnClickListener(new RetryDialogClickListener(rewardDialog, rewardAdHelper, str, function0, 1));
                    }
                    if (skipButton != null) {
                        skipButton.setOnClickListener(new DialogDismissClickListener(rewardDialog, 5));
                    }
                    // Cancelling with back is allowed but touching outside is not; the cancel
                    // listener does no further work.
                    rewardDialog.setOnCancelListener(new DialogCancelListener(1));
                    rewardDialog.show();
                }
            }
        }
    }

    @Override
    public final void onAdClicked() {
        Log.d("RewardAdHelper", "Reward ad clicked");
    }

    @Override
    public final void onAdError(AdError adError) {
        Log.w("RewardAdHelper", "Reward ad error with posId " + this.posId + ": " + adError);
        RewardAdHelper.adShowing = false;
        RewardAdHelper.mainHandler.removeCallbacks(this.timeoutTask);
        RewardAdHelper rewardAdHelper = this.owner;
        // A dead activity gets nothing more: the loading dialog is not dismissed and onAdFree is
        // not run.
        if (rewardAdHelper.activity.isFinishing() || rewardAdHelper.activity.isDestroyed()) {
            return;
        }
        RewardAdHelper.dismissOnce(this.dialog, this.loadingDismissed);
        // Worked values: retryCount 0 retries with 1, 1 retries with 2, and 2 stops, so one load
        // is followed by at most two retries.
        int i = this.retryCount + 1;
        int i2 = this.retryCount;
        if (i2 < 2) {
            Log.d("RewardAdHelper", "Retrying reward ad, attempt: " + i);
            IRewardAdProvider provider = (IRewardAdProvider) this.provider.element;
            if (provider != null) {
                // Each retry destroys the failed provider before loadRewardAd creates a new load
                // with the raised count.
                provider.destroy();
            }
            rewardAdHelper.loadRewardAd(this.module, this.onAdFree, i);
            return;
        }
        Log.d("RewardAdHelper", "Reward ad max retry reached, execute directly");
        IRewardAdProvider iRewardAdProvider = (IRewardAdProvider) this.provider.element;
        if (iRewardAdProvider != null) {
            iRewardAdProvider.destroy();
        }
        // After the last failure, the user proceeds without a reward through onAdFree, guarded by
        // callbackFired.
        RewardAdHelper.invokeOnce(this.onAdFree, this.callbackFired);
    }

    @Override
    public final void onVideoComplete() {
        Log.d("RewardAdHelper", "Reward ad video complete");
    }

    @Override
    public final void onReward(Map map) {
        this.rewardEarned.set(true);
        String str = this.module;
        Log.d("RewardAdHelper", "Reward earned, mark module '" + str + "' unlocked today");
        RewardAdHelper rewardAdHelper = this.owner;
        // Today's date as yyyy-MM-dd in the US locale, so stored dates compare as plain strings.
        String today = StringUtils.formatNow(new SimpleDateFormat("yyyy-MM-dd", Locale.US));
        SharedPreferences sharedPreferences = rewardAdHelper.prefs;
        String string = sharedPreferences.getString("reward_module_unlocked_date", "");
        Set linkedHashSet = new LinkedHashSet();
        // Modules unlocked earlier count only if they were unlocked today.
        if (kotlin.jvm.internal.Intrinsics.areEqual(today, string)) {
            string = sharedPreferences.getString("reward_module_unlocked_set", "[]");
            try {
                // An unparsable stored array ends the read, keeping any entries read before the
                // error, and the current module is still saved.
                JSONArray jSONArray = new JSONArray(string);
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    String string2 = jSONArray.getString(i);
                    linkedHashSet.add(string2);
                }
            } catch (JSONException unused) {
            }
        }
        // The LinkedHashSet drops a repeated module and keeps insertion order in the saved JSON
        // array.
        linkedHashSet.add(str);
        try {
            JSONArray jSONArray2 = new JSONArray();
            Iterator it = linkedHashSet.iterator();
            while (it.hasNext()) {
                jSONArray2.put((String) it.next());
            }
            // The set and the date are written in one edit, so the saved set is stamped with
            // today's date.
            sharedPreferences.edit().putString("reward_module_unlocked_set", jSONArray2.toString()).putString("reward_module_unlocked_date", today).apply();
        } catch (Exception unused2) {
        }
        // The per-module show time uses elapsedRealtime, which counts from boot, so the value is
        // only comparable within the same boot.
        rewardAdHelper.prefs.edit().putLong("reward_ad_last_show_time_" + str, SystemClock.elapsedRealtime()).apply();
    }
}
