/*
 * Walks user journeys that start on the home screen and cross several activities, each one built
 * from the intent the previous screen started. Files live under a jobs folder of the emulated
 * external storage. The media store is a test content provider fed from
 * ArchiveJobsTest.MediaIndex.files. Background work is awaited by polling while idling the main
 * looper. Helpers build zips, follow started intents, find adapter rows and dialog inputs, so each
 * test reads as a series of taps and checks.
 */
package com.ralvonia.decompressionking.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.appfile.AppFileDetailActivity;
import com.ralvonia.decompressionking.ui.decompress.ArchiveListActivity;
import com.ralvonia.decompressionking.ui.decompress.DecompressActivity;
import com.ralvonia.decompressionking.ui.decompress.ExternalImportActivity;
import com.ralvonia.decompressionking.ui.decompress.FolderBrowserActivity;
import com.ralvonia.decompressionking.ui.compress.CompressConfigActivity;
import com.ralvonia.decompressionking.ui.fileselect.DeepScanActivity;
import com.ralvonia.decompressionking.ui.fileselect.DocumentSelectActivity;
import com.ralvonia.decompressionking.ui.fileselect.MediaSelectActivity;
import com.ralvonia.decompressionking.ui.main.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import net.lingala.zip4j.ZipFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

/** The import guide, the folder browser, the app file detail, the document row's file options, the PDF selector and its deep scan, each reached from the home. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveBrowseJobsTest {
    /**
     * Root of all test files, set in setUp; zips and documents are created under it.
     */
    private File work;
    /**
     * Content of every file the tests write, so extracted files can be compared byte for byte.
     */
    private final byte[] hello = "hello archive".getBytes();

    @Before
    public void setUp() throws Exception {
        work = new File(Environment.getExternalStorageDirectory(), "jobs");
        work.mkdirs();
        // The media index is a static list shared with ArchiveJobsTest, so it is emptied before
        // each test; otherwise files from an earlier test would show up in the lists.
        ArchiveJobsTest.MediaIndex.files.clear();
        // A fresh AppConfig singleton so that no settings carry over between tests.
        config.AppConfig.instance = new config.AppConfig(org.robolectric.RuntimeEnvironment.getApplication());
        // Gives the storage 1 << 20 blocks in total, free and available, so free-space checks made
        // before writing pass.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        // Registers the work folder as an external storage directory of the emulated device.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir(work.getPath());
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Grants all-files access through app ops, so screens that check for it go ahead instead
        // of asking for the permission.
        shadowOf((android.app.AppOpsManager) app.getSystemService(android.content.Context.APP_OPS_SERVICE)).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
    }

    /**
     * Takes the next intent the screen started, which consumes it, and checks that it targets the
     * expected activity. It then builds that activity from the intent through create, start and
     * resume, so extras reach it as in a real launch.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static ArchiveListActivity archiveList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles the main looper so work the home screen posted during setup runs before the card
        // is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.card_decompress).performClick();
        return next(main, ArchiveListActivity.class);
    }

    /**
     * Polls up to 400 times with 25 ms sleeps, about 10 s in all, idling the main looper each
     * round so results posted from background threads are delivered. It doesn't fail on timeout,
     * so the caller's next assertion shows the failure. A final idle runs whatever the last round
     * posted.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A zip of a.txt and docs/b.txt. */
    private File zip(File dir, String name) throws Exception {
        // The sources go in a src-<name> folder beside the archives, so zips with different names
        // don't share or overwrite their sources.
        File src = new File(work, "src-" + name);
        new File(src, "docs").mkdirs();
        Files.write(new File(src, "a.txt").toPath(), hello);
        Files.write(new File(src, "docs/b.txt").toPath(), hello);
        dir.mkdirs();
        File zip = new File(dir, name);
        // addFile stores a.txt at the archive root and addFolder keeps the folder name, giving the
        // entry docs/b.txt; try-with-resources closes the ZipFile before the archive is read.
        try (ZipFile out = new ZipFile(zip)) {
            out.addFile(new File(src, "a.txt"));
            out.addFolder(new File(src, "docs"));
        }
        return zip;
    }

    private static void decompressAndWait(DecompressActivity decompress) throws InterruptedException {
        // Starts extraction, then waits until the activity clears its isDecompressing flag.
        decompress.startButton.performClick();
        waitFor(() -> !decompress.isDecompressing.get());
    }

    private static android.view.View row(RecyclerView list, int position) {
        // Idles first so the adapter's pending changes are laid out; without a laid-out holder,
        // findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ExternalImportActivity importGuide(ArchiveListActivity list) {
        // The archive list's tip banner opens the import guide.
        list.tipBanner.performClick();
        return next(list, ExternalImportActivity.class);
    }

    @Test
    public void importGuideOfTheArchiveListPicksAnArchiveThatIsCopiedAndExtracted() throws Exception {
        ExternalImportActivity guide = importGuide(archiveList());
        // Row 0 of the guide's tutorials asks the system picker for a document.
        row(guide.findViewById(R.id.rv_tutorials), 0).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(guide).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        // the system picker hands back another app's document
        Uri picked = Uri.parse("content://mail.attachments/7");
        // The resolver serves the test zip's bytes for that content URI, standing in for the
        // picked document.
        shadowOf(guide.getContentResolver()).registerInputStream(picked, new java.io.FileInputStream(zip(work, "mail.zip")));
        // Delivers the picker's result to the guide, as if the user had chosen the document.
        shadowOf(guide).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Intent opened = null;
        // Polls up to 100 times, 50 ms apart, idling the main looper, until the guide starts the
        // next screen, since the copy may finish after receiveResult returns.
        for (int i = 0; i < 100 && opened == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(guide).getNextStartedActivity();
        }
        assertEquals(DecompressActivity.class.getName(), opened.getComponent().getClassName());
        File copy = new File(opened.getStringExtra("file_path"));
        // The picked document is copied into a folder named Import, and that copy, not the content
        // URI, is what gets decompressed.
        assertEquals("Import", copy.getParentFile().getName());
        DecompressActivity decompress = Robolectric.buildActivity(DecompressActivity.class, opened).setup().get();
        decompressAndWait(decompress);
        // Extraction goes into a folder inside outputDirectory named after the archive without
        // ".zip".
        File out = new File(decompress.outputDirectory, copy.getName().replace(".zip", ""));
        assertArrayEquals(hello, Files.readAllBytes(new File(out, "a.txt").toPath()));
        assertArrayEquals(hello, Files.readAllBytes(new File(out, "docs/b.txt").toPath()));
    }

    @Test
    public void viewFilesAfterDecompressingBrowsesTheOutputFolderDownAndBackUp() throws Exception {
        // The index lists the zip, so the archive list finds it through the media provider
        // registered next.
        ArchiveJobsTest.MediaIndex.files.add(zip(work, "photos.zip"));
        // Registers the test provider under the authority "media", so the app's MediaStore queries
        // read the shared file list.
        Robolectric.setupContentProvider(ArchiveJobsTest.MediaIndex.class, "media");
        ArchiveListActivity list = archiveList();
        // The list loads off the main thread, so the test waits for its first item.
        waitFor(() -> list.archiveAdapter.getItemCount() > 0);
        row(list.archiveList, 0).performClick();
        DecompressActivity decompress = next(list, DecompressActivity.class);
        decompressAndWait(decompress);
        // The completion dialog's negative button is expected to finish the decompress screen and
        // open the output folder.
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        done.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(decompress.isFinishing());
        FolderBrowserActivity browser = next(decompress, FolderBrowserActivity.class);
        File out = new File(browser.rootPath);
        assertEquals(new File(decompress.outputDirectory, "photos").getAbsolutePath(), out.getAbsolutePath());
        // The output folder holds a.txt and the docs folder, so two rows.
        assertEquals(2, browser.fileAdapter.getItemCount());
        File docs = new File(out, "docs");
        // The row index comes from the adapter's own file list, so the test doesn't depend on sort
        // order.
        row(browser.fileList, browser.fileAdapter.files.indexOf(docs)).performClick();
        assertEquals(docs.getAbsolutePath(), browser.currentPath);
        assertEquals(java.util.List.of(new File(docs, "b.txt")), browser.fileAdapter.files);
        // back goes up to the output folder, then closes the screen instead of leaving it
        browser.findViewById(R.id.iv_back).performClick();
        assertEquals(browser.rootPath, browser.currentPath);
        browser.findViewById(R.id.iv_back).performClick();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void weChatRowOfTheImportGuideScansWeChatsFilesAndItsArchiveTabOpensOne() throws Exception {
        // Download/WeiXin under external storage is where this journey's files are placed, and the
        // app screen must find them there.
        File received = new File(Environment.getExternalStorageDirectory(), "Download/WeiXin");
        File zip = zip(received, "received.zip");
        Files.write(new File(received, "note.txt").toPath(), hello);
        ExternalImportActivity guide = importGuide(archiveList());
        // Row 2 of the guide opens the file screen for the package checked next.
        row(guide.findViewById(R.id.rv_tutorials), 2).performClick();
        AppFileDetailActivity appFiles = next(guide, AppFileDetailActivity.class);
        assertEquals("com.tencent.mm", appFiles.packageName);
        // The scan counts as finished when the result layout becomes visible.
        waitFor(() -> appFiles.resultStateLayout.getVisibility() == android.view.View.VISIBLE);
        // Both files count: the zip and note.txt.
        assertEquals(2, appFiles.adapter.getItemCount());
        // the archive tab keeps the zip only
        appFiles.layoutFileTabs.getChildAt(1).performClick();
        assertEquals(java.util.List.of(zip), appFiles.adapter.files);
        row(appFiles.rvFiles, 0).performClick();
        // Tapping an archive opens the decompress screen with the archive's path in file_path.
        Intent open = shadowOf(appFiles).getNextStartedActivity();
        assertEquals(DecompressActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(zip.getAbsolutePath(), open.getStringExtra("file_path"));
    }

    /**
     * Depth-first search for the first EditText under a view, because the rename dialog's input is
     * found by type rather than by id; returns null if there is none.
     */
    private static EditText editTextIn(android.view.View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = editTextIn(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the "more" button of the document's row and returns the file-options sheet it opens. */
    private static Dialog fileOptions(DocumentSelectActivity select, File document) {
        // The document's position is found by matching its path against the adapter items, which
        // are media.MediaItem. With no match, the position stays -1 and the row lookup fails.
        int position = -1;
        for (int i = 0; i < select.mAdapter.items.size(); i++) {
            if (document.getPath().equals(((media.MediaItem) select.mAdapter.items.get(i)).path)) position = i;
        }
        row(select.mRecyclerView, position).findViewById(R.id.iv_more).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void documentRowsMoreButtonRenamesOneDocumentAndDeletesAnother() throws Exception {
        File report = new File(work, "report.pdf");
        File old = new File(work, "old.pdf");
        Files.write(report.toPath(), hello);
        Files.write(old.toPath(), hello);
        ArchiveJobsTest.MediaIndex.files.add(report);
        ArchiveJobsTest.MediaIndex.files.add(old);
        Robolectric.setupContentProvider(ArchiveJobsTest.MediaIndex.class, "media");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The document category opens the document selector, which lists files from the media
        // index.
        main.findViewById(R.id.category_document).performClick();
        DocumentSelectActivity select = next(main, DocumentSelectActivity.class);
        // Waits until both indexed PDFs are loaded.
        waitFor(() -> select.mAdapter.getItemCount() == 2);

        fileOptions(select, report).findViewById(R.id.action_rename).performClick();
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the base name is typed; the extension is kept, giving summary.pdf in the same
        // folder.
        editTextIn(rename.getWindow().getDecorView()).setText("summary");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File summary = new File(work, "summary.pdf");
        assertTrue(summary.exists());
        assertFalse(report.exists());
        // the list is reloaded from the media index, which now holds the new name
        ArchiveJobsTest.MediaIndex.files.set(0, summary);
        // Waits for the reload that the rename triggered to finish before the next row lookup.
        waitFor(() -> !select.mLoading);

        fileOptions(select, old).findViewById(R.id.action_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Deletion runs in the background and is done once the file is gone and the latest toast
        // reads "deleted".
        waitFor(() -> !old.exists() && "已删除".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(old.exists());
        // Deleting one document must leave the renamed one alone.
        assertTrue(summary.exists());
    }

    @Test
    public void pdfCardListsThePdfsOfTheMediaIndexAndCompressesTheChosenOne() throws Exception {
        File a = new File(work, "a.pdf");
        File b = new File(work, "b.pdf");
        Files.write(a.toPath(), hello);
        Files.write(b.toPath(), hello);
        ArchiveJobsTest.MediaIndex.files.add(a);
        ArchiveJobsTest.MediaIndex.files.add(b);
        Robolectric.setupContentProvider(ArchiveJobsTest.MediaIndex.class, "media");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The PDF card opens the media selector in its PDF mode.
        main.findViewById(R.id.category_pdf).performClick();
        MediaSelectActivity select = next(main, MediaSelectActivity.class);
        waitFor(() -> select.pdfAdapter.getItemCount() == 2);
        android.view.View second = row(select.mediaList, 1);
        // Rows follow the index order, so b.pdf is second.
        assertEquals("b.pdf", ((android.widget.TextView) second.findViewById(R.id.tv_title)).getText().toString());
        second.performClick();
        // Tapping a row selects it, and the counter shows 1.
        assertEquals("1", select.selectedCountView.getText().toString());
        select.compressButton.performClick();
        Intent compress = shadowOf(select).getNextStartedActivity();
        assertEquals(CompressConfigActivity.class.getName(), compress.getComponent().getClassName());
        // Only the selected path is handed to the compress setup, as the file_paths string list.
        assertEquals(java.util.List.of(b.getAbsolutePath()), compress.getStringArrayListExtra("file_paths"));
        // select all takes both, in list order
        select.rightActionView.performClick();
        assertEquals("2", select.selectedCountView.getText().toString());
        select.compressButton.performClick();
        assertEquals(java.util.List.of(a.getAbsolutePath(), b.getAbsolutePath()), shadowOf(select).getNextStartedActivity().getStringArrayListExtra("file_paths"));
    }

    @Test
    public void deepScanOfThePdfSelectorFindsAPdfDeepInTheStorageAndCompressesIt() throws Exception {
        // A PDF sits two folders deep with a PNG beside it, and the media index stays empty, so
        // only a scan of the storage can find them.
        File deep = new File(work, "a/b");
        deep.mkdirs();
        File manual = new File(deep, "manual.pdf");
        Files.write(manual.toPath(), hello);
        Files.write(new File(deep, "photo.png").toPath(), hello);
        // The provider is registered with the empty index, so the selector's own list has nothing
        // to show.
        Robolectric.setupContentProvider(ArchiveJobsTest.MediaIndex.class, "media");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.category_pdf).performClick();
        MediaSelectActivity select = next(main, MediaSelectActivity.class);
        // the PDF selector's notice offers the deep scan of the whole storage for documents
        select.noticeBanner.performClick();
        DeepScanActivity scan = next(select, DeepScanActivity.class);
        // The scan runs in the background until mIsScanning turns false.
        waitFor(() -> !scan.mIsScanning.get());
        // Only the PDF is found; the PNG beside it is left out.
        assertEquals(java.util.List.of(manual), scan.mAdapter.files);
        // a long press picks the file in multi-select, and compress hands it on
        row(scan.findViewById(R.id.rv_results), 0).performLongClick();
        // The multi-select bottom bar's compress action hands the picked paths on.
        scan.mBottomMulti.findViewById(R.id.action_compress).performClick();
        Intent compress = shadowOf(scan).getNextStartedActivity();
        assertEquals(CompressConfigActivity.class.getName(), compress.getComponent().getClassName());
        assertEquals(java.util.List.of(manual.getAbsolutePath()), compress.getStringArrayListExtra("file_paths"));
    }
}
