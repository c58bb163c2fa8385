/*
 * Reacts to splash ad events on behalf of SplashActivity: a successful load clears the activity's
 * pending handler work, and both dismissal and error call navigateToMain, so the user leaves the
 * splash screen either way. The other events only log or do nothing.
 */
package splashads;

import android.util.Log;

import com.ralvonia.ad.core.AdError;
import com.ralvonia.ad.core.callback.SplashAdCallback;
import com.ralvonia.decompressionking.ui.splash.SplashActivity;

/**
 * 开屏广告回调：广告关闭或出错后跳转主页。
 * Kind 0 is the only kind SplashActivity passes.
 */
public final class AdLoadCallback implements SplashAdCallback {
    public final SplashActivity activity;
    public final int kind;
    /**
     * Used only to tag the log line written when the ad is shown.
     */
    public final String posId;

    public AdLoadCallback(SplashActivity activity, int kind, String posId) {
        this.activity = activity;
        this.kind = kind;
        this.posId = posId;
    }

    @Override
    public void onAdLoaded() {
        // The 4 s fallback only bounds the wait for the load; a loaded ad runs to its dismissal.
        activity.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onAdShow() {
        Log.d("SplashActivity", "Splash ad shown, posId: " + posId);
    }

    @Override
    public void onAdTick(long millisUntilFinished) {
    }

    @Override
    public void onAdExposure() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdDismissed() {
        activity.navigateToMain();
    }

    @Override
    public void onAdError(AdError error) {
        Log.w("SplashActivity", "Splash ad error: " + error);
        // Same exit as dismissal, so a failed ad still moves the user on to the main screen.
        activity.navigateToMain();
    }
}
