/*
 * Drives the app through Robolectric the way a user would, from a launcher or handed-over intent
 * to the screens that follow. startFrom builds the splash, agrees to the privacy dialog when the
 * shared AppConfig says it is still unhandled, advances the main looper past the splash and builds
 * the MainActivity from the intent the splash started. Helpers read the home card titles, open a
 * convert hub, and pick a file through a tool's picker by feeding a result back. The storage tests
 * call storageRoot and create their files before startFromLauncher, then lay out the RecyclerView
 * before touching its rows.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.main.MainActivity;
import com.ralvonia.decompressionking.ui.splash.SplashActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import config.AppConfig;

/** The app as a user starts it: launcher intent, first-run consent, splash ad, main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * The fixed home views whose text toolCards reads. Each id must be a TextView or the cast
     * there fails. The card count in launcherLeadsToHomeWithToolCards is based on this array's
     * length, so adding an id here changes that expectation too.
     */
    static final int[] HOME_CARDS = {R.id.card_compress, R.id.card_decompress, R.id.card_locFile, R.id.category_image,
            R.id.category_video, R.id.category_pdf, R.id.category_document, R.id.category_audio, R.id.category_download,
            R.id.card_idphoto};

    /**
     * startFrom reads the privacy flag from this instance, so resetting it here decides whether
     * the consent dialog is expected in this test.
     */
    @Before
    public void freshConfig() {
        // App.onCreate keeps an AppConfig made in an earlier test of this JVM; point it at this test's store.
        AppConfig.instance = new AppConfig(RuntimeEnvironment.getApplication());
    }

    /** Starts the launcher activity, agrees to the privacy terms and returns the main screen it opens. */
    static MainActivity startFromLauncher() {
        // MAIN plus LAUNCHER is the same pair of values the home screen sends to start the app.
        return startFrom(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Starts the splash with this intent (agreeing to the privacy terms on the first start) and returns the main screen it opens. */
    static MainActivity startFrom(Intent intent) {
        // This is read before the splash is built. When it is true, the latest dialog after setup
        // is taken to be the privacy dialog and its agree button is clicked.
        boolean firstStart = !AppConfig.getInstance().isPrivacyDialogHandled();
        // setup() runs create, start and resume, so any dialog the splash shows on start is
        // already open when the next line looks for it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        if (firstStart) ShadowDialog.getLatestDialog().findViewById(R.id.btn_privacy_agree).performClick();
        // The stand-in splash ad loads, shows for three seconds and closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Robolectric records started intents instead of launching them; this takes the first one
        // recorded.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen is built from the exact intent the splash started, so anything the
        // splash forwards, such as a shared archive, reaches it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs the work posted to the main looper during setup, so callers get a screen that has
        // settled.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * The titles come back in a fixed order: first the HOME_CARDS in array order, then the
     * tv_title of each child of layout_convert_categories in child order. With ten fixed cards and
     * five categories the list has 15 entries.
     */
    static List<String> toolCards(MainActivity main) {
        List<String> cards = new ArrayList<>();
        for (int id : HOME_CARDS) {
            cards.add(((TextView) main.findViewById(id)).getText().toString());
        }
        ViewGroup categories = main.findViewById(R.id.layout_convert_categories);
        for (int i = 0; i < categories.getChildCount(); i++) {
            // Every category child must contain a tv_title TextView, otherwise this line throws.
            cards.add(((TextView) categories.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return cards;
    }

    @Test
    public void launcherLeadsToHomeWithToolCards() {
        MainActivity main = startFromLauncher();
        List<String> cards = toolCards(main);
        assertTrue(cards.contains("解压文件"));
        assertTrue(cards.contains("音频转换"));
        // Ten fixed cards plus the five convert categories give 15. The five matches the five hubs
        // opened in eachConvertCardOpensItsHubListingItsTools.
        assertEquals(HOME_CARDS.length + 5, cards.size());
    }

    /** What the main screen shows: the README's start command runs this. */
    @Test
    public void printMainScreen() {
        MainActivity main = startFromLauncher();
        System.out.println("Title: " + main.getTitle());
        // The bottom navigation menu is read for its tab titles only.
        Menu tabs = ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getMenu();
        StringBuilder line = new StringBuilder("Tabs:");
        // Prints one bracketed title per tab, for example "Tabs: [A] [B]" for two tabs.
        for (int i = 0; i < tabs.size(); i++) {
            line.append(" [").append(tabs.getItem(i).getTitle()).append(']');
        }
        System.out.println(line);
        System.out.println("Tool cards:");
        for (String card : toolCards(main)) {
            System.out.println("  - " + card);
        }
        // This is the test's only assertion, so it passes whatever is printed as long as the
        // compress card is visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.card_compress).getVisibility());
    }

    /** Taps the format-convert card at this index on the home screen and returns the hub it opens. */
    static Activity openHub(MainActivity main, int index) throws Exception {
        ((ViewGroup) main.findViewById(R.id.layout_convert_categories)).getChildAt(index).performClick();
        // The click on the category child starts an activity, and this reads the intent it
        // recorded.
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The class is resolved by name, so one helper serves every hub. asSubclass throws if the
        // target is not an Activity.
        Class<? extends Activity> hub = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(hub, intent).setup().get();
    }

    /** Taps a tool card of a hub (row 0 of the list is the section header), checks the picker it opens and picks a file there. */
    static Intent pickWithTool(Activity hub, int row, int card, String picker) {
        // A RecyclerView creates view holders only during layout, so the list is measured and laid
        // out in a 1080 by 4000 box before any row is looked up. findViewHolderForAdapterPosition
        // returns null for rows that were not laid out.
        RecyclerView tools = hub.findViewById(R.id.rv_tools);
        tools.measure(0, 0);
        tools.layout(0, 0, 1080, 4000);
        // The row must lie inside the laid-out area. card picks the left or the right card within
        // that row.
        tools.findViewHolderForAdapterPosition(row).itemView.findViewById(card).performClick();
        Intent opened = shadowOf(hub).getNextStartedActivity();
        // The tool card must open exactly the named picker class.
        assertEquals(picker, opened.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>(java.util.Collections.singletonList("/sdcard/in"));
        // The fake picker result carries /sdcard/in under both the single-path and the list keys,
        // so a tool reading either key receives it.
        shadowOf(hub).receiveResult(opened, Activity.RESULT_OK, new Intent().putExtra("selected_path", "/sdcard/in").putStringArrayListExtra("selected_paths", picked));
        // The intent the hub started after handling the result, or null if it started nothing.
        return shadowOf(hub).getNextStartedActivity();
    }

    @Test
    public void eachConvertCardOpensItsHubListingItsTools() throws Exception {
        MainActivity main = startFromLauncher();
        // The order here must match the order of the category children, because openHub is given
        // the loop index.
        String[] hubs = {"audio.AudioConvertActivity", "document.DocumentConvertActivity", "gif.GifConvertActivity",
                "image.ImageConvertActivity", "video.VideoConvertActivity"};
        for (int i = 0; i < hubs.length; i++) {
            Activity hub = openHub(main, i);
            assertEquals("com.ralvonia.formatfactory.ui." + hubs[i], hub.getClass().getName());
            // More than one item, because position 0 is the section header.
            assertTrue(((RecyclerView) hub.findViewById(R.id.rv_tools)).getAdapter().getItemCount() > 1);
        }
    }

    @Test
    public void hubToolOpensItsPickerAndThePickOpensTheTool() throws Exception {
        MainActivity main = startFromLauncher();
        // Index 0 is the audio hub, and row 1's left card is expected to lead to the audio picker.
        // Each tool reads the picked path under its own extra key, as checked below.
        Intent audio = pickWithTool(openHub(main, 0), 1, R.id.card_left, "com.brisabex.offline.audio.ui.picker.AudioFilePickerActivity");
        assertEquals("com.brisabex.offline.audio.ui.audio.AudioFormatConvertActivity", audio.getComponent().getClassName());
        assertEquals("/sdcard/in", audio.getStringExtra("input_path"));
        Intent video = pickWithTool(openHub(main, 4), 1, R.id.card_right, "com.brisabex.offline.video.ui.picker.VideoFilePickerActivity");
        assertEquals("com.brisabex.offline.video.ui.video.VideoCompressActivity", video.getComponent().getClassName());
        assertEquals("/sdcard/in", video.getStringExtra("input_path"));
        // In the document hub the PDF tool sits in row 2, and it reads extra_preselected_path.
        Intent pdf = pickWithTool(openHub(main, 1), 2, R.id.card_left, "com.brisabex.offline.document.ui.picker.PdfPickerActivity");
        assertEquals("com.brisabex.offline.document.ui.pdf.PdfCompressActivity", pdf.getComponent().getClassName());
        assertEquals("/sdcard/in", pdf.getStringExtra("extra_preselected_path"));
        Intent gif = pickWithTool(openHub(main, 2), 1, R.id.card_right, "com.brisabex.offline.gif.ui.gif.picker.GifMediaPickerActivity");
        assertEquals("com.brisabex.offline.gif.ui.gif.ImagesToGifActivity", gif.getComponent().getClassName());
        // The GIF tool takes a list, so it is compared with a one-element list.
        assertEquals(java.util.Collections.singletonList("/sdcard/in"), gif.getStringArrayListExtra("extra_preselected_paths"));
        // The image hub opens its tool screen, which picks the pictures itself
        Activity images = openHub(main, 3);
        // The same layout steps as pickWithTool, but here the click starts the tool screen
        // directly and no picker result is fed back.
        RecyclerView tools = images.findViewById(R.id.rv_tools);
        tools.measure(0, 0);
        tools.layout(0, 0, 1080, 4000);
        tools.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_left).performClick();
        assertEquals("com.brisabex.offline.image.ui.image.ImageFormatConvertActivity", shadowOf(images).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The list is laid out again on every call, because a click or a search may have changed the
     * adapter since the last layout. Some callers use it only to make a row's holder exist before
     * clicking it.
     */
    static String rowName(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    /** The phone's storage root, with all-files access granted, as the storage tab lists it. */
    static File storageRoot() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Marks all-files access as allowed for this app's uid and package, which the following
        // steps assume.
        shadowOf((android.app.AppOpsManager) app.getSystemService(android.content.Context.APP_OPS_SERVICE)).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        File root = Environment.getExternalStorageDirectory();
        // Registers the root as an external directory in Robolectric's environment.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir(root.getPath());
        return root;
    }

    @Test
    public void storageTabListsFoldersFirstAndOpensAFolder() throws Exception {
        // Files are created before the main screen starts, so they are present when the storage
        // tab lists the root.
        File root = storageRoot();
        new File(root, "Music").mkdirs();
        new File(root, "Music/song.mp3").createNewFile();
        new File(root, "a.zip").createNewFile();
        MainActivity main = startFromLauncher();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_storage);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView files = main.findViewById(R.id.rv_files);
        // Two rows at the root: the Music folder and a.zip. song.mp3 sits inside Music, so it is
        // not listed here.
        assertEquals(2, files.getAdapter().getItemCount());
        assertEquals("Music", rowName(files, 0));
        assertEquals("a.zip", rowName(files, 1));
        // The archive's menu offers decompress first, which opens the decompress screen on it
        files.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_more).performClick();
        // The more icon opens an AlertDialog whose list holds the file actions.
        android.widget.ListView menu = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Four actions, with decompress at index 0.
        assertEquals(4, menu.getCount());
        menu.performItemClick(menu, 0, 0);
        Intent decompress = shadowOf(main).getNextStartedActivity();
        assertEquals("com.ralvonia.decompressionking.ui.decompress.DecompressActivity", decompress.getComponent().getClassName());
        assertEquals(new File(root, "a.zip").getPath(), decompress.getStringExtra("file_path"));
        ((android.widget.EditText) main.findViewById(R.id.et_search)).setText("ZIP");
        // The search "ZIP" still matches a.zip, so the match ignores case, and Music is filtered
        // out.
        assertEquals(1, files.getAdapter().getItemCount());
        assertEquals("a.zip", rowName(files, 0));
        ((android.widget.EditText) main.findViewById(R.id.et_search)).setText("");
        // Clearing the search brings the full list back, with Music in row 0.
        assertEquals("Music", rowName(files, 0));
        // Clicking a folder row moves into it, so the list then shows song.mp3.
        files.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("song.mp3", rowName(files, 0));
    }

    @Test
    public void homeBannerTakesItsHeightOnceTheAdLoads() {
        MainActivity main = startFromLauncher();
        // A further 100 ms of looper time lets the banner's load callback run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewGroup banner = main.findViewById(R.id.fl_banner_ad_container);
        // loadBannerAd shows the container at height 0; the ad's load callback gives it its height.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, banner.getLayoutParams().height);
        assertTrue(banner.getChildCount() > 0);
    }

    @Test
    public void storageFileMenuDeletesTheFileAfterTheConfirm() throws Exception {
        File root = storageRoot();
        new File(root, "Music").mkdirs();
        File zip = new File(root, "a.zip");
        zip.createNewFile();
        MainActivity main = startFromLauncher();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_storage);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView files = main.findViewById(R.id.rv_files);
        // Called only to lay out the list so that row 1's holder exists.
        rowName(files, 1);
        files.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_more).performClick();
        android.widget.ListView menu = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Index 3 is the last of the four actions, the one this test uses to delete.
        menu.performItemClick(menu, 3, 3);
        // Lets the confirm dialog appear before its button is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!zip.exists());
        // Only Music is left once a.zip is gone.
        assertEquals(1, files.getAdapter().getItemCount());
        assertEquals("Music", rowName(files, 0));
    }

    @Test
    public void viewedArchiveIsCopiedIntoTheImportFolderAndOpensTheDecompressScreen() throws Exception {
        // A content URI, not a file path, so the app has to copy its bytes.
        android.net.Uri shared = android.net.Uri.parse("content://mail.attachments/42");
        byte[] zip = {'P', 'K', 3, 4, 1, 2, 3};
        // registerInputStream hands out a single stream. The later test uses a supplier instead,
        // because it opens the URI twice.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(shared, new java.io.ByteArrayInputStream(zip));
        // The main screen is built straight from the VIEW intent, without the splash.
        org.robolectric.android.controller.ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, shared)).setup();
        MainActivity main = screen.get();
        Intent opened = null;
        // The copy is checked from another thread by polling up to 100 times at 50 ms, about five
        // seconds of real time. If nothing was started, opened stays null and the assertion below
        // throws.
        for (int i = 0; i < 100 && opened == null; i++) {
            Thread.sleep(50);
            opened = shadowOf(main).getNextStartedActivity();
        }
        assertEquals("com.ralvonia.decompressionking.ui.decompress.DecompressActivity", opened.getComponent().getClassName());
        File copy = new File(opened.getStringExtra("file_path"));
        assertEquals("Import", copy.getParentFile().getName());
        assertTrue(copy.getName().endsWith(".zip"));
        // The copy must match the registered bytes exactly.
        assertTrue(java.util.Arrays.equals(zip, java.nio.file.Files.readAllBytes(copy.toPath())));
        // turning the phone recreates the screen with the same intent: the archive is neither copied nor opened again
        screen.recreate();
        // Waits until an empty task submitted to AppHost.executor has finished before checking
        // that the recreated screen started nothing.
        common.AppHost.executor.submit(() -> { }).get();
        assertEquals(null, shadowOf(screen.get()).getNextStartedActivity());
        // Exactly one file in the Import folder shows the archive was not copied a second time.
        assertEquals(1, copy.getParentFile().list().length);
    }

    @Test
    public void archiveViewedOrSharedByAnotherAppReachesTheDecompressScreen() throws Exception {
        android.net.Uri shared = android.net.Uri.parse("content://mail.attachments/7");
        byte[] zip = {'P', 'K', 3, 4, 9};
        // A supplier returns a fresh stream for each read, so both intents in the loop can read
        // the same URI.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(shared, () -> new java.io.ByteArrayInputStream(zip));
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(shared, "application/zip");
        Intent send = new Intent(Intent.ACTION_SEND).setType("application/zip").putExtra(Intent.EXTRA_STREAM, shared);
        for (Intent handedOver : new Intent[]{view, send}) {
            // the system finds the splash for the archive; the splash hands it on to the main screen
            assertEquals(SplashActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(handedOver, 0).activityInfo.name);
            // startFrom clicks agree only while the flag is still unset, so the second pass works
            // whether or not the first pass set it.
            MainActivity main = startFrom(handedOver);
            Intent opened = null;
            for (int i = 0; i < 100 && opened == null; i++) {
                Thread.sleep(50);
                opened = shadowOf(main).getNextStartedActivity();
            }
            assertEquals("com.ralvonia.decompressionking.ui.decompress.DecompressActivity", opened.getComponent().getClassName());
            assertTrue(java.util.Arrays.equals(zip, java.nio.file.Files.readAllBytes(new File(opened.getStringExtra("file_path")).toPath())));
        }
    }

    @Test
    public void backInsideAStorageFolderGoesUpAndClosesOnlyAtTheRoot() throws Exception {
        File root = storageRoot();
        // mkdirs creates both Music and Music/Live.
        new File(root, "Music/Live").mkdirs();
        MainActivity main = startFromLauncher();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_storage);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView files = main.findViewById(R.id.rv_files);
        // Lays out the list so row 0, the Music folder, can be clicked.
        rowName(files, 0);
        files.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Live", rowName(files, 0));
        // Back inside a folder goes up one level and leaves the activity running.
        main.onBackPressed();
        assertEquals("Music", rowName(files, 0));
        assertTrue(!main.isFinishing());
        // At the root, back finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void mineTabFeedbackItemOpensTheFeedbackForm() {
        MainActivity main = startFromLauncher();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_mine);
        // Lets the tab switch finish before the feedback item is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.item_feedback).performClick();
        assertEquals("com.ralvonia.decompressionking.ui.feedback.FeedbackActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeCardAsksForStorageAccessFirstAndConfirmOpensItsScreen() {
        // a storage volume, all-files access not granted yet
        org.robolectric.shadows.ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        android.app.Application app = RuntimeEnvironment.getApplication();
        // MODE_IGNORED leaves all-files access not granted.
        shadowOf((android.app.AppOpsManager) app.getSystemService(android.content.Context.APP_OPS_SERVICE)).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.getPackageName(), android.app.AppOpsManager.MODE_IGNORED);
        MainActivity main = startFromLauncher();
        main.findViewById(R.id.card_compress).performClick();
        // Without access, the card shows a dialog and starts nothing.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog opens the card's screen even though this test never grants access.
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        // The compress card leads to the file selection screen for compressing.
        assertEquals("com.ralvonia.decompressionking.ui.fileselect.CompressFileSelectActivity", opened.getComponent().getClassName());
    }
}
