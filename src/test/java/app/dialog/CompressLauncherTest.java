/*
 * Checks CompressLauncher.startCompress from a plain BaseActivity host. An empty list must show
 * the select-at-least-one toast and start nothing. A two-path list must start
 * CompressConfigActivity with those paths under file_paths and a compress_type of 0.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.compress.CompressConfigActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The selection screens' hand-over to the compress settings screen. */
@RunWith(RobolectricTestRunner.class)
public class CompressLauncherTest {

    @Test
    public void anEmptySelectionIsRefusedAndAFullOneOpensTheCompressScreenWithItsOwnCopy() {
        // Reuses the host activity from RewardAdGateTest, which only sets the app theme before
        // BaseActivity's own onCreate.
        RewardAdGateTest.HostActivity activity = Robolectric.buildActivity(RewardAdGateTest.HostActivity.class).setup().get();

        CompressLauncher.startCompress(activity, new ArrayList<>());
        assertEquals(activity.getString(R.string.toast_select_at_least_one), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ArrayList<String> files = new ArrayList<>(List.of("/sdcard/a.txt", "/sdcard/b.jpg"));
        CompressLauncher.startCompress(activity, files);
        // Clearing the caller's list after the call shows that the intent holds its own copy. If
        // the extra were the same ArrayList, the path check below would see an empty list and
        // fail.
        files.clear();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompressConfigActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(List.of("/sdcard/a.txt", "/sdcard/b.jpg"), intent.getStringArrayListExtra("file_paths"));
        // The default of -1 makes a missing extra fail this check instead of passing as 0.
        assertEquals(0, intent.getIntExtra("compress_type", -1));
    }
}
