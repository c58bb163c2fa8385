/*
 * Covers both answers to the splash's first-run consent dialog, each test starting from a new
 * AppConfig with consent unhandled. Agreeing records consent, configures the ad manager and holds
 * MainActivity back until the splash ad ends. Declining records refusal, starts MainActivity at
 * once and marks the dialog handled, so a later splash asks nothing.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.ralvonia.ad.core.AdManager;
import com.ralvonia.ad.core.AdPlatform;
import com.ralvonia.ad.core.AdType;
import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.main.MainActivity;
import com.ralvonia.decompressionking.ui.splash.SplashActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import config.AppConfig;

/** The first-run consent dialog of the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentTest {

    @Before
    public void freshConfig() {
        AppConfig.instance = new AppConfig(RuntimeEnvironment.getApplication());
    }

    @Test
    public void acceptingStartsTheAdSdkAndShowsTheSplashAdBeforeMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_privacy_agree).performClick();
        assertTrue(AppConfig.getInstance().isPrivacyAgreed());
        // A configured splash position shows the ad setup ran during the agree click.
        assertEquals("YOUR_SPLASH_POS_ID", AdManager.getInstance().getPosId(AdPlatform.TENCENT, AdType.SPLASH));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The ad fills the container while it shows; the main screen waits for its end.
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.fl_splash_ad_container)).getChildCount());
        // One second in, the ad is still showing and nothing has been started.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Three more seconds let the ad end, after which the splash starts MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningOpensMainAtOnceAndIsNotAskedAgain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_privacy_disagree).performClick();
        assertFalse(AppConfig.getInstance().isPrivacyAgreed());
        assertNotNull(shadowOf(splash).getNextStartedActivity());

        // Counting the dialogs shown so far lets the next check prove the second splash showed
        // none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // Without the dialog, the splash moves on to MainActivity within 600 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
