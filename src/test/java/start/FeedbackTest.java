/*
 * Submits the feedback form twice. Empty, it must show the refusal toast and start nothing.
 * Filled, the started intent wraps a SENDTO mail intent whose body begins with the feedback text
 * and includes the contact.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.feedback.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The feedback form: an empty one is refused, a filled one goes out as an e-mail. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void emptyFormIsRefusedAndAFilledOneIsMailed() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(feedback).getNextStartedActivity());

        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("解压大文件时很慢");
        ((EditText) feedback.findViewById(R.id.et_contact)).setText("qq 123");
        feedback.findViewById(R.id.btn_submit).performClick();
        // The activity started is a wrapper; the mail intent itself is read from its EXTRA_INTENT
        // extra.
        Intent mail = shadowOf(feedback).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getData().toString());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The feedback text comes first in the body, with the contact appended after it.
        assertTrue(body.startsWith("解压大文件时很慢"));
        assertTrue(body.contains("qq 123"));
    }
}
