/*
 * Gates a caller's action behind a rewarded video ad. showRewardAd checks, in order, a per-day
 * list of unlocked modules kept in SharedPreferences, privacy consent, a per-module cooldown and
 * connectivity, then shows a prompt whose watch button is handed to RetryDialogClickListener.
 * playRewardAdEveryTime skips the daily check and goes straight to loadRewardAd under the fixed
 * "idphoto" key. loadRewardAd either shows a preloaded ad with a 3-second fallback task, or loads
 * from the Tencent provider with an 8-second timeout task; the listener and both tasks share one
 * provider holder and a set of AtomicBoolean flags. Several checks run the callback at once so the
 * action proceeds without an ad, while a cooldown or a finishing activity returns without running
 * it.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.ralvonia.ad.core.AdConfig;
import com.ralvonia.ad.core.AdManager;
import com.ralvonia.ad.core.AdPlatform;
import com.ralvonia.ad.core.AdType;
import com.ralvonia.ad.core.RewardAdPreloader;
import com.ralvonia.ad.core.provider.IRewardAdProvider;
import com.ralvonia.decompressionking.R;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import app.base.BaseActivity;
import app.idphoto.task.DialogDismissClickListener;
import app.util.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * 激励视频广告辅助类：
 * - 每个功能模块每天只需看一次广告
 * - 次日再使用该模块时需要重新看广告
 * - 两次广告之间有冷却时间
 */
public final class RewardAdHelper {

    private static final String TAG = "RewardAdHelper";
    private static final String KEY_UNLOCKED_SET = "reward_module_unlocked_set";
    private static final String KEY_UNLOCKED_DATE = "reward_module_unlocked_date";
    /**
     * Cooldown length in milliseconds. isInCooldown subtracts the stored timestamp from
     * SystemClock.elapsedRealtime, so that timestamp is only meaningful on that clock.
     */
    private static final long COOLDOWN_MS = 30_000L;

