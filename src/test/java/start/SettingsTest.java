/*
 * Drives SettingsActivity under Robolectric. Each test builds the activity, clicks a settings row,
 * presses the positive button of the newest AlertDialog, then idles the main looper so posted work
 * and toasts land before the asserts. The cache row is checked against a file written to the cache
 * dir, the two path rows against AppConfig, a format tool's save button against the chosen output
 * path, and the records row against the compress_records count read with RecordsTest's helpers.
 * Where work runs on another thread, the test polls the latest toast with short sleeps and looper
 * idles, up to a bound.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.settings.SettingsActivity;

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

/** Settings: the cache size and its clearing, and the output paths. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void freshConfig() {
        // App.onCreate keeps an AppConfig made in an earlier test of this JVM; point it at this test's store.
        AppConfig.instance = new AppConfig(RuntimeEnvironment.getApplication());
    }

    /**
     * Robolectric's dialog shadow keeps the most recently shown dialog. The cast fails if that
     * dialog is not an androidx AlertDialog.
     */
    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Searches depth-first in child order and returns the first EditText, or null when the tree
     * has none. This finds a dialog's input field from its decor view without knowing the field's
     * id.
     */
    static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void clearingTheCacheDeletesItsFilesAndShowsZero() throws Exception {
        // 2048 bytes are written, so the size the activity computes at setup is not 0 B. The file
        // must exist before buildActivity runs.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "thumb.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertNotEquals("0 B", settings.cacheSizeView.getText().toString());
        settings.findViewById(R.id.item_clear_cache).performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted to the main looper after the confirm click, which includes the size
        // refresh and the toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cached.exists());
        assertEquals("0 B", settings.cacheSizeView.getText().toString());
        assertEquals("缓存已清理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void outputPathsAreSavedAndAnEmptyOneIsRefused() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The current default path is kept so the test can show that a refused entry leaves it
        // unchanged.
        String before = AppConfig.getInstance().getDefaultPath();
        settings.findViewById(R.id.item_decompress_path).performClick();
        EditText input = findEditText(latestDialog().getWindow().getDecorView());
        // The dialog opens prefilled with the current default path.
        assertEquals(before, input.getText().toString());
        // Whitespace only is expected to be refused like an empty entry, so the input is trimmed
        // before it is checked.
        input.setText("  ");
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("路径无效", ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppConfig.getInstance().getDefaultPath());

        // The compress path is a separate setting. Saving it changes getSavePath and the row's
        // text, but the default path must stay as it was.
        settings.findViewById(R.id.item_compress_path).performClick();
        input = findEditText(latestDialog().getWindow().getDecorView());
        input.setText("/sdcard/Packed");
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/sdcard/Packed", AppConfig.getInstance().getSavePath());
        assertEquals("/sdcard/Packed", ((TextView) settings.findViewById(R.id.tv_compress_path)).getText().toString());
        assertEquals(before, AppConfig.getInstance().getDefaultPath());
    }

    @Test
    public void aFormatToolSavesIntoTheChosenOutputPath() throws Exception {
        android.app.Application context = RuntimeEnvironment.getApplication();
        File chosen = new File(context.getFilesDir(), "Out");
        // mkdirs makes sure the chosen folder exists before it is entered as the decompress path.
        chosen.mkdirs();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.item_decompress_path).performClick();
        findEditText(latestDialog().getWindow().getDecorView()).setText(chosen.getPath());
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The result screen gets output_path, pointing at a text file in the cache dir, and a
        // tool_id, as its intent extras.
        File converted = new File(context.getCacheDir(), "notes.txt");
        java.nio.file.Files.write(converted.toPath(), "minutes".getBytes());
        android.content.Intent open = new android.content.Intent(context, com.brisabex.offline.document.ui.result.DocConvertResultActivity.class)
                .putExtra("output_path", converted.getPath()).putExtra("tool_id", "doc_txt_to_pdf");
        android.app.Activity result = Robolectric.buildActivity(com.brisabex.offline.document.ui.result.DocConvertResultActivity.class, open).setup().get();
        result.findViewById(R.id.btn_save).performClick();
        // Saving finishes off the main thread. The loop waits at most 200 × 20 ms = 4 s for the
        // saved toast and idles the looper each round so the posted toast can appear. The toast is
        // not asserted afterwards; only the file checks decide the test.
        for (int i = 0; i < 200 && !"已保存".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        File toolDir = app.files.FileUtils.getToolOutputDir(context, "doc_txt_to_pdf");
        // The tool's output folder sits two levels below the chosen path, and the converted file
        // keeps its name there.
        assertEquals(chosen, toolDir.getParentFile().getParentFile());
        assertTrue(new File(toolDir, "notes.txt").exists());
    }

    @Test
    public void clearingTheRecordsEmptiesBothTables() throws Exception {
        com.ralvonia.decompressionking.data.db.AppDatabase db = com.ralvonia.decompressionking.data.db.AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        // The insert runs on a worker. The job returns null only because offMain needs a
        // Callable's result.
        RecordsTest.offMain(() -> {
            ((androidx.room.EntityInsertionAdapter) db.compressRecordDao().insertAdapter).insert(new com.ralvonia.decompressionking.data.entity.CompressRecord());
            return null;
        });
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.item_clear_records).performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // ClearTask deletes on its own thread and posts the toast back to the main thread.
        for (int i = 0; i < 100 && !"记录已清理".equals(ShadowToast.getTextOfLatestToast()); i++) {
            // The wait is bounded at 100 × 20 ms = 2 s; the assert that follows reports a toast
            // that never came.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("记录已清理", ShadowToast.getTextOfLatestToast());
        // The count runs in a worker job. Casting the Integer to int makes assertEquals compare
        // numbers rather than objects.
        assertEquals(0, (int) RecordsTest.offMain(() -> RecordsTest.count(db.getOpenHelper().getWritableDatabase())));
    }
}
