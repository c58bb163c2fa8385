/*
 * Runs the app's archive screens end to end under Robolectric: each test builds real zip or 7z
 * archives in an external-storage folder, opens a screen either straight from an Intent or by
 * tapping a home card of MainActivity, works its views and fields, then reads the output back with
 * zip4j or Commons Compress. Background jobs are awaited with waitFor, which pumps the main looper
 * until a busy flag or adapter count changes. setUp resets the shared state each test leans on:
 * the static MediaIndex list, the AppConfig singleton, storage stats and the all-files access op.
 * Tests that need media queries register MediaIndex under the authority "media", so those screens
 * see exactly the files added to it.
 */
package com.ralvonia.decompressionking.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.compress.CompressConfigActivity;
import com.ralvonia.decompressionking.ui.decompress.ArchiveListActivity;
import com.ralvonia.decompressionking.ui.decompress.DecompressActivity;
import com.ralvonia.decompressionking.ui.files.FilesActivity;
import com.ralvonia.decompressionking.ui.fileselect.AudioSelectActivity;
import com.ralvonia.decompressionking.ui.fileselect.CompressFileSelectActivity;
import com.ralvonia.decompressionking.ui.fileselect.DocumentSelectActivity;
import com.ralvonia.decompressionking.ui.fileselect.DownloadFileActivity;
import com.ralvonia.decompressionking.ui.fileselect.FileSelectActivity;
import com.ralvonia.decompressionking.ui.fileselect.MediaSelectActivity;
import com.ralvonia.decompressionking.ui.main.MainActivity;
import com.ralvonia.decompressionking.ui.preview.ArchivePreviewActivity;

