/*
 * Drives the ID photo screens under Robolectric from the spec list through capture or album pick,
 * matting, recolouring, tiling and saving, using a 600x800 portrait painted in code. A photo
 * reaches the edit screen through takePhoto or the album path, and both end in
 * editScreenAfterMatting, which waits for the background work and builds the edit screen from the
 * intent it started. saveThrough confirms a save dialog, waits for the saved toast and decodes the
 * newest picture, while near and runs judge pixels with a colour tolerance. Every test relies on
 * agree running first to reset the FileProvider cache and the privacy flag.
 */
package idphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.brisabex.offline.idphoto.ui.IdPhotoActivity;
import com.brisabex.offline.idphoto.ui.IdPhotoAlbumActivity;
import com.brisabex.offline.idphoto.ui.IdPhotoEditActivity;
import com.brisabex.offline.idphoto.ui.IdPhotoPlateActivity;
import com.brisabex.offline.idphoto.ui.IdPhotoSpecDetailActivity;
import com.brisabex.offline.idphoto.ui.IdPhotoSpecListActivity;
import com.ralvonia.decompressionking.ui.main.MainActivity;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import ui.binding.ToolbarListBinding;
import com.ralvonia.decompressionking.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The ID photo jobs on a portrait made here (a green background, a face and shoulders): the
 * spec's detail screen takes the photo, the matting stand-in keys the green out, the edit screen
 * changes the background colour and saves, the plate screen tiles the photo on a sheet and saves.
 * Every saved picture is decoded.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdPhotoJobsTest {
    /**
     * Fill colours of the painted portrait, reused when checking pixels, so the assertions follow
     * any change made here.
     */
    static final int GREEN = 0xFF30A050, SKIN = 0xFFE0B090, COAT = 0xFF202840;
    Application app;

    /**
     * Runs before each test. The FileProvider roots are cleared first because the cache outlives
     * the per-test application while the cache dir changes, so a stale root would map capture URIs
     * to the previous test's folder; the privacy flag is then committed before any screen is
     * built, because setup() runs each screen's start-up at once.
     */
    @Before
    public void agree() throws Exception {
        // FileProvider keeps each authority's roots in a static cache; every test has its own cache dir
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("app_config", 0).edit().putBoolean("privacy_agreed", true).commit();
    }

    /**
     * Green fills the whole frame, then a dark coat across the bottom, an oval face over x 200 to
     * 400 and y 200 to 480, and a neck rectangle joining them; only green is meant to be keyed
     * out, so face and coat pixels survive the matting.
     */
    static Bitmap portrait() {
        Bitmap bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(GREEN);
        Paint paint = new Paint();
        paint.setColor(COAT);
        canvas.drawRect(100, 560, 500, 800, paint);
        paint.setColor(SKIN);
        canvas.drawOval(200, 200, 400, 480, paint);
        canvas.drawRect(270, 460, 330, 580, paint);
        return bitmap;
    }

    /**
     * Up to 300 rounds, each advancing the main looper 100 ms of virtual time and sleeping 20 ms
     * of real time so background threads can run: about 30 s virtual and 6 s real at most. The
     * failure message is the latest toast, which usually names the error the screen reported.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }

    /** The spec's detail screen, its camera button, the picture taken and the matting. */
    static IdPhotoEditActivity takePhoto(String category, String spec) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdPhotoSpecDetailActivity.class)
                .putExtra("extra_category_id", category).putExtra("extra_spec_name", spec);
        IdPhotoSpecDetailActivity detail = Robolectric.buildActivity(IdPhotoSpecDetailActivity.class, intent).setup().get();
        detail.getBinding().btnCamera.performClick();
        // The camera button starts the capture for a result; a null here means it stopped earlier,
        // for instance on a permission or error toast, which the assertion message shows.
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(detail).getNextStartedActivityForResult();
        assertNotNull(ShadowToast.getTextOfLatestToast(), forResult);
        Intent capture = forResult.intent;
        // The same capture intent also sits in the plain started-activity queue, so it is drained
        // here; otherwise editScreenAfterMatting would find the capture instead of the edit
        // screen.
        shadowOf(detail).getNextStartedActivity();
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture goes where the camera would write it: a cache-dir file named after the
        // output URI's last segment, so this relies on the FileProvider root for captures being
        // the cache dir itself.
        try (FileOutputStream out = new FileOutputStream(new File(detail.getCacheDir(), output.getLastPathSegment()))) {
            portrait().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // RESULT_OK with no data, as a camera does when it writes to EXTRA_OUTPUT; the screen must
        // read the file from the URI it handed out.
        shadowOf(detail).receiveResult(capture, Activity.RESULT_OK, null);
        return editScreenAfterMatting(detail);
    }

    /** Waits for the matting to open the edit screen, and opens it. */
    static IdPhotoEditActivity editScreenAfterMatting(IdPhotoSpecDetailActivity detail) throws InterruptedException {
        // Matting runs off the main thread, so the next started activity appears only after some
        // looper rounds.
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(IdPhotoEditActivity.class.getName(), edit.getComponent().getClassName());
        return Robolectric.buildActivity(IdPhotoEditActivity.class, edit).setup().get();
    }

    /** Confirms the dialog that the button opens, waits through the ad and returns the saved picture. */
    static Bitmap saveThrough(android.view.View button) throws InterruptedException {
        // Saved pictures land in a subfolder of the shared Pictures directory.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "示例应用");
        // The toast count is taken before the click so a saved toast from an earlier save cannot
        // end the wait.
        int toasts = ShadowToast.shownToastCount();
        button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
        // The screen toasts once the file is written and closed
        idleUntil(() -> ShadowToast.shownToastCount() > toasts && ShadowToast.getTextOfLatestToast().startsWith("已保存"));
        // The newest file is taken as the last one by name, so this relies on each save's name
        // sorting after the one before; an empty or absent folder would fail here.
        File[] files = dir.listFiles();
        java.util.Arrays.sort(files);
        return BitmapFactory.decodeFile(files[files.length - 1].getPath());
    }

    /**
     * Sums the absolute red, green and blue differences and ignores alpha; for example 0xFF30A050
     * against 0xFF30A060 differs by 16 in blue and counts as near, while a 40 total does not.
     */
    static boolean near(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 40;
    }

    @Test
    public void photoIsCutOutOnTheSpecColoursAndSaved() throws Exception {
        IdPhotoEditActivity edit = takePhoto("common", "一寸");
        // The 一寸 spec gives a 295x413 preview on a white background; (5,5) is a corner where only
        // background shows, and (147,150) falls inside the face.
        Bitmap preview = edit.previewBitmap;
        assertEquals(295, preview.getWidth());
        assertEquals(413, preview.getHeight());
        assertTrue(near(Color.WHITE, preview.getPixel(5, 5)));
        assertTrue(near(SKIN, preview.getPixel(147, 150)));

        // The third dot is red: the cut-out goes onto red
        edit.getBinding().bgSelectContainer.getChildAt(2).performClick();
        // Recolouring is asynchronous, so the test waits on the corner pixel rather than reading
        // it right after the click.
        idleUntil(() -> near(0xFFD9001B, edit.previewBitmap.getPixel(5, 5)));
        assertTrue(near(SKIN, edit.previewBitmap.getPixel(147, 150)));

        // Two saves in a row: the second proves the chosen colour reached the file and that the
        // no-watermark flag is set afterwards.
        Bitmap free = saveThrough(edit.getBinding().btnFreeDownload);
        assertEquals(295, free.getWidth());
        assertEquals(413, free.getHeight());
        Bitmap clean = saveThrough(edit.getBinding().btnNoWatermark);
        assertEquals(295, clean.getWidth());
        assertTrue(near(0xFFD9001B, clean.getPixel(5, 5)));
        assertTrue(edit.noWatermarkSaved);
    }

    @Test
    public void plateTilesThePhotoOnASheet() throws Exception {
        IdPhotoEditActivity edit = takePhoto("exam", "国家公务员考试");
        edit.getBinding().btnPlateEntry.performClick();
        Intent intent = shadowOf(edit).getNextStartedActivity();
        IdPhotoPlateActivity plate = Robolectric.buildActivity(IdPhotoPlateActivity.class, intent).setup().get();
        // The plate screen builds its sheet in the background, so previewBitmap stays null for
        // some looper rounds.
        idleUntil(() -> plate.previewBitmap != null);
        Bitmap sheet = saveThrough(plate.getBinding().btnNoWatermark);
        assertEquals(1800, sheet.getWidth());
        assertEquals(1200, sheet.getHeight());
        // 295x413 tiles with 30px gaps: 5 columns and 2 rows of blue-backed photos
        assertEquals(5, runs(sheet, true, 200));
        assertEquals(2, runs(sheet, false, 110));
    }

    /** Counts the blue stretches along row (or column) at the given position. */
    static int runs(Bitmap sheet, boolean alongRow, int at) {
        int count = 0;
        boolean inside = false;
        for (int i = 0; i < (alongRow ? sheet.getWidth() : sheet.getHeight()); i++) {
            boolean blue = near(0xFF438EDB, alongRow ? sheet.getPixel(i, at) : sheet.getPixel(at, i));
            // A stretch is counted on the step from non-blue to blue, so each blue run counts once
            // however wide it is.
            if (blue && !inside) count++;
            inside = blue;
        }
        return count;
    }

    /**
     * The list has no window to lay it out, so it is measured and laid out by hand on a 1080x4000
     * area; the tall height keeps the leading rows attached so the child index equals the adapter
     * position.
     */
    static android.view.View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(position);
    }

    @Test
    public void albumPhotoIsPickedAndCutOut() throws Exception {
        // One photo in the phone's gallery
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "portrait.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The photo goes in through the content resolver, so the album screen finds it by querying
        // MediaStore like a real gallery picture.
        Uri photo = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (java.io.OutputStream out = app.getContentResolver().openOutputStream(photo)) {
            portrait().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");

        IdPhotoSpecDetailActivity detail = Robolectric.buildActivity(IdPhotoSpecDetailActivity.class, new Intent(app, IdPhotoSpecDetailActivity.class)
                .putExtra("extra_category_id", "common").putExtra("extra_spec_name", "一寸")).setup().get();
        detail.getBinding().btnAlbum.performClick();
        Intent open = shadowOf(detail).getNextStartedActivityForResult().intent;
        // Drains the album intent from the plain started queue, as takePhoto does for the capture.
        shadowOf(detail).getNextStartedActivity();
        IdPhotoAlbumActivity album = Robolectric.buildActivity(IdPhotoAlbumActivity.class, open).setup().get();
        // The album loads asynchronously; confirm stays disabled until a row is selected.
        idleUntil(() -> album.adapter.getItemCount() == 1);
        assertTrue(!album.getBinding().btnConfirm.isEnabled());
        row(album.getBinding().albumList, 0).performClick();
        assertEquals(photo, album.selectedUri);
        album.getBinding().btnConfirm.performClick();
        assertTrue(album.isFinishing());

        // The album's own result code and intent are handed back to the detail screen, which
        // starts matting from the chosen URI.
        shadowOf(detail).receiveResult(open, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        IdPhotoEditActivity edit = editScreenAfterMatting(detail);
        assertEquals(295, edit.previewBitmap.getWidth());
        assertTrue(near(Color.WHITE, edit.previewBitmap.getPixel(5, 5)));
    }

    @Test
    public void homeCardListsTheSpecsAndOpensOne() {
        // a storage volume with all-files access granted, as the user does before a home card opens its screen
        org.robolectric.shadows.ShadowEnvironment.addExternalDir(android.os.Environment.getExternalStorageDirectory().getPath());
        // Sets up the external storage volume and grants all-files access, both done before the
        // main screen is built so its card click goes ahead.
        shadowOf((android.app.AppOpsManager) app.getSystemService(android.content.Context.APP_OPS_SERVICE)).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.card_idphoto).performClick();
        IdPhotoActivity home = Robolectric.buildActivity(IdPhotoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The ID photo home shows three category rows; row 1 opens the exam category.
        assertEquals(3, home.getBinding().categoryContainer.getChildCount());

        // A category row opens its list; a spec row opens its detail screen
        home.getBinding().categoryContainer.getChildAt(1).performClick();
        IdPhotoSpecListActivity list = Robolectric.buildActivity(IdPhotoSpecListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView specs = ((ToolbarListBinding) list.getBinding()).recyclerView;
        android.view.View first = row(specs, 0);
        // The row is fetched before the count is read, because the laid-out list is what fills the
        // adapter-backed children the text checks need.
        assertEquals(3, specs.getAdapter().getItemCount());
        assertEquals("国家公务员考试", ((TextView) first.findViewById(R.id.tvSpecName)).getText().toString());
        assertEquals("295x413px | 25x35mm", ((TextView) first.findViewById(R.id.tvSpecSubtitle)).getText().toString());
        first.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("exam", open.getStringExtra("extra_category_id"));
        assertEquals("国家公务员考试", open.getStringExtra("extra_spec_name"));

        // A hot spec opens its detail straight from the ID photo home
        row(home.getBinding().rvHotSpecs, 2).performClick();
        IdPhotoSpecDetailActivity detail = Robolectric.buildActivity(IdPhotoSpecDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("390x567px", detail.getBinding().tvPixelValue.getText().toString());
        assertEquals("33x48mm", detail.getBinding().tvPrintValue.getText().toString());
    }

    @Test
    public void specRulesAndMissingPhotoEndAsTheCodeSays() {
        // A spec with no millimetre text shows a dash; its "其他" size label falls back to its name
        IdPhotoSpecDetailActivity detail = Robolectric.buildActivity(IdPhotoSpecDetailActivity.class,
                new Intent(app, IdPhotoSpecDetailActivity.class).putExtra("extra_category_id", "exam").putExtra("extra_spec_name", "英语四六级考试")).setup().get();
        assertEquals("—", detail.getBinding().tvPrintValue.getText().toString());
        assertEquals("144x192px", detail.getBinding().tvPixelValue.getText().toString());
        assertEquals("英语四六级考试", detail.getBinding().tvSpecValue.getText().toString());

        IdPhotoSpecDetailActivity unknown = Robolectric.buildActivity(IdPhotoSpecDetailActivity.class,
                new Intent(app, IdPhotoSpecDetailActivity.class).putExtra("extra_category_id", "exam").putExtra("extra_spec_name", "无此规格")).setup().get();
        // An unknown spec name makes the detail screen finish during setup.
        assertTrue(unknown.isFinishing());

        // Album without the read permission: the explanation, the system prompt, a refusal remembered
        detail.getBinding().btnAlbum.performClick();
        // The explanation dialog comes first; only its confirm button triggers the system
        // permission request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        assertEquals("android.permission.READ_MEDIA_IMAGES", asked.requestedPermissions[0]);
        // -1 is PackageManager.PERMISSION_DENIED; the refusal is toasted and remembered in
        // app_config.
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1});
        assertEquals(app.getString(R.string.idphoto_perm_denied_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(app.getSharedPreferences("app_config", 0).getBoolean("idphoto_album_perm_denied", false));

        // Built without an intent, the edit screen has no image, so it toasts and finishes during
        // setup.
        IdPhotoEditActivity edit = Robolectric.buildActivity(IdPhotoEditActivity.class).setup().get();
        assertTrue(edit.isFinishing());
        assertEquals(app.getString(R.string.idphoto_no_image), ShadowToast.getTextOfLatestToast());
    }
}
