/*
 * Wraps the SDK's rewarded-video object so the app's RewardAdCallback receives its events, and
 * tracks whether an ad has loaded and whether its video is cached. load() first tears down any
 * earlier ad, then builds a new RewardVideoAD whose listener forwards each SDK event to whatever
 * callback sits in activeCallback at that moment. This lets setCallback() retarget events and
 * destroy() silence them. The adLoaded flag is set by the listener and cleared on close, error or
 * destroy, and it gates show() and isReady(). So load() must run before either of them does
 * anything.
 */
package com.ralvonia.ad.tencent;

import android.app.Activity;
import android.util.Log;

import com.ralvonia.ad.core.AdPlatform;
import com.ralvonia.ad.core.callback.RewardAdCallback;
import com.ralvonia.ad.core.provider.IRewardAdProvider;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * 腾讯广点通激励视频广告 Provider 实现
 * <p>
 * 封装 {@link RewardVideoAD} 生命周期管理、状态跟踪和回调转换。
 */
public class TencentRewardAdProvider implements IRewardAdProvider {

    private static final String TAG = "TencentRewardAd";
    private RewardVideoAD rewardVideoAD;
    /**
     * Set by onADLoad and cleared by onADClose, onError, load and destroy; show() refuses to
     * display while it is false.
     */
    private boolean adLoaded = false;
    /**
     * Read only by show() to decide whether to log a warning; it never blocks showing or affects
     * isReady().
     */
    private boolean videoCached = false;
    /**
     * 当前活动回调引用，destroy 时置空
     */
    private volatile RewardAdCallback activeCallback;

    @Override
    public void load(Activity activity, String posId, final RewardAdCallback callback) {
        // Resets state from any earlier load, so a stale adLoaded flag cannot let show() display
        // the new ad before it has loaded.
        destroy();
        adLoaded = false;
        videoCached = false;
        this.activeCallback = callback;

        rewardVideoAD = new RewardVideoAD(activity, posId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                Log.d(TAG, "onADLoad");
                adLoaded = true;
                // Copying the volatile field into a local means a concurrent setCallback or
                // destroy cannot null it between the check and the call; every listener method
                // below repeats this pattern.
                RewardAdCallback cb = activeCallback;
                if (cb != null) {
                    cb.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {
                Log.d(TAG, "onVideoCached");
                videoCached = true;
                RewardAdCallback cb = activeCallback;
                if (cb != null) {
                    cb.onVideoCached();
                }
            }

            @Override
            public void onADShow() {
                Log.d(TAG, "onADShow");
                RewardAdCallback cb = activeCallback;
                if (cb != null) {
                    cb.onAdShow();
                }
            }

            @Override
            public void onADExpose() {
                Log.d(TAG, "onADExpose");
                RewardAdCallback cb = activeCallback;
                if (cb != null) {
                    cb.onAdExposure();
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                Log.d(TAG, "onReward");
                RewardAdCallback cb = activeCallback;
                if (cb != null) {
                    cb.onReward(map);
                }
            }

            @Override
            public void onADClick() {
                Log.d(TAG, "onADClick");
                RewardAdCallback cb = activeCallback;
                if (cb != null) {
                    cb.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "onVideoComplete");
                RewardAdCallback cb = activeCallback;
                if (cb != null) {
                    cb.onVideoComplete();
                }
            }

            @Override
            public void onADClose() {
                Log.d(TAG, "onADClose");
                // After closing, the ad counts as used: show() logs and does nothing, and
                // isReady() is false until load() runs again.
                adLoaded = false;
                videoCached = false;
                RewardAdCallback cb = activeCallback;
                if (cb != null) {
                    cb.onAdClosed();
                }
            }

            @Override
            public void onError(AdError error) {
                Log.w(TAG, "onError: " + error.getErrorCode() + " - " + error.getErrorMsg());
                adLoaded = false;
                videoCached = false;
                RewardAdCallback cb = activeCallback;
                if (cb != null) {
                    // Converts the SDK error into the core AdError type, keeping its code and
                    // message and tagging the platform.
                    cb.onAdError(new com.ralvonia.ad.core.AdError(
                            error.getErrorCode(), error.getErrorMsg(), AdPlatform.TENCENT));
                }
            }
        });

        // Loading is asynchronous; the outcome arrives through the listener above, starting with
        // onADLoad or onError.
        rewardVideoAD.loadAD();
    }

    @Override
    public void show() {
        if (rewardVideoAD != null && adLoaded) {
            // Warns only when both checks fail, e.g. adLoaded true, videoCached false and isValid
            // false; showAD is still called afterwards.
            if (!videoCached && !rewardVideoAD.isValid()) {
                Log.w(TAG, "show() called but video not cached yet, adLoaded="
                        + adLoaded + ", videoCached=" + videoCached
                        + ", isValid=" + rewardVideoAD.isValid());
            }
            rewardVideoAD.showAD();
        } else {
            Log.w(TAG, "show() called but ad not ready, adLoaded=" + adLoaded
                    + ", rewardVideoAD=" + (rewardVideoAD != null));
        }
    }

    @Override
    public boolean isReady() {
        // Ready means loaded, not yet shown and still valid according to the SDK; videoCached is
        // not checked, so a valid but uncached ad counts as ready.
        return rewardVideoAD != null && adLoaded && !rewardVideoAD.hasShown() && rewardVideoAD.isValid();
    }

    @Override
    public void setCallback(RewardAdCallback callback) {
        // Retargets events of the current ad without reloading it; passing null silences them.
        this.activeCallback = callback;
    }

    @Override
    public void destroy() {
        // With the reference gone, show() only logs and isReady() returns false until the next
        // load().
        rewardVideoAD = null;
        adLoaded = false;
        videoCached = false;
        this.activeCallback = null;
    }
}
