/*
 * Opens the privacy policy from PrivacySettingsActivity and captures the intent it starts. That
 * intent is replayed into a new WebViewActivity twice, first with the default connectivity and
 * then after the active network is cleared, and each time the test reads the URL the WebView
 * shadow last loaded.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.privacy.PrivacySettingsActivity;
import com.ralvonia.decompressionking.ui.web.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import config.AppConfig;

/** The privacy policy opens in WebViewActivity: the address when online, the bundled copy offline. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Before
    public void freshConfig() {
        // Replaces the config singleton so nothing stored by an earlier test in the same JVM is
        // read here.
        AppConfig.instance = new AppConfig(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds a new activity on every call, so the connectivity check runs again on creation. The
     * title is asserted on each load.
     */
    static String loadedUrl(Intent page) {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void privacyPolicyLoadsOnlineOrFallsBackToTheAsset() {
        PrivacySettingsActivity privacy = Robolectric.buildActivity(PrivacySettingsActivity.class).setup().get();
        privacy.findViewById(R.id.item_privacy_policy).performClick();
        // The click only records the intent with Robolectric; getNextStartedActivity takes it
        // without launching the activity.
        Intent page = shadowOf(privacy).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://docs.example/app/PrivacyPolicy.html", loadedUrl(page));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the offline case; the same intent is then expected to load the
        // bundled asset.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("file:///android_asset/PrivacyPolicy.html", loadedUrl(page));
    }
}