    /**
     * Static and volatile, so every helper instance and any thread reads the same value. It is set
     * to true just before a preloaded ad's show call.
     */
    public static volatile boolean adShowing = false;
    public final Activity activity;
    public final SharedPreferences prefs;
    /**
     * One main-looper Handler shared by all instances. It posts the 3-second fallback and the
     * 8-second timeout.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RewardAdHelper(BaseActivity activity) {
        this.activity = activity;
        // This preferences file supplies the unlock date, the unlock set, the privacy_agreed flag
        // and the per-module last-show times.
        this.prefs = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    /**
     * 展示激励视频广告：
     * 1. 检查该模块今日是否已解锁，已解锁直接回调
     * 2. 隐私协议未同意直接回调
     * 3. 检查是否在冷却期
     * 4. 检查网络，无网络直接回调
     * 5. 展示看广告提示对话框
     */
    public final void showRewardAd(String moduleKey, Function0 callback) {
        // A finishing activity returns without calling back, because no dialog can be shown on it.
        if (activity.isFinishing()) {
            return;
        }

        // 1. 检查该模块今日是否已解锁
        boolean unlockedToday = false;
        // Locale.US keeps the date digits ASCII, so the string comparison with the saved date
        // stays stable. A set saved on any other day is ignored entirely.
        String today = StringUtils.formatCurrentDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US));
        String savedDate = prefs.getString(KEY_UNLOCKED_DATE, "");
        if (today.equals(savedDate)) {
            // The set is a JSON array of module keys, scanned linearly. Bad JSON leaves
            // unlockedToday false.
            String savedSet = prefs.getString(KEY_UNLOCKED_SET, "[]");
            try {
                JSONArray arr = new JSONArray(savedSet);
                for (int i = 0; i < arr.length(); i++) {
                    if (moduleKey.equals(arr.getString(i))) {
                        unlockedToday = true;
                        break;
                    }
                }
            } catch (JSONException e) {
                // 解析失败视为未解锁
            }
        }
        // The module is already unlocked today, so the action runs with no ad and no dialog.
        if (unlockedToday) {
            Log.d(TAG, "Module '" + moduleKey + "' already unlocked today, skip reward ad");
            callback.invoke();
            return;
        }

        // 2. 隐私协议未同意直接回调
        if (!prefs.getBoolean("privacy_agreed", false)) {
            // Without consent no ad code is touched and the action simply proceeds.
            callback.invoke();
            return;
        }

        // 3. 检查是否在冷却期
        if (isInCooldown(moduleKey)) {
            long remaining = getCooldownRemaining(moduleKey);
            // This is ceiling division to whole seconds. For example, 1 ms gives 1, 29001 ms gives
            // 30 and 30000 ms gives 30.
            int remainingSec = (int) ((remaining + 999) / 1000);
            Log.d(TAG, "Reward ad in cooldown, " + remainingSec + "s remaining");
            Toast.makeText(activity, activity.getString(R.string.common_reward_ad_cooldown_toast, remainingSec),
                    Toast.LENGTH_SHORT).show();
            // Unlike the other checks, a cooldown returns without invoking the callback. The
            // caller's action does not run until the user tries again later.
            return;
        }

        // 4. 检查网络
        if (!isNetworkAvailable()) {
            Log.d(TAG, "No network, skip reward ad");
            // Offline, the action proceeds without an ad.
            callback.invoke();
            return;
        }

        // 5. 展示看广告提示对话框
        if (activity.isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(activity, R.style.CommonDialogPrivacy);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_common_reward_ad);
        // Back press cancels the dialog but an outside touch does not. A cancel goes to
        // DialogCancelListener, not to the callback passed in here.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params2 = window.getAttributes();
            // The dialog takes 90% of the screen width.
            params2.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.9);
            window.setAttributes(params2);
        }

        TextView tvMessage = dialog.findViewById(R.id.tv_reward_message);
        MaterialButton btnWatchAd = dialog.findViewById(R.id.btn_watch_ad);
        TextView btnSkipAd = dialog.findViewById(R.id.btn_skip_ad);

        if (tvMessage != null) {
            String moduleName;
            // moduleKey must not be null. A switch on a null String throws NullPointerException,
            // as do the equals and concat calls used earlier. An unknown key is shown to the user
            // as the raw key.
            switch (moduleKey) {
                case "gif":
                    moduleName = activity.getString(R.string.common_module_name_gif);
                    break;
                case "audio":
                    moduleName = activity.getString(R.string.common_module_name_audio);
                    break;
                case "image":
                    moduleName = activity.getString(R.string.common_module_name_image);
                    break;
                case "video":
                    moduleName = activity.getString(R.string.common_module_name_video);
                    break;
                case "document":
                    moduleName = activity.getString(R.string.common_module_name_document);
                    break;
                default:
                    moduleName = moduleKey;
                    break;
            }
            String message = activity.getString(R.string.common_reward_ad_message, moduleName);
            tvMessage.setText(message);
        }

        if (btnWatchAd != null) {
            // The retry count starts at 0 for a fresh prompt.
            btnWatchAd.setOnClickListener(new RetryDialogClickListener(dialog, this, moduleKey, callback, 0));
        }

        if (btnSkipAd != null) {
            // The caller's callback is not passed to the skip listener, so skipping does not run
            // the action from here.
            btnSkipAd.setOnClickListener(new DialogDismissClickListener(dialog, 4));
        }

        dialog.setOnCancelListener(new DialogCancelListener(0));
        dialog.show();
    }

    /**
     * 每次调用都加载一个新的激励视频广告（不检查当日是否已解锁）
     * 仍遵守隐私协议、冷却、网络检查
     */
    public final void playRewardAdEveryTime(Function0 callback) {
        if (activity.isFinishing()) {
            return;
        }
        if (!prefs.getBoolean("privacy_agreed", false)) {
            callback.invoke();
            return;
        }
        // Cooldown is tracked under the fixed key "idphoto", so it is shared with any showRewardAd
        // call made with that same module key.
        if (isInCooldown("idphoto")) {
            long remaining = getCooldownRemaining("idphoto");
            int remainingSec = (int) ((remaining + 999) / 1000);
            Log.d(TAG, "playRewardAdEveryTime: in cooldown, " + remainingSec + "s remaining");
            Toast.makeText(activity, activity.getString(R.string.common_reward_ad_cooldown_toast, remainingSec),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isNetworkAvailable()) {
            Log.d(TAG, "playRewardAdEveryTime: no network, skip");
            callback.invoke();
            return;
        }
        loadRewardAd("idphoto", callback, 0);
    }

    /**
     * 加载并展示激励视频广告；广告位未配置或无可用 provider 时直接回调
     */
    public final void loadRewardAd(String moduleKey, Function0 callback, int retryCount) {
        if (activity.isFinishing()) {
            return;
        }
        // This check is repeated because loadRewardAd is public and can be entered directly, not
        // only through the two methods above.
        if (!prefs.getBoolean("privacy_agreed", false)) {
            callback.invoke();
            return;
        }

        AdManager adManager = AdManager.getInstance();
        String posId = adManager.getPosId(AdPlatform.TENCENT, AdType.REWARD_VIDEO);
        // With no configured ad slot the action runs straight away. The log notes whether any
        // Tencent config exists, to help tell a missing config apart from a missing slot.
        if (posId == null || posId.isEmpty()) {
            AdConfig config = adManager.getConfig(AdPlatform.TENCENT);
            Log.w(TAG, "Reward ad posId not configured, execute directly. AdConfig exists: "
                    + (config != null) + ", privacyAgreed: " + prefs.getBoolean("privacy_agreed", false));
            callback.invoke();
            return;
        }

        Log.d(TAG, "Loading reward ad with posId: " + posId + ", retry: " + retryCount);

        // 持有本次流程使用的广告 provider
        final Ref.ObjectRef providerHolder = new Ref.ObjectRef();

        Dialog loadingDialog = new Dialog(activity, R.style.CommonDialogPrivacy);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.dialog_common_reward_ad_loading);
        // The loading dialog cannot be cancelled by the user. It closes only through code such as
        // dismissOnce guarded by loadingDismissed.
        loadingDialog.setCancelable(false);

        Window window = loadingDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The loading dialog takes 60% of the screen width.
            params.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.6);
            window.setAttributes(params);
        }

        // 由广告回调使用的状态标记
        AtomicBoolean rewardVerified = new AtomicBoolean(false);
        AtomicBoolean adShown = new AtomicBoolean(false);
        // 防止同一流程内重复调用 show
        AtomicBoolean callbackFired = new AtomicBoolean(false);
        // 单次流程内只允许关闭一次 loading
        AtomicBoolean loadingDismissed = new AtomicBoolean(false);

        // 8 秒超时
        RewardTimeoutTask timeoutRunnable = new RewardTimeoutTask(this, loadingDialog, loadingDismissed, providerHolder, callback, adShown);

        // The listener receives every shared flag, the timeout runnable, posId and retryCount, so
        // it can coordinate with the timeout and the fallback.
        RewardAdListener adListener = new RewardAdListener(timeoutRunnable, this, providerHolder, loadingDialog, loadingDismissed,
                callbackFired, adShown, callback, rewardVerified, moduleKey, posId, retryCount);

        RewardAdPreloader preloader = RewardAdPreloader.getInstance();
        // This flow's listener is handed to the preloader. A null result means no preloaded ad is
        // available, and the code falls through to a fresh load.
        IRewardAdProvider preloaded = preloader.acquire(adListener);
        if (preloaded != null) {
            providerHolder.element = preloaded;
            Log.d(TAG, "Reward ad: using preloaded ad, show directly");
            loadingDialog.show();
            // The compareAndSet guarantees show is called at most once in this flow.
            if (callbackFired.compareAndSet(false, true)) {
                adShowing = true;
                preloaded.show();
                // 兜底任务，3 秒后执行
                DecompressTask fallbackRunnable = new DecompressTask(this, adShown, loadingDialog, preloaded, loadingDismissed, callback);
                // This branch posts only the 3-second fallback. The 8-second timeout is never
                // scheduled for a preloaded ad.
                mainHandler.postDelayed(fallbackRunnable, 3000);
            }
            return;
        }

        AdManager adManagerForProvider = AdManager.getInstance();
        AdPlatform platform = AdPlatform.TENCENT;
        IRewardAdProvider rewardAdProvider = adManagerForProvider.getRewardAdProvider(platform);
        // Without a provider the action runs and no loading dialog is shown.
        if (rewardAdProvider == null) {
            Log.w(TAG, "Reward ad provider not available, execute directly");
            callback.invoke();
            return;
        }
        providerHolder.element = rewardAdProvider;
        loadingDialog.show();
        // The timeout is posted before load starts, so it still fires if the provider never
        // reports back.
        mainHandler.postDelayed(timeoutRunnable, 8000);
        rewardAdProvider.load(activity, posId, adListener);
    }

    /**
     * 检查广告是否在冷却期内
     */
    public final boolean isInCooldown(String moduleKey) {
        String key = "reward_ad_last_show_time_".concat(moduleKey);
        long last = prefs.getLong(key, 0);
        // A value of 0 or less means no show time was ever recorded for this module.
        if (last <= 0) {
            return false;
        }
        long elapsed = SystemClock.elapsedRealtime() - last;
        // A negative elapsed value, meaning the stored time is ahead of the current uptime, counts
        // as not cooling down. For example, last = 100000 and now = 120000 give an elapsed of
        // 20000, which is in cooldown.
        return elapsed >= 0 && elapsed < COOLDOWN_MS;
    }

    /**
     * 获取冷却剩余时间（毫秒）
     */
    public final long getCooldownRemaining(String moduleKey) {
        String key = "reward_ad_last_show_time_".concat(moduleKey);
        long last = prefs.getLong(key, 0);
        if (last <= 0) {
            return 0;
        }
        long elapsed = SystemClock.elapsedRealtime() - last;
        // This mirrors isInCooldown. A negative elapsed value gives 0, and a time past the window
        // clamps to 0. With last = 100000 and now = 120000 the result is 10000 ms.
        long remaining = elapsed < 0 ? 0 : COOLDOWN_MS - elapsed;
        return remaining >= 0 ? remaining : 0;
    }

    /**
     * 检查网络是否可用
     */
    public final boolean isNetworkAvailable() {
        try {
            // Any exception while querying connectivity counts as offline.
            Object connectivityManagerObj = activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            android.net.ConnectivityManager connectivityManager =
                    connectivityManagerObj instanceof android.net.ConnectivityManager
                            ? (android.net.ConnectivityManager) connectivityManagerObj
                            : null;
            android.net.NetworkInfo activeNetwork = connectivityManager != null
                    ? connectivityManager.getActiveNetworkInfo()
                    : null;
            return activeNetwork != null && activeNetwork.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /** 单次流程内仅执行一次业务回调 */
    public static void invokeOnce(Function0 callback, AtomicBoolean fired) {
        // Only the first call with a given flag runs the callback. Every later call sharing that
        // flag does nothing, whatever thread it comes from.
        if (fired.compareAndSet(false, true)) {
            callback.invoke();
        }
    }

    /** 仅第一个调用者执行 dismiss，避免重复关闭 */
    public static void dismissOnce(Dialog dialog, AtomicBoolean dismissed) {
        // The flag is claimed even when the dialog is no longer showing, so no later caller will
        // try to dismiss it.
        if (dismissed.compareAndSet(false, true) && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
