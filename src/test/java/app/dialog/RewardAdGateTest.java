/*
 * Checks the three gates in front of the reward ad for compress and decompress jobs: privacy
 * consent, network and cooldown. Each outcome is recorded in outcomes through a RewardAdListener.
 * A held or refused job is also checked for the toast it shows and for the absence of an ad
 * dialog. Cooldown is driven by writing show times straight into AppConfig's prefs and advancing
 * Robolectric's clock.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.ralvonia.decompressionking.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.RewardAdHelper;
import base.BaseActivity;
import config.AppConfig;
import kotlin.Unit;

/** The gates in front of the compress/decompress reward ad: privacy, network and cooldown. */
@RunWith(RobolectricTestRunner.class)
public class RewardAdGateTest {

    /**
     * Minimal host for RewardAdManager: it sets the app theme before BaseActivity.onCreate, so
     * that themed views can inflate.
     */
    public static class HostActivity extends BaseActivity {
        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Host for RewardAdHelper, which needs an app.base.BaseActivity. Its binding is a lambda whose
     * getRoot returns a bare View, and setupViews does nothing.
     */
    public static class ToolHost extends app.base.BaseActivity<androidx.viewbinding.ViewBinding> {
        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
        @Override public androidx.viewbinding.ViewBinding createBinding() { View root = new View(this); return () -> root; }
        @Override public void setupViews() {}
    }

    /**
     * Outcomes in the order the listener received them. A job held in cooldown adds nothing, which
     * leaves the list empty.
     */
    private final List<String> outcomes = new ArrayList<>();
    private final RewardAdListener listener = new RewardAdListener() {
        @Override public void onUnlock() { outcomes.add("unlock"); }
        @Override public void onFail() { outcomes.add("fail"); }
    };
    private BaseActivity activity;

    @Before
    public void setUp() {
        // A fresh AppConfig on each test's application starts every test without privacy consent.
        // The first test relies on this to get its first fail.
        AppConfig.instance = new AppConfig(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    @Test
    public void withoutConsentOrNetworkTheJobIsToldTheAdFailedAndNoAdLoads() {
        // Without consent the job is failed at once, before any network check.
        RewardAdManager.showAd(activity, listener);
        assertEquals(List.of("fail"), outcomes);

        AppConfig.getInstance().setPrivacyAgreed(true);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the network gate.
        shadowOf(cm).setActiveNetworkInfo(null);
        RewardAdManager.showAd(activity, listener);
        // Runs what was posted to the main looper, so the no-network outcome and toast exist
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("fail", "fail"), outcomes);
        assertEquals(activity.getString(R.string.reward_ad_no_network_toast), ShadowToast.getTextOfLatestToast());
        // No dialog means the ad was never offered.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void duringTheCooldownTheJobIsHeldWithTheSecondsLeft() {
        AppConfig.getInstance().setPrivacyAgreed(true);
        // Before any show time is stored, there is no cooldown.
        assertFalse(RewardAdManager.checkCooldown(activity));
        AppConfig.getInstance().prefs.edit()
                .putLong("reward_ad_last_show_time_compress_decompress", SystemClock.elapsedRealtime()).apply();
        // Idling 10 seconds advances SystemClock.elapsedRealtime. The expected 20 seconds left
        // therefore implies a 30-second cooldown: 30 minus the 10 idled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertTrue(RewardAdManager.checkCooldown(activity));
        assertEquals(activity.getString(R.string.reward_ad_cooldown_toast, 20), ShadowToast.getTextOfLatestToast());
        RewardAdManager.showAd(activity, listener);
        // A job held in cooldown gets neither unlock nor fail.
        assertTrue(outcomes.isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aShowTimeStoredBeforeARebootHoldsNoJobInCooldown() {
        AppConfig.getInstance().setPrivacyAgreed(true);
        // elapsedRealtime restarts at boot, so a stored time an hour ahead of the current one can
        // only have been written before a reboot. The gate must treat it as expired, not as a
        // cooldown lasting over an hour.
        long lastBoot = SystemClock.elapsedRealtime() + 3_600_000L;
        AppConfig.getInstance().prefs.edit().putLong("reward_ad_last_show_time_compress_decompress", lastBoot)
                .putLong("reward_ad_last_show_time_gif", lastBoot).apply();

        assertFalse(RewardAdManager.checkCooldown(activity));
        // The gif key goes through RewardAdHelper instead of RewardAdManager. With its stored time
        // also from before a reboot, it must show the ad dialog with no cooldown toast.
        new RewardAdHelper(Robolectric.buildActivity(ToolHost.class).setup().get()).showRewardAd("gif", () -> Unit.INSTANCE);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
