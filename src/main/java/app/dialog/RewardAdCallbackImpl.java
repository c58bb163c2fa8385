/*
 * Turns the reward-ad SDK's lifecycle callbacks for one load attempt into the shared state and the
 * user-facing outcome of that attempt. It works on the flags, retry counter, loading dialog and
 * one-slot provider array that RewardAdManager.loadAd creates, so the manager, the delayed tasks
 * and this callback all see the same values. Load and cache events schedule follow-up tasks on the
 * main handler. Errors that are not stale hand control to RewardAdManager.retryLoad, and show
 * events close the loading dialog. Closing either reports an unlock once or offers a dialog to
 * watch again.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import com.ralvonia.ad.core.AdError;
import com.ralvonia.ad.core.RewardAdPreloader;
import com.ralvonia.ad.core.callback.RewardAdCallback;
import com.ralvonia.ad.core.provider.IRewardAdProvider;
import com.ralvonia.decompressionking.R;

import app.ads.DialogCancelListener;
import app.idphoto.task.DialogDismissClickListener;
import config.AppConfig;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class RewardAdCallbackImpl implements RewardAdCallback {

    public final Activity activity;
    public final RewardAdListener listener;
    public final AtomicBoolean rewardEarned;
    /**
     * One-slot array shared with the timeout and loaded tasks; loadAd fills slot 0 after this
     * callback is built, so each method reads the provider through the array.
     */
    public final IRewardAdProvider[] providers;
    /**
     * Guard for RewardAdManager.dismissOnce; after any path sets it, later dismiss calls from
     * show, exposure, close or cache events do nothing.
     */
    public final AtomicBoolean closeGuard;
    public final Dialog loadingDialog;
    public final AtomicInteger retryCount;
    public final String posId;
    public final AtomicBoolean unlockNotified;
    public final AtomicBoolean showStarted;
    /**
     * The 8-second load timeout that loadAd posts; cache, error and close events remove it so it
     * cannot fire after the SDK has answered.
     */
    public final Runnable timeoutTask;

    /**
     * Arguments are positional and several are AtomicBoolean, so a swapped pair still compiles;
     * callers must match this order, which differs from the field order.
     */
    public RewardAdCallbackImpl(AtomicBoolean showStarted, Activity activity, RewardAdTimeoutTask timeoutTask, IRewardAdProvider[] providers, AtomicBoolean unlockNotified,
                      RewardAdListener listener, AtomicInteger retryCount, Dialog loadingDialog, AtomicBoolean closeGuard,
                      AtomicBoolean rewardEarned, String posId) {
        this.showStarted = showStarted;
        this.activity = activity;
        this.timeoutTask = timeoutTask;
        this.providers = providers;
        this.unlockNotified = unlockNotified;
        this.listener = listener;
        this.retryCount = retryCount;
        this.loadingDialog = loadingDialog;
        this.closeGuard = closeGuard;
        this.rewardEarned = rewardEarned;
        this.posId = posId;
    }

    /**
     * Shows nothing itself: it schedules a RewardAdLoadedTask over the same shared state for 2000
     * ms later and leaves the load timeout in place.
     */
    @Override
    public void onAdLoaded() {
        Log.d("RewardAdDialog", "Format unlock: reward ad loaded, waiting for video cache...");
        // 延迟 2 秒执行加载后的检查任务
        RewardAdManager.mainHandler.postDelayed(new RewardAdLoadedTask(showStarted, activity, timeoutTask, providers, unlockNotified, listener, retryCount, loadingDialog, closeGuard, rewardEarned), 2000L);
    }

    @Override
    public void onVideoCached() {
        Log.d("RewardAdDialog", "Format unlock: reward ad video cached");
        // Cancelling the timeout first keeps it from firing even when the early-return path below
        // is taken.
        RewardAdManager.mainHandler.removeCallbacks(timeoutTask);
        if (activity.isFinishing() || activity.isDestroyed()) {
            providers[0].destroy();
            RewardAdManager.dismissOnce(loadingDialog, closeGuard);
            return;
        }
        // A fresh task built from the same shared state runs 200 ms later; it is a separate object
        // from the timeoutTask cancelled above.
        RewardAdManager.mainHandler.postDelayed(new RewardAdTimeoutTask(activity, showStarted, providers, unlockNotified, loadingDialog, listener, retryCount, closeGuard, rewardEarned), 200L);
    }

    @Override
    public void onAdError(AdError adError) {
        Log.w("RewardAdDialog", "Format unlock: reward ad error with posId " + posId + ": " + adError);
        // The in-flight flag and timeout are cleared before the activity check, so a failed
        // request never leaves them set.
        RewardAdManager.adInFlight = false;
        RewardAdManager.mainHandler.removeCallbacks(timeoutTask);
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // 校验：已展示或已回调成功，忽略过期的 onAdError
        if (unlockNotified.get() || showStarted.get()) {
            Log.d("RewardAdDialog", "Format unlock: ad already shown or callback fired, ignore stale onAdError");
            providers[0].destroy();
            return;
        }
        // Otherwise this attempt is discarded and retryLoad chooses between another silent load
        // and a single failure report.
        providers[0].destroy();
        RewardAdManager.retryLoad(activity, listener, retryCount, loadingDialog, closeGuard, unlockNotified, rewardEarned, showStarted);
    }

    @Override
    public void onAdExposure() {
        Log.d("RewardAdDialog", "Format unlock: reward ad exposure");
        RewardAdManager.dismissOnce(loadingDialog, closeGuard);
    }

    @Override
    public void onAdShow() {
        Log.d("RewardAdDialog", "Format unlock: reward ad show");
        // Exposure and show may both arrive; dismissOnce makes the second call a no-op.
        RewardAdManager.dismissOnce(loadingDialog, closeGuard);
    }

    @Override
    public void onAdClicked() {
        Log.d("RewardAdDialog", "Format unlock: reward ad clicked");
    }

    @Override
    public void onReward(Map map) {
        // Only records the reward; the listener is told when the ad closes.
        rewardEarned.set(true);
        Log.d("RewardAdDialog", "Format unlock: reward earned");
        AppConfig appConfig = AppConfig.getInstance();
        String scene = RewardAdManager.currentScene;
        // elapsedRealtime counts milliseconds since boot, so the stored value compares only with
        // readings taken before the next reboot.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        ((SharedPreferences) appConfig.preferences).edit().putLong("reward_ad_last_show_time_" + scene, elapsedRealtime).apply();
    }

    @Override
    public void onVideoComplete() {
        Log.d("RewardAdDialog", "Format unlock: reward ad video complete");
    }

    @Override
    public void onAdClosed() {
        // These steps come before the activity check, so they run even when the screen is
        // finishing.
        RewardAdManager.adInFlight = false;
        RewardAdManager.mainHandler.removeCallbacks(timeoutTask);
        RewardAdManager.dismissOnce(loadingDialog, closeGuard);
        // 预加载下一个广告
        RewardAdPreloader.getInstance().preloadNext();

        Log.d("RewardAdDialog", "Format unlock: reward ad closed, rewardEarned=" + rewardEarned.get());
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (rewardEarned.get()) {
            RewardAdListener rewardAdListener = listener;
            // compareAndSet lets onUnlock fire at most once across this callback, the retries and
            // the tasks sharing unlockNotified.
            if (unlockNotified.compareAndSet(false, true)) {
                rewardAdListener.onUnlock();
                return;
            }
            return;
        }
        // 广告结束未获得奖励 -> 弹窗引导
        Activity hostActivity = activity;
        RewardAdListener rewardAdListener = listener;
        if (hostActivity != null && !hostActivity.isFinishing()) {
            Dialog dialog = new Dialog(hostActivity, R.style.DialogPrivacy);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_reward_ad);
            // Back cancels the guide dialog; touching outside does not.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null) {
                android.view.WindowManager.LayoutParams lp = window.getAttributes();
                // The cast truncates: 90% of a 1080 px wide display gives 972 px.
                lp.width = (int) (hostActivity.getResources().getDisplayMetrics().widthPixels * 0.9);
                window.setAttributes(lp);
            }
            TextView tvMessage = dialog.findViewById(R.id.tv_reward_message);
            com.google.android.material.button.MaterialButton btnWatchAd = dialog.findViewById(R.id.btn_watch_ad);
            TextView btnSkipAd = dialog.findViewById(R.id.btn_skip_ad);
            tvMessage.setText(R.string.reward_ad_not_earned_message);
            btnWatchAd.setText(R.string.reward_ad_rewatch_btn);
            btnSkipAd.setText(R.string.reward_ad_skip_btn);
            // Only the rewatch button's handler receives the listener; the skip and cancel
            // handlers are not given it.
            btnWatchAd.setOnClickListener(new RewardAdClickListener(dialog, hostActivity, rewardAdListener, 1));
            btnSkipAd.setOnClickListener(new DialogDismissClickListener(dialog, 10));
            dialog.setOnCancelListener(new DialogCancelListener(6));
            dialog.show();
        }
    }
}