import app.filelist.CompressFileListFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** Decompress, preview and compress, each through its screen as the app opens it, on archives made here. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveJobsTest {
    /**
     * Folder "jobs" under external storage where every test writes its inputs, archives and
     * readback folders.
     */
    private File work;
    /**
     * Small text payload, written as a.txt and expected back byte for byte.
     */
    private final byte[] hello = "hello archive".getBytes();
    /**
     * 70000-byte payload, filled in setUp, written as b.bin or docs/b.bin and compared in full
     * after extraction.
     */
    private final byte[] blob = new byte[70000];

    @Before
    public void setUp() throws Exception {
        // mkdirs makes the folder if needed; the archives and inputs below all land in it.
        work = new File(Environment.getExternalStorageDirectory(), "jobs");
        work.mkdirs();
        // The list is static, so it outlives a single test in the same JVM; clearing it first
        // keeps one test's files out of another's media queries.
        MediaIndex.files.clear();
        // App.onCreate keeps an AppConfig made in an earlier test of this JVM (with its reward cooldown); point it at this test's store
        config.AppConfig.instance = new config.AppConfig(org.robolectric.RuntimeEnvironment.getApplication());
        // (byte)(i * 31) repeats every 256 bytes because 31 is odd, e.g. index 9 gives 279, stored
        // as 23, so the payload is not all zeros.
        for (int i = 0; i < blob.length; i++) blob[i] = (byte) (i * 31);
        // Reports 1 << 20 (1048576) total, free and available blocks for external storage, so
        // free-space queries there see a volume that is not empty or full.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        // a storage volume, and all-files access granted as the user would in the settings
        org.robolectric.shadows.ShadowEnvironment.addExternalDir(work.getPath());
        // Marks MANAGE_EXTERNAL_STORAGE as MODE_ALLOWED for this uid and package, which is what
        // the screens see once access is granted.
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf((android.app.AppOpsManager) app.getSystemService(android.content.Context.APP_OPS_SERVICE)).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
    }

    /** Taps a home card of the main screen and starts the screen it opens. */
    private static <T extends android.app.Activity> T openFromHome(int cardId, Class<T> screen) {
        // setup() runs the activity through create, start and resume; the idle then runs work
        // posted during that, so the card's click is handled on a ready screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(cardId).performClick();
        // Pops the Intent that MainActivity fired; after the class check the target screen is
        // built from that same Intent, so it receives the extras the card put in.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The device's media index (MediaStore's tables): every query answers with the files given, in the columns asked for (a clip lasts 4 s). */
    public static class MediaIndex extends android.content.ContentProvider {
        /**
         * Static and shared by every provider instance; queries read it live, so files must be
         * added before the screen queries.
         */
        public static final ArrayList<File> files = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        /**
         * uri, selection, args and order are ignored, so every table and filter answers with all
         * files, in the order they were added.
         */
        @Override public android.database.Cursor query(android.net.Uri uri, String[] columns, String selection, String[] args, String order) {
            // The cursor takes the caller's projection as its columns, so each row is filled in
            // that same column order.
            android.database.MatrixCursor rows = new android.database.MatrixCursor(columns);
            for (File f : files) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    // Example: a projection {"_id", "_data", "_size"} for the second file gives
                    // {2, its absolute path, its length}; every column not named below, _id
                    // included, gets the 1-based position.
                    switch (columns[i]) {
                        case "_data": row[i] = f.getAbsolutePath(); break;
                        case "_display_name": row[i] = f.getName(); break;
                        case "_size": row[i] = f.length(); break;
                        case "duration": row[i] = 4000; break;
                        // MediaStore keeps this column in seconds, so the millisecond lastModified
                        // is divided by 1000.
                        case "date_modified": row[i] = f.lastModified() / 1000; break;
                        // indexOf finds the first equal File, so a file added twice gets the same
                        // number in both of its rows.
                        default: row[i] = files.indexOf(f) + 1;
                    }
                }
                rows.addRow(row);
            }
            return rows;
        }
        /**
         * The index is read-only here: no type, insert gives null, delete and update report zero
         * rows.
         */
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Up to 400 rounds of idling the main looper then sleeping 25 ms, about 10 s in all; it
     * returns without failing when the condition never holds, leaving the assertions that follow
     * to fail.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One last idle delivers callbacks posted after the condition turned true, such as the
        // toast or the adapter update that ends a job.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Uses ZIP_STANDARD encryption.
     */
    private File zipWithPassword(String password) throws Exception {
        return zipWithPassword(password, EncryptionMethod.ZIP_STANDARD);
    }

    /**
     * Writes a.txt (hello) and b.bin (blob) into work, then locked.zip holding both, encrypted
     * with the given method and password; closing the ZipFile in try-with-resources ends the write
     * before the path is returned.
     */
    private File zipWithPassword(String password, EncryptionMethod method) throws Exception {
        File a = new File(work, "a.txt");
        Files.write(a.toPath(), hello);
        File b = new File(work, "b.bin");
        Files.write(b.toPath(), blob);
        File zip = new File(work, "locked.zip");
        ZipParameters params = new ZipParameters();
        params.setEncryptFiles(true);
        params.setEncryptionMethod(method);
        try (ZipFile out = new ZipFile(zip, password.toCharArray())) {
            out.addFile(a, params);
            out.addFile(b, params);
        }
        return zip;
    }

    @Test
    public void decompressAsksForThePasswordReportsAWrongOneAndExtractsWithTheRightOne() throws Exception {
        // Opened directly with the file_path extra, as the list screens pass it; the password card
        // must show because the entries are encrypted.
        File zip = zipWithPassword("secret");
        DecompressActivity activity = Robolectric.buildActivity(DecompressActivity.class,
                new Intent().putExtra("file_path", zip.getAbsolutePath())).setup().get();
        assertEquals(android.view.View.VISIBLE, activity.passwordCard.getVisibility());

        activity.passwordInput.setText("wrong");
        activity.startButton.performClick();
        // The toast is only checked after isDecompressing clears, so the failed job has finished
        // and posted its message.
        waitFor(() -> !activity.isDecompressing.get());
        // Exact text of the app's wrong-password message.
        assertEquals("密码不正确，请重新输入", ShadowToast.getTextOfLatestToast());

        activity.passwordInput.setText("secret");
        activity.startButton.performClick();
        waitFor(() -> !activity.isDecompressing.get());
        // The output folder takes the archive's name without extension; the failed attempt may
        // have left "locked", in which case the second run writes "locked(1)", so both names are
        // accepted.
        File out = new File(activity.outputDirectory, "locked(1)");
        if (!out.exists()) out = new File(activity.outputDirectory, "locked");
        assertArrayEquals(hello, Files.readAllBytes(new File(out, "a.txt").toPath()));
        assertArrayEquals(blob, Files.readAllBytes(new File(out, "b.bin").toPath()));
    }

    private File sevenZ() throws Exception {
        // two.7z holds one file entry a.txt and one directory entry docs, so a listing shows two
        // rows.
        File sevenZ = new File(work, "two.7z");
        try (SevenZOutputFile out = new SevenZOutputFile(sevenZ)) {
            SevenZArchiveEntry e = new SevenZArchiveEntry();
            e.setName("a.txt");
            out.putArchiveEntry(e);
            out.write(hello);
            out.closeArchiveEntry();
            SevenZArchiveEntry d = new SevenZArchiveEntry();
            d.setName("docs");
            d.setDirectory(true);
            out.putArchiveEntry(d);
            // Closing the output file writes the archive's headers, which readers need to list the
            // entries.
            out.closeArchiveEntry();
        }
        return sevenZ;
    }

    @Test
    public void previewListsTheEntriesOfA7z() throws Exception {
        File sevenZ = sevenZ();
        ArchivePreviewActivity activity = Robolectric.buildActivity(ArchivePreviewActivity.class,
                new Intent().putExtra("file_path", sevenZ.getAbsolutePath())).setup().get();
        RecyclerView list = activity.recyclerView;
        // The adapter is only set once the listing is done, so a non-null adapter is the signal to
        // stop waiting.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void compressWritesAZipThatReadsBackAndA7zThroughItsChip() throws Exception {
        File a = new File(work, "a.txt");
        Files.write(a.toPath(), hello);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(a.getAbsolutePath());
        // One path in the file_paths extra, the same form the selector screens send.
        CompressConfigActivity activity = Robolectric.buildActivity(CompressConfigActivity.class,
                new Intent().putStringArrayListExtra("file_paths", paths)).setup().get();
        activity.archiveNameInput.setText("packed");
        activity.startButton.performClick();
        waitFor(() -> !activity.isCompressing.get());
        // The archive lands in AppConfig's save path, named from the typed name plus the format's
        // extension.
        File zip = new File(config.AppConfig.getInstance().getSavePath(), "packed.zip");
        File back = new File(work, "back");
        // zip4j extracts into work/back, so the check reads the entry as a plain file.
        new ZipFile(zip).extractAll(back.getAbsolutePath());
        assertArrayEquals(hello, Files.readAllBytes(new File(back, "a.txt").toPath()));

        // the 7z chip is the second of the unlocked formats
        activity.formatChipGroup.getChildAt(1).performClick();
        // The chip sets selectedFormat at once, with no dialog, since 7z is among the unlocked
        // formats.
        assertEquals("7z", activity.selectedFormat);
        activity.startButton.performClick();
        waitFor(() -> !activity.isCompressing.get());
        // Only the first entry is read, and its bytes compared with hello.
        try (SevenZFile in = new SevenZFile(new File(config.AppConfig.getInstance().getSavePath(), "packed.7z"))) {
            assertEquals("a.txt", in.getNextEntry().getName());
            byte[] got = new byte[hello.length];
            in.read(got);
            assertArrayEquals(hello, got);
        }
    }

    @Test
    public void compressSplitsAFileAndAFolderIntoOneZip() throws Exception {
        File a = new File(work, "a.txt");
        Files.write(a.toPath(), hello);
        File docs = new File(work, "docs");
        docs.mkdirs();
        Files.write(new File(docs, "b.bin").toPath(), blob);
        // One file and one folder; the folder's contents must come back under docs/ inside the
        // archive.
        ArrayList<String> paths = new ArrayList<>(java.util.List.of(a.getAbsolutePath(), docs.getAbsolutePath()));
        CompressConfigActivity activity = Robolectric.buildActivity(CompressConfigActivity.class,
                new Intent().putStringArrayListExtra("file_paths", paths)).setup().get();
        activity.archiveNameInput.setText("split");
        // Position 1 picks the first split size rather than the default at position 0; the
        // readback still opens split.zip with ZipFile.
        activity.splitSizeSpinner.setSelection(1);
        activity.startButton.performClick();
        waitFor(() -> !activity.isCompressing.get());
        File back = new File(work, "split");
        new ZipFile(new File(config.AppConfig.getInstance().getSavePath(), "split.zip")).extractAll(back.getAbsolutePath());
        assertArrayEquals(hello, Files.readAllBytes(new File(back, "a.txt").toPath()));
        assertArrayEquals(blob, Files.readAllBytes(new File(back, "docs/b.bin").toPath()));
    }

    @Test
    public void compressWithNothingSelectedEndsWithTheCodesMessage() throws Exception {
        // No file_paths extra at all, so the screen starts with an empty selection.
        CompressConfigActivity activity = Robolectric.buildActivity(CompressConfigActivity.class, new Intent()).setup().get();
        activity.archiveNameInput.setText("empty");
        activity.startButton.performClick();
        waitFor(() -> !activity.isCompressing.get());
        // contains rather than equals, so the toast may wrap the code's message in more text.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("没有选择要压缩的文件"));
    }

    @Test
    public void compressCardSelectsLocalFilesAndZipsThem() throws Exception {
        File a = new File(work, "a.txt");
        Files.write(a.toPath(), hello);
        CompressFileSelectActivity select = openFromHome(R.id.card_compress, CompressFileSelectActivity.class);
        // Tab 7 is the storage browser; its fragment is read back as a CompressFileListFragment.
        select.tabViews[7].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CompressFileListFragment local = (CompressFileListFragment) select.currentFragment;
        // Tapping the work folder's row opens it; the idle lets the new listing reach the adapter
        // before a.txt's row is looked up and tapped to select it.
        local.fileList.findViewHolderForAdapterPosition(local.fileAdapter.files.indexOf(work)).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        local.fileList.findViewHolderForAdapterPosition(local.fileAdapter.files.indexOf(a)).itemView.performClick();
        // The selected count is shown as text, so one pick reads "1".
        assertEquals("1", select.selectedCountView.getText().toString());
        select.goCompressButton.performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        // The screen is built from the selector's own Intent, so the picked path arrives as the
        // app would hand it over.
        CompressConfigActivity screen = Robolectric.buildActivity(CompressConfigActivity.class, next).setup().get();
        screen.archiveNameInput.setText("picked");
        screen.startButton.performClick();
        waitFor(() -> !screen.isCompressing.get());
        File back = new File(work, "picked");
        new ZipFile(new File(config.AppConfig.getInstance().getSavePath(), "picked.zip")).extractAll(back.getAbsolutePath());
        assertArrayEquals(hello, Files.readAllBytes(new File(back, "a.txt").toPath()));
    }

    @Test
    public void compressSelectorsWeChatTabListsWeChatsDownloadsAndCountsThePick() throws Exception {
        // A received-files folder under external storage that tab 4 is expected to list.
        File received = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg/Download");
        received.mkdirs();
        File notes = new File(received, "notes.txt");
        Files.write(notes.toPath(), hello);
        CompressFileSelectActivity select = openFromHome(R.id.card_compress, CompressFileSelectActivity.class);
        // Tab 4's fragment is read back as a FileListFragment, which loads its rows in the
        // background.
        select.tabViews[4].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        app.filelist.FileListFragment weChat = (app.filelist.FileListFragment) select.currentFragment;
        waitFor(() -> weChat.adapter.getItemCount() > 0);
        // List equality: that folder's file is the only row.
        assertEquals(java.util.List.of(notes), weChat.adapter.files);
        weChat.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("1", select.selectedCountView.getText().toString());
        select.goCompressButton.performClick();
        // The pick leaves the selector as a one-item file_paths extra.
        assertEquals(java.util.List.of(notes.getAbsolutePath()), shadowOf(select).getNextStartedActivity().getStringArrayListExtra("file_paths"));
    }

    @Test
    public void archiveCardListsAnArchiveAndOpensItForDecompression() throws Exception {
        File zip = zipWithPassword("secret");
        // The file is added before the provider is registered and before the list screen queries
        // it.
        MediaIndex.files.add(zip);
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        ArchiveListActivity list = openFromHome(R.id.card_decompress, ArchiveListActivity.class);
        waitFor(() -> list.archiveAdapter.getItemCount() > 0);
        // The archive the index answered with is the first row of the list.
        assertEquals(zip, list.archiveAdapter.files.get(0));
        list.archiveList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(DecompressActivity.class.getName(), next.getComponent().getClassName());
        // A plain tap opens DecompressActivity with the archive's path in file_path.
        assertEquals(zip.getAbsolutePath(), next.getStringExtra("file_path"));
        // a long press starts multi-select with that archive chosen
        list.archiveList.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertTrue(list.isMultiSelectMode);
        // selectedPaths holds absolute paths, not File objects.
        assertTrue(list.archiveAdapter.selectedPaths.contains(zip.getAbsolutePath()));
    }

    @Test
    public void archiveListsFolderPickerRefusesAnEmptyConfirmAndHandsThePickedArchiveToDecompress() throws Exception {
        File zip = zipWithPassword("secret");
        // Registered with an empty list, so the zip is only reached through the folder picker.
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        ArchiveListActivity list = openFromHome(R.id.card_decompress, ArchiveListActivity.class);
        // fab_path_find opens FileSelectActivity; it is built from the Intent the list fired.
        list.findViewById(R.id.fab_path_find).performClick();
        FileSelectActivity picker = Robolectric.buildActivity(FileSelectActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("选择压缩包", picker.<android.widget.TextView>findViewById(R.id.tv_title).getText().toString());
        // Confirming with nothing picked shows a toast and starts nothing.
        picker.confirmView.performClick();
        assertEquals("请至少选择一个文件", ShadowToast.getTextOfLatestToast());
        // Tapping the work row opens that folder; the idle lets its listing arrive.
        picker.fileList.findViewHolderForAdapterPosition(picker.fileAdapter.files.indexOf(work)).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // in the folder the text and binary files are left out, the archive stays
        assertEquals(java.util.List.of(zip), picker.fileAdapter.files);
        // Row 0 is the only entry left, the zip, and tapping it picks it.
        picker.fileList.findViewHolderForAdapterPosition(0).itemView.performClick();
        picker.confirmView.performClick();
        DecompressActivity screen = Robolectric.buildActivity(DecompressActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        screen.passwordInput.setText("secret");
        screen.startButton.performClick();
        waitFor(() -> !screen.isDecompressing.get());
        // No failed attempt came first here, so the output folder is plain "locked".
        assertArrayEquals(hello, Files.readAllBytes(new File(new File(screen.outputDirectory, "locked"), "a.txt").toPath()));
    }

    @Test
    public void anAesZipsWrongPasswordShowsTheAppsMessage() throws Exception {
        // AES entries, to check that this encryption's wrong password also yields the app's own
        // message.
        File zip = zipWithPassword("secret", EncryptionMethod.AES);
        MediaIndex.files.add(zip);
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        ArchiveListActivity list = openFromHome(R.id.card_decompress, ArchiveListActivity.class);
        waitFor(() -> list.archiveAdapter.getItemCount() > 0);
        list.archiveList.findViewHolderForAdapterPosition(0).itemView.performClick();
        DecompressActivity screen = Robolectric.buildActivity(DecompressActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        screen.passwordInput.setText("wrong");
        screen.startButton.performClick();
        waitFor(() -> !screen.isDecompressing.get());
        assertEquals("密码不正确，请重新输入", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void archiveListSearchKeepsTheArchivesWhoseNameHoldsTheTypedWords() throws Exception {
        File locked = zipWithPassword("secret");
        File other = new File(work, "other.zip");
        // A byte copy, so the two archives differ only in name.
        Files.copy(locked.toPath(), other.toPath());
        MediaIndex.files.add(locked);
        MediaIndex.files.add(other);
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        ArchiveListActivity list = openFromHome(R.id.card_decompress, ArchiveListActivity.class);
        waitFor(() -> list.archiveAdapter.getItemCount() == 2);
        list.findViewById(R.id.btn_search).performClick();
        // Typed with spaces and in capitals, and asserted with no wait: the filter runs on the
        // text change, trims the words and ignores case, keeping only locked.zip.
        list.searchInput.setText(" LOCK ");
        assertEquals(java.util.List.of(locked), list.archiveAdapter.files);
    }

    @Test
    public void a7zIsLockedAndDecompressesAfterTheRewardAd() throws Exception {
        // the user agreed to the privacy terms at first start, so the ad SDK (the stand-in) is set up
        config.AppConfig.getInstance().setAccepted(true);
        // With the terms accepted, initAdSdk sets up the ad SDK that the reward offer below needs.
        com.ralvonia.decompressionking.App.instance.initAdSdk();
        DecompressActivity activity = Robolectric.buildActivity(DecompressActivity.class,
                new Intent().putExtra("file_path", sevenZ().getAbsolutePath())).setup().get();
        // Before any unlock, a 7z is marked as a locked format.
        assertTrue(activity.formatLocked);
        activity.startButton.performClick();
        // Start on a locked format shows the offer dialog rather than starting a job.
        android.app.Dialog offer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.btn_watch_ad).performClick();
        // Nothing is extracted yet; outputDirectory may still be null before any job has run.
        assertTrue(activity.outputDirectory == null || !new File(activity.outputDirectory, "two").exists());
        // the reward ad loads, plays to its reward and closes
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        // Ten seconds of looper time run the ad to its reward, which saves the unlock in
        // AppConfig.
        assertTrue(config.AppConfig.getInstance().isFormatUnlocked());
        waitFor(() -> !activity.isDecompressing.get());
        File out = new File(activity.outputDirectory, "two");
        assertArrayEquals(hello, Files.readAllBytes(new File(out, "a.txt").toPath()));
        // the unlock holds: the next 7z decompresses on the first tap (no ad offer, no cooldown toast)
        File next = new File(work, "next.7z");
        // sevenZ() rewrites two.7z and the copy is named next.7z, so its output folder is "next".
        Files.copy(sevenZ().toPath(), next.toPath());
        DecompressActivity again = Robolectric.buildActivity(DecompressActivity.class,
                new Intent().putExtra("file_path", next.getAbsolutePath())).setup().get();
        again.startButton.performClick();
        waitFor(() -> !again.isDecompressing.get());
        assertArrayEquals(hello, Files.readAllBytes(new File(again.outputDirectory, "next/a.txt").toPath()));
    }

    @Test
    public void imageCardListsThePicturesTheMediaIndexHoldsAndCompressesAChosenOne() throws Exception {
        File photo = new File(work, "photo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            // A real 4x4 PNG, so the file is a decodable image.
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaIndex.files.add(photo);
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        MediaSelectActivity select = openFromHome(R.id.category_image, MediaSelectActivity.class);
        // The image card opens the media screen with media type 0.
        assertEquals(0, select.mediaType);
        waitFor(() -> select.mediaAdapter.getItemCount() > 0);
        // Rows are media.MediaItem objects whose path comes from the index's _data column.
        assertEquals(photo.getAbsolutePath(), ((media.MediaItem) select.mediaAdapter.items.get(0)).path);
        select.mediaList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("1", select.selectedCountView.getText().toString());
        select.compressButton.performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(CompressConfigActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(java.util.List.of(photo.getAbsolutePath()), next.getStringArrayListExtra("file_paths"));
    }

    @Test
    public void downloadCardListsTheDownloadFolder() throws Exception {
        // The public Download folder, which this card lists from disk.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        File got = new File(downloads, "got.txt");
        Files.write(got.toPath(), hello);
        DownloadFileActivity list = openFromHome(R.id.category_download, DownloadFileActivity.class);
        waitFor(() -> list.mAdapter.getItemCount() > 0);
        // The file written there is the first row.
        assertEquals(got, list.mAdapter.files.get(0));
    }

    @Test
    public void documentCardListsTheDocumentsTheMediaIndexHolds() throws Exception {
        File report = new File(work, "report.pdf");
        Files.write(report.toPath(), hello);
        MediaIndex.files.add(report);
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        DocumentSelectActivity select = openFromHome(R.id.category_document, DocumentSelectActivity.class);
        waitFor(() -> select.mAdapter.getItemCount() > 0);
        assertEquals(report.getAbsolutePath(), ((media.MediaItem) select.mAdapter.items.get(0)).path);
        RecyclerView rows = select.mRecyclerView;
        // A .pdf row shows the type label "PDF".
        assertEquals("PDF", ((android.widget.TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_doc_type)).getText().toString());
    }

    @Test
    public void audioCardListsTheSoundsTheMediaIndexHoldsAndCompressesTheSelection() throws Exception {
        File song = new File(work, "song.mp3");
        // Holds blob rather than real audio; the index reports a 4000 ms duration for it.
        Files.write(song.toPath(), blob);
        MediaIndex.files.add(song);
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        AudioSelectActivity select = openFromHome(R.id.category_audio, AudioSelectActivity.class);
        waitFor(() -> select.audioAdapter.getItemCount() > 0);
        assertEquals(song.getAbsolutePath(), ((media.MediaItem) select.audioAdapter.items.get(0)).path);
        select.audioRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("1", select.selectedCountView.getText().toString());
        // The compress button is found by id and fires the Intent carrying the selection.
        select.findViewById(R.id.btn_compress).performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(java.util.List.of(song.getAbsolutePath()), next.getStringArrayListExtra("file_paths"));
    }

    @Test
    public void localFilesCardBrowsesTheStorage() throws Exception {
        FilesActivity files = openFromHome(R.id.card_locFile, FilesActivity.class);
        // The fragment's adapter can be null until the first listing, so both are checked.
        waitFor(() -> files.fileFragment.fileAdapter != null && files.fileFragment.fileAdapter.getItemCount() > 0);
        assertTrue(files.fileFragment.fileAdapter.files.contains(work));
        // into a folder, then the back button goes up a level and, at the top, closes the page
        String top = files.fileFragment.currentPath;
        files.fileFragment.fileList.findViewHolderForAdapterPosition(files.fileFragment.fileAdapter.files.indexOf(work)).itemView.performClick();
        // Tapping a folder row moves currentPath into it.
        assertEquals(work.getAbsolutePath(), files.fileFragment.currentPath);
        files.findViewById(R.id.btn_back).performClick();
        assertEquals(top, files.fileFragment.currentPath);
        files.findViewById(R.id.btn_back).performClick();
        // At the top a further back finishes the activity instead of changing path.
        assertTrue(files.isFinishing());
    }

    @Test
    public void compressSelectorsDocumentTabListsAndPicksDocuments() throws Exception {
        File report = new File(work, "report.pdf");
        Files.write(report.toPath(), hello);
        MediaIndex.files.add(report);
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        CompressFileSelectActivity select = openFromHome(R.id.card_compress, CompressFileSelectActivity.class);
        // Tab 2's fragment is read back as a FileListFragment2 whose listAdapter is filled from
        // the index.
        select.tabViews[2].performClick();
        app.filelist.FileListFragment2 docs = (app.filelist.FileListFragment2) select.currentFragment;
        waitFor(() -> docs.listAdapter != null && docs.listAdapter.getItemCount() > 0);
        // Select-all picks every listed document, here just report.pdf.
        select.findViewById(R.id.tv_select_all).performClick();
        select.goCompressButton.performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(java.util.List.of(report.getAbsolutePath()), next.getStringArrayListExtra("file_paths"));
    }

    @Test
    public void archiveListFilterSheetKeepsOnlyTheChosenFormat() throws Exception {
        File zip = zipWithPassword("secret");
        File sevenZ = sevenZ();
        MediaIndex.files.add(zip);
        MediaIndex.files.add(sevenZ);
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        ArchiveListActivity list = openFromHome(R.id.card_decompress, ArchiveListActivity.class);
        waitFor(() -> list.archiveAdapter.getItemCount() == 2);
        list.findViewById(R.id.btn_filter).performClick();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Choosing the 7z chip and confirming leaves only the 7z archive in the list.
        sheet.findViewById(R.id.chip_fmt_7z).performClick();
        sheet.findViewById(R.id.btn_confirm_filter).performClick();
        assertEquals(java.util.List.of(sevenZ), list.archiveAdapter.files);
    }

    @Test
    public void aPremiumCompressFormatIsTakenAfterTheRewardAd() throws Exception {
        config.AppConfig.getInstance().setAccepted(true);
        com.ralvonia.decompressionking.App.instance.initAdSdk();
        CompressConfigActivity activity = Robolectric.buildActivity(CompressConfigActivity.class, new Intent()).setup().get();
        // the first premium chip follows the six open formats
        activity.formatChipGroup.getChildAt(CompressConfigActivity.COMPRESS_FORMATS.length).performClick();
        // The format stays "zip" while the reward offer is shown.
        assertEquals("zip", activity.selectedFormat);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_watch_ad).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        // Once the ad pays out, selectedFormat becomes the first premium format.
        assertEquals(CompressConfigActivity.PREMIUM_FORMATS[0], activity.selectedFormat);
    }
}
