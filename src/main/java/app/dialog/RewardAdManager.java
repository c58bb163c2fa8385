/*
 * Runs the reward-ad unlock flow: showAd checks the screen, privacy consent, cooldown and network,
 * then creates per-request shared state and starts loadAd. loadAd shows a preloaded ad at once
 * when the preloader returns one; otherwise it loads from the provider under an 8-second timeout,
 * and RewardAdCallbackImpl reports results back. Failed loads come back through retryLoad, which
 * reloads silently with the same dialog and flags until the attempt budget is spent. currentScene,
 * adInFlight and the main-thread handler are static and shared by all requests, while the flags
 * and counter belong to one showAd call.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;

import com.ralvonia.ad.core.AdManager;
import com.ralvonia.ad.core.AdPlatform;
import com.ralvonia.ad.core.AdType;
import com.ralvonia.ad.core.RewardAdPreloader;
import com.ralvonia.ad.core.provider.IRewardAdProvider;
import com.ralvonia.decompressionking.R;

import base.BaseActivity;
import app.util.ToastUtil;
import config.AppConfig;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class RewardAdManager {

    private static final String TAG = "RewardAdDialog";
    private static final String SCENE_COMPRESS_DECOMPRESS = "compress_decompress";
    private static final String SCENE_DEFAULT = "default";

    /**
     * Counts the first load, so retryLoad allows MAX_ATTEMPTS - 1 = 3 reloads.
     */
    private static final int MAX_ATTEMPTS = 4; // 首次 + 3 次重试

    // 当前调用场景 key，由 showAd() 在入口处赋值，供内部方法（冷却时间等）使用
    public static volatile String currentScene = SCENE_DEFAULT;

    /**
     * Every delayed task in the flow is posted here, so timeouts, load checks and their
     * cancellation all run on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set when a preloaded ad is shown and cleared by the callback on error or close; volatile so
     * a read on any thread sees the latest write.
     */
    public static volatile boolean adInFlight = false;

    /**
     * 压缩/解压触发激励广告
     */
    public static void showAd(final BaseActivity activity, final RewardAdListener listener) {
        if (activity.isFinishing()) return;

        // Set before the cooldown checks, which read it, and before any reward callback, which
        // keys the stored show time by it.
        currentScene = SCENE_COMPRESS_DECOMPRESS;

        if (!AppConfig.getInstance().isPrivacyAgreed()) {
            Log.w(TAG, "Format unlock: privacy not agreed, cannot show ad");
            listener.onFail();
            return;
        }

        // 冷却时间检查
        if (AppConfig.getInstance().isInCooldown(currentScene)) {
            // Rounds the remaining milliseconds up to whole seconds: 1500 ms gives (1500 + 999) /
            // 1000 = 2, 1 ms gives 1, 0 gives 0.
            int remaining = (int) ((AppConfig.getInstance().getCooldownRemaining(currentScene) + 999) / 1000);
            Log.d(TAG, "Format unlock: reward ad in cooldown, " + remaining + "s remaining");
            ToastUtil.show(activity.getString(R.string.reward_ad_cooldown_toast, remaining));
            // A cooldown block only shows a toast; the listener gets neither onUnlock nor onFail.
            return;
        }

        // 未成年模式拦截
        boolean minorMode = ((SharedPreferences) AppConfig.getInstance().preferences).getBoolean("minor_mode_enabled", false);
        if (minorMode && AppConfig.getInstance().isInCooldown(currentScene)) {
            int remaining = (int) ((AppConfig.getInstance().getCooldownRemaining(currentScene) + 999) / 1000);
            Log.d(TAG, "Format unlock: minor mode cooldown, " + remaining + "s remaining");
            ToastUtil.show(activity.getString(R.string.reward_ad_cooldown_toast, remaining));
            return;
        }

        // 网络检查：断网时直接弹提示，不显示 loading
        boolean hasNetwork = false;
        // Any exception while querying connectivity leaves hasNetwork false, so the request is
        // treated as offline and fails.
        try {
            android.net.ConnectivityManager cm = (android.net.ConnectivityManager)
                    activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                android.net.NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                hasNetwork = networkInfo != null && networkInfo.isConnected();
            }
        } catch (Exception ignored) {}
        if (!hasNetwork) {
            Log.w(TAG, "Format unlock: no network available, cannot load ad");
            ToastUtil.show(activity.getString(R.string.reward_ad_no_network_toast));
            listener.onFail();
            return;
        }

        // 是否已开始展示广告
        final AtomicBoolean showStarted = new AtomicBoolean(false);
        // unlock/失败是否已回调
        final AtomicBoolean unlockNotified = new AtomicBoolean(false);
        // 激励奖励是否已领取
        final AtomicBoolean rewardEarned = new AtomicBoolean(false);
        // 复用同一个 Dialog（重试时不销毁重建）
        final AtomicInteger retryCount = new AtomicInteger(0);
        // Created once here and reused by every retry; loadAd shows it only on the first attempt.
        final Dialog loadingDialog = createLoadingDialog(activity);
        // Shared by every dismissOnce call of this request, so the loading dialog closes at most
        // once.
        final AtomicBoolean dialogClosed = new AtomicBoolean(false);

        loadAd(activity, listener, retryCount, loadingDialog, dialogClosed,
                unlockNotified, rewardEarned, showStarted);
    }

    /**
     * 创建加载弹窗（只创建一次，重试时复用）
     */
    public static Dialog createLoadingDialog(Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.DialogPrivacy);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_reward_ad_loading);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            android.view.WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.6);
            window.setAttributes(lp);
        }
        return dialog;
    }

    /**
     * 关闭加载弹窗，只会生效一次。
     */
    public static void dismissOnce(Dialog dialog, AtomicBoolean dialogClosed) {
        // The flag is set even when the dialog is not showing, so after the first call every later
        // call does nothing, even if the dialog appears later.
        if (dialogClosed.compareAndSet(false, true) && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 重试加载广告（最多 MAX_ATTEMPTS 次）
     * 用户只能感知到一次弹窗，静默重试无闪屏
     * <p>
     * 重试前防护：已通知 unlock / 已开始展示 时直接放弃。
     */
    public static void retryLoad(final Activity activity, final RewardAdListener listener,
                                  final AtomicInteger retryCount, final Dialog loadingDialog,
                                  final AtomicBoolean dialogClosed, final AtomicBoolean unlockNotified,
                                  final AtomicBoolean rewardEarned, final AtomicBoolean showStarted) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // 重试前检查：如果已回调或已开始展示，放弃重试
        if (unlockNotified.get() || showStarted.get()) {
            Log.d(TAG, "Format unlock: ad already succeeded before retry, skip");
            return;
        }

        // Each failure uses one attempt: the counter goes to 1, 2 and 3, each time followed by a
        // reload; the fourth failure makes it 4, which exceeds 3 and ends the request, so at most
        // four loads run.
        int currentRetry = retryCount.incrementAndGet();
        if (currentRetry <= MAX_ATTEMPTS - 1) {
            Log.d(TAG, "Format unlock: silent retry, attempt: " + currentRetry + "/" + (MAX_ATTEMPTS - 1));
            loadAd(activity, listener, retryCount, loadingDialog, dialogClosed,
                    unlockNotified, rewardEarned, showStarted);
        } else {
            Log.w(TAG, "Format unlock: all " + MAX_ATTEMPTS + " attempts failed");
            dismissOnce(loadingDialog, dialogClosed);
            // compareAndSet reports onFail at most once and never after an unlock has claimed the
            // flag.
            if (unlockNotified.compareAndSet(false, true)) {
                listener.onFail();
            }
        }
    }

    /**
     * 压缩/解压场景的冷却时间预检查，处于冷却中时提示并返回 true
     */
    public static boolean checkCooldown(BaseActivity activity) {
        if (activity.isFinishing()) return false;
        if (AppConfig.getInstance().isInCooldown(SCENE_COMPRESS_DECOMPRESS)) {
            int remaining = (int) ((AppConfig.getInstance().getCooldownRemaining(SCENE_COMPRESS_DECOMPRESS) + 999) / 1000);
            Log.d(TAG, "Format unlock: cooldown pre-check blocked, " + remaining + "s remaining (" + SCENE_COMPRESS_DECOMPRESS + ")");
            ToastUtil.show(activity.getString(R.string.reward_ad_cooldown_toast, remaining));
            return true;
        }
        return false;
    }

    /**
     * 加载当前配置 posId 的激励广告并展示。失败时自动静默重试。
     */
    public static void loadAd(final Activity activity, final RewardAdListener listener,
                               final AtomicInteger retryCount, final Dialog loadingDialog,
                               final AtomicBoolean dialogClosed, final AtomicBoolean unlockNotified,
                               final AtomicBoolean rewardEarned, final AtomicBoolean showStarted) {
        // Returns without notifying the listener or closing the dialog.
        if (activity == null || activity.isFinishing()) return;

        if (!AppConfig.getInstance().isPrivacyAgreed()) {
            Log.w(TAG, "Format unlock: privacy not agreed, cannot load ad");
            listener.onFail();
            return;
        }

        // 从全局配置动态获取 posId（而非硬编码）
        AdManager adManager = AdManager.getInstance();
        String posId = adManager.getPosId(AdPlatform.TENCENT, AdType.REWARD_VIDEO);
        if (posId == null || posId.isEmpty()) {
            Log.w(TAG, "Format unlock: reward ad posId not configured");
            listener.onFail();
            return;
        }

        int attempt = retryCount.get();
        Log.d(TAG, "Format unlock: loading reward ad with posId: " + posId + ", retry: " + attempt);

        // Provider 通过预加载池获取或按需创建
        final IRewardAdProvider[] providers = new IRewardAdProvider[1];

        // 只在首次请求时显示 loading 弹窗，重试时复用（避免闪屏）
        if (attempt == 0) {
            loadingDialog.show();
        }

        // ---------- 超时与回调 ----------
        final RewardAdTimeoutTask timeoutTask = new RewardAdTimeoutTask(activity, unlockNotified, showStarted, providers, retryCount, listener, loadingDialog, dialogClosed, rewardEarned);

        RewardAdCallbackImpl callback = new RewardAdCallbackImpl(showStarted, activity, timeoutTask, providers, unlockNotified, listener, retryCount, loadingDialog, dialogClosed, rewardEarned, posId);

        // ---------- 尝试用预加载的 Provider ----------
        IRewardAdProvider preloadedProvider = RewardAdPreloader.getInstance().acquire(callback);
        if (preloadedProvider != null) {
            providers[0] = preloadedProvider;
            Log.d(TAG, "Format unlock: using preloaded ad, show directly");
            // 通过 CAS 标记已开始展示
            if (showStarted.compareAndSet(false, true)) {
                adInFlight = true;
                preloadedProvider.show();
                // 直接展示路径的保底任务：3 秒后执行
                RewardAdTimeoutTask preloadedSafety = new RewardAdTimeoutTask(activity, unlockNotified, loadingDialog, preloadedProvider, listener, retryCount, dialogClosed, rewardEarned, showStarted, 3);
                // This 3-second task is a separate object from timeoutTask, so removing
                // timeoutTask in the callback does not cancel it.
                mainHandler.postDelayed(preloadedSafety, 3000);
            }
            return;
        }

        // ---------- 无预加载，走原有加载流程 ----------
        IRewardAdProvider provider = AdManager.getInstance().getRewardAdProvider(AdPlatform.TENCENT);
        if (provider == null) {
            Log.w(TAG, "Format unlock: reward ad provider not available");
            // With no provider the request ends without retrying: the dialog closes and onFail is
            // called directly.
            dismissOnce(loadingDialog, dialogClosed);
            listener.onFail();
            return;
        }
        providers[0] = provider;

        // 超时保护 8 秒
        mainHandler.postDelayed(timeoutTask, 8000);

        provider.load(activity, posId, callback);
    }

}
