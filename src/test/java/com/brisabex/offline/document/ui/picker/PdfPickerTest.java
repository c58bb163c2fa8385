/*
 * Before each test, setUp fills external storage with a.pdf, b.pdf, notes.txt and docs/c.pdf,
 * registers MediaIndex as the media provider, grants all-files access, and opens the picker for
 * type "pdf" on its folder tab. The folder-tab tests read the adapter's items and tap rows by
 * name. The list-tab test reads the list fragment's filtered files, which come from the MediaIndex
 * rows. Both lists fill only after later main-looper passes, so every read polls the looper first.
 */
package com.brisabex.offline.document.ui.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import app.ui.binding2.PdfPickerBinding;

/** The PDF picker's rules: on its folder tab only the picked type is listed, one pick replaces another, Confirm needs a pick, back climbs out of a folder before it closes; its list tab shows the media index once per path, newest first, filtered by the search field. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PdfPickerTest {
    /**
     * Built fresh by setUp for each test.
     */
    private PdfPickerActivity picker;

    @Before
    public void setUp() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        new File(root, "docs").mkdirs();
        for (String name : new String[]{"a.pdf", "b.pdf", "notes.txt", "docs/c.pdf"}) {
            // Every file gets the same four bytes, %PDF; only the names and the folder differ.
            Files.write(new File(root, name).toPath(), new byte[]{'%', 'P', 'D', 'F'});
        }
        ShadowEnvironment.addExternalDir(root.getPath());
        Application app = RuntimeEnvironment.getApplication();
        // Registered under the "media" authority, so the media queries the list tab makes reach
        // MediaIndex.
        Robolectric.buildContentProvider(MediaIndex.class).create("media");
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The picker is opened for type "pdf" with no third argument.
        picker = Robolectric.buildActivity(PdfPickerActivity.class, PdfPickerActivity.createIntent(app, "pdf", null)).setup().get();
        ((PdfPickerBinding) picker.getBinding()).viewPager.setCurrentItem(0, false);
    }

    /** The media index the list tab queries: one file twice, rows without a path or a name. */
    public static class MediaIndex extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, selection, arguments and order and always returns the same five rows;
         * each row's four values are matched by position to the requested projection.
         */
        @Override public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            cursor.addRow(new Object[]{"old.pdf", "/x/old.pdf", 10L, 100L});
            cursor.addRow(new Object[]{"new.pdf", "/x/new.pdf", 20L, 300L});
            // An exact repeat of the first row, which must be listed only once.
            cursor.addRow(new Object[]{"old.pdf", "/x/old.pdf", 10L, 100L});
            // A row with no path and a row with no name; neither must be listed.
            cursor.addRow(new Object[]{"nopath.pdf", null, 1L, 200L});
            cursor.addRow(new Object[]{null, "/x/noname.pdf", 1L, 250L});
            return cursor;
        }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The names the folder tab lists, once they include the given one. */
    private java.util.List<String> names(String expected) throws InterruptedException {
        java.util.List<String> names = new java.util.ArrayList<>();
        // Up to 200 rounds of 20 ms, about 4 seconds; if the expected name never shows, the last
        // read is returned so the caller's assert reports the mismatch.
        for (int i = 0; i < 200 && !names.contains(expected); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            names.clear();
            app.audio.picker.FileListAdapter adapter = picker.fileBrowserFragment.getFileAdapter();
            // Before the fragment has its adapter there are no items, so an empty list is read.
            for (Object item : adapter == null ? java.util.Collections.emptyList() : adapter.items) names.add(((app.filebrowser.FileItem) item).name);
        }
        return names;
    }

    /** Taps the row of that name, scrolled into view. */
    private void tap(String name) throws InterruptedException {
        // A name that never appears gives position -1, and the holder lookup below then fails.
        int position = names(name).indexOf(name);
        RecyclerView list = picker.fileBrowserFragment.getView().findViewById(R.id.rv_files);
        // Scrolling and then idling lays out the row, so it has a view holder to click.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void listsOnlyThePickedTypeAndKeepsOnePick() throws Exception {
        // The folder comes first, then the PDFs; notes.txt is left out.
        assertEquals(Arrays.asList("docs", "a.pdf", "b.pdf"), names("b.pdf"));

        ((PdfPickerBinding) picker.getBinding()).button.performClick();
        // Confirm with nothing picked only shows the toast and keeps the picker open.
        assertEquals("请选择文件", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        tap("a.pdf");
        tap("b.pdf");
        // Tapping a.pdf and then b.pdf leaves only b.pdf, as a full path.
        assertEquals(Arrays.asList(new File(Environment.getExternalStorageDirectory(), "b.pdf").getPath()), picker.selectedPaths);
    }

    @Test
    public void backLeavesTheFolderThenCloses() throws Exception {
        tap("docs");
        assertEquals(Arrays.asList("c.pdf"), names("c.pdf"));

        // The first back climbs from docs to the root and keeps the picker open.
        picker.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(names("a.pdf").contains("a.pdf"));
        assertFalse(picker.isFinishing());

        picker.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(picker.isFinishing());
        // The second back closes the picker with no result, so the result code is RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    @Test
    public void listTabShowsEachIndexedFileOnceNewestFirstAndFilters() throws Exception {
        app.filebrowser.DocFileListFragment tab = picker.fileListFragment;
        // Polls until the index query has filled the list.
        for (int i = 0; i < 200 && tab.filteredFiles.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Object item : tab.filteredFiles) names.add(((app.filebrowser.DocFileItem) item).name);
        // The repeated row appears once, and the rows missing a path or a name are dropped; the
        // rest are ordered by their fourth value, largest first: new.pdf (300) before old.pdf
        // (100).
        assertEquals(Arrays.asList("new.pdf", "old.pdf"), names);

        android.widget.EditText search = tab.getView().findViewById(R.id.et_search);
        search.setText("zzz");
        // No match shows the empty text quoting the query.
        assertEquals("未找到\"zzz\"相关文件", ((android.widget.TextView) tab.getView().findViewById(R.id.tv_empty)).getText().toString());
        search.setText("OLD");
        // "OLD" matches old.pdf regardless of case, and the filter is checked without idling the
        // looper, straight after the text changes.
        assertEquals(1, tab.filteredFiles.size());
    }
}
