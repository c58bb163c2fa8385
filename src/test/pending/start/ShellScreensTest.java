package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.feedback.FeedbackActivity;
import com.ralvonia.decompressionking.ui.settings.SettingsActivity;
import com.ralvonia.decompressionking.ui.web.WebViewActivity;
import com.ralvonia.formatfactory.ui.audio.AudioConvertActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import config.AppConfig;

/** The app shell's screens: feedback, web pages and a format hub (settings: start/SettingsTest). */
@RunWith(RobolectricTestRunner.class)
public class ShellScreensTest {

    @Before
    public void freshConfig() {
        AppConfig.instance = new AppConfig(RuntimeEnvironment.getApplication());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void feedbackRefusesAnEmptyFormAndMailsAFilledOne() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(feedback).getNextStartedActivity());

        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("解压大文件时很慢");
        ((EditText) feedback.findViewById(R.id.et_contact)).setText("qq 123");
        feedback.findViewById(R.id.btn_submit).performClick();
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.startsWith("解压大文件时很慢"));
        assertTrue(body.contains("qq 123"));
    }

    @Test
    public void policyPagesOpenTheirLocalCopyWhenOffline() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.startPageWithFallback(host, "隐私政策", "http://docs.example/app/PrivacyPolicy.html", "PrivacyPolicy.html");
        Intent started = shadowOf(host).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("file:///android_asset/PrivacyPolicy.html", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void audioHubListsItsToolsAndOpensThePicker() {
        AudioConvertActivity hub = Robolectric.buildActivity(AudioConvertActivity.class).setup().get();
        RecyclerView tools = hub.findViewById(R.id.rv_tools);
        tools.measure(0, 0);
        tools.layout(0, 0, 1080, 4000);
        // A section header, then rows of two tools.
        assertNotEquals(0, tools.getAdapter().getItemCount());
        tools.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_left).performClick();
        Intent picker = shadowOf(hub).getNextStartedActivity();
        assertEquals("com.brisabex.offline.audio.ui.picker.AudioFilePickerActivity", picker.getComponent().getClassName());
        assertEquals("audio_format_convert", hub.category);
    }
}
