/*
 * Drives the audio picker against a small external-storage tree built in setup: three audio files,
 * a text file, a folder holding one audio file and an empty folder. Setup marks privacy as agreed,
 * allows the all-files storage op and opens the picker in multi-select with a limit of two. The
 * helpers poll the folder tab's adapter until a wanted name appears and click rows through the
 * RecyclerView. Each assertion therefore sees the list after its asynchronous load.
 */
package com.brisabex.offline.audio.ui.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvonia.decompressionking.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.audio.picker.BrowserItem;
import app.audio.picker.FileListAdapter;
import app.binding2.AudioFilePickerBinding;

/** The audio picker's rules on its folder tab: only audio and folders holding audio are listed, max_count refuses one pick too many, a second tap drops a pick, back climbs out of a folder before it closes. */
@RunWith(RobolectricTestRunner.class)
public class AudioFilePickerTest {
    private AudioFilePickerActivity picker;
    private File root;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Written with commit() before the activity is built, so the flag is already stored when
        // the screen starts.
        app.getSharedPreferences("app_config", 0).edit().putBoolean("privacy_agreed", true).commit();
        root = Environment.getExternalStorageDirectory();
        new File(root, "music").mkdirs();
        new File(root, "empty").mkdirs();
        for (String name : new String[]{"a.mp3", "b.wav", "c.flac", "notes.txt", "music/d.mp3"}) {
            // Only the names matter to the tests; the three bytes of content are never checked.
            Files.write(new File(root, name).toPath(), new byte[]{1, 2, 3});
        }
        ShadowEnvironment.addExternalDir(root.getPath());
        // Allows the manage-external-storage app op for this process's uid and package.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        Intent intent = new Intent(app, AudioFilePickerActivity.class).putExtra("multi_select", true).putExtra("max_count", 2);
        picker = Robolectric.buildActivity(AudioFilePickerActivity.class, intent).setup().get();
        ((AudioFilePickerBinding) picker.getBinding()).viewPager.setCurrentItem(0, false);
    }

    /** The names the folder tab lists, once they include the given one. */
    private List<String> names(String expected) throws InterruptedException {
        List<String> names = new ArrayList<>();
        // Up to 200 rounds of idling the main looper and sleeping 20 ms, about four seconds; if
        // the name never shows, the last list read is returned and the caller's assertion fails.
        for (int i = 0; i < 200 && !names.contains(expected); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            names.clear();
            FileListAdapter adapter = (FileListAdapter) picker.audioFileBrowserFragment.adapter;
            // A null adapter counts as an empty list until the fragment has created one.
            for (Object item : adapter == null ? new ArrayList<>() : adapter.items) names.add(((BrowserItem) item).name);
        }
        return names;
    }

    /** Taps the row of that name, scrolled into view. */
    private void tap(String name) throws InterruptedException {
        // An absent name gives position -1, for which no view holder exists, so the click below
        // fails.
        int position = names(name).indexOf(name);
        RecyclerView list = picker.audioFileBrowserFragment.getView().findViewById(R.id.rv_files);
        list.scrollToPosition(position);
        // Idling lets the layout pass bind the scrolled-to row before its holder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void listsAudioAndKeepsAtMostMaxCount() throws Exception {
        List<String> names = names("c.flac");
        assertTrue(names.containsAll(Arrays.asList("music", "a.mp3", "b.wav", "c.flac")));
        assertFalse(names.contains("notes.txt") || names.contains("empty"));

        tap("a.mp3");
        tap("b.wav");
        // The third pick would exceed max_count 2, so it is refused with the hint toast.
        tap("c.flac");
        assertEquals(picker.getString(R.string.audio_picker_max_count_hint, 2), ShadowToast.getTextOfLatestToast());
        tap("a.mp3");
        // Tapping a.mp3 again dropped it, leaving only b.wav selected.
        assertEquals(Arrays.asList(new File(root, "b.wav").getPath()), picker.selectedPaths);
    }

    @Test
    public void backLeavesTheFolderThenCloses() throws Exception {
        tap("music");
        assertEquals(Arrays.asList("d.mp3"), names("d.mp3"));

        picker.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(names("a.mp3").contains("a.mp3"));
        // The first back only returns to the root list.
        assertFalse(picker.isFinishing());

        picker.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(picker.isFinishing());
        // The second back at the root finishes with RESULT_CANCELED, so no selection is returned.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }
}
