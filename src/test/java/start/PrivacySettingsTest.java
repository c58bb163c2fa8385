/*
 * Drives PrivacySettingsActivity against a fresh AppConfig; each action is a tap followed by
 * confirm. Granting consent starts ad setup with the app's positions and with the switch values
 * chosen beforehand. Revoking clears consent, and the status line follows both changes. The
 * switches write to AppConfig's preferences, so a newly built screen shows what was stored. Crash
 * reporting is checked through log lines tagged App.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralvonia.ad.core.AdManager;
import com.ralvonia.ad.core.AdPlatform;
import com.ralvonia.ad.core.AdType;
import com.ralvonia.decompressionking.App;
import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.privacy.PermissionInfoActivity;
import com.ralvonia.decompressionking.ui.privacy.PrivacySettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import config.AppConfig;

/** Privacy settings: revoking and granting consent, and the permission page. */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingsTest {

    @Before
    public void freshConfig() {
        AppConfig.instance = new AppConfig(RuntimeEnvironment.getApplication());
    }

    /**
     * Accepts the most recent dialog, then idles the main looper so the work it posted has run
     * before any assertion.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void consentCanBeRevokedAndGrantedAgain() {
        PrivacySettingsActivity privacy = Robolectric.buildActivity(PrivacySettingsActivity.class).setup().get();
        TextView status = privacy.findViewById(R.id.tv_consent_status);
        // A fresh AppConfig starts with consent not given, shown in the status line.
        assertEquals("未同意隐私政策", status.getText().toString());

        privacy.findViewById(R.id.item_enable_consent).performClick();
        confirm();
        assertTrue(AppConfig.getInstance().isPrivacyAgreed());
        assertEquals("已同意隐私政策", status.getText().toString());
        // Granting starts the ad SDK with the app's positions.
        assertEquals("YOUR_REWARD_POS_ID", AdManager.getInstance().getPosId(AdPlatform.TENCENT, AdType.REWARD_VIDEO));

        privacy.findViewById(R.id.item_revoke_consent).performClick();
        confirm();
        assertFalse(AppConfig.getInstance().isPrivacyAgreed());
        assertEquals("未同意隐私政策", status.getText().toString());

        privacy.findViewById(R.id.item_permission_info).performClick();
        assertEquals(PermissionInfoActivity.class.getName(), shadowOf(privacy).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void switchesReachTheCrashReportTheAdSdkAndTheMinorMode() {
        PrivacySettingsActivity privacy = Robolectric.buildActivity(PrivacySettingsActivity.class).setup().get();
        CompoundButton crash = privacy.findViewById(R.id.switch_crash_log);
        CompoundButton personalized = privacy.findViewById(R.id.switch_personalized_ad);
        CompoundButton minor = privacy.findViewById(R.id.switch_minor_mode);
        assertFalse(crash.isChecked() || personalized.isChecked() || minor.isChecked());
        // Switches flipped before consent is given are the values the ad setup picks up once
        // consent is granted.
        personalized.performClick();
        minor.performClick();
        privacy.findViewById(R.id.item_enable_consent).performClick();
        confirm();
        // crash logs stay off, so Bugly is skipped; the ad SDK starts with personalized ads
        assertTrue(ShadowLog.getLogsForTag("App").stream().anyMatch(log -> log.msg.contains("skip Bugly init")));
        assertTrue(AdManager.getInstance().getConfig(AdPlatform.TENCENT).isPersonalizedAdEnabled());
        // Minor mode is stored under minor_mode_enabled in AppConfig's preferences.
        assertTrue(AppConfig.getInstance().preferences.getBoolean("minor_mode_enabled", false));

        ShadowLog.clear();
        crash.performClick();
        // initBugly is called directly after the switch turns on. ShadowLog.clear above ensures
        // only lines from this call are checked, and none of them is the skip message.
        App.instance.initBugly();
        assertFalse(ShadowLog.getLogsForTag("App").stream().anyMatch(log -> log.msg.contains("skip Bugly init")));
        // the switches show what is stored when the screen opens again
        PrivacySettingsActivity again = Robolectric.buildActivity(PrivacySettingsActivity.class).setup().get();
        assertTrue(((CompoundButton) again.findViewById(R.id.switch_crash_log)).isChecked());
    }
}
