/*
 * Drives each image tool screen end to end under Robolectric with native graphics. Every test
 * writes a 400x300 red picture into the app's files directory, serves it through an in-process
 * media provider and opens a tool screen with all-files access granted. The picture reaches the
 * screen in one of two ways: a pick-button click answered with a picker result holding the
 * provider's URI, or a trip through the real picker screen. The screen's generate action must
 * start ImageProcessingActivity. run replays that intent, idles the main looper until the result
 * screen opens and returns the output path, which each test decodes and measures. Media.file is
 * static and set by screen, so each test's picture replaces the previous one, and screen must come
 * before pick.
 */
package com.brisabex.offline.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;

import androidx.recyclerview.widget.RecyclerView;

import app.image.ui.ProcessResult;
import app.ui.binding.BatchProcessBinding;
import app.ui.binding.CropBinding;
import app.ui.binding.FilterBinding;
import app.ui.binding.FormatOption;
import app.ui.binding.ImageAdjustBinding;
import app.ui.binding.ImageCropBinding;
import app.ui.binding.ImageDpiBinding;
import app.ui.binding.ImageFormatBinding;
import app.ui.binding.ImageRemoveWatermarkBinding;
import app.ui.binding.ItemListBinding;
import app.ui.binding.SettingsBinding;
import app.databinding.ActivityImageResizeBinding;
import com.brisabex.offline.image.ui.image.ImageBatchProcessActivity;
import com.brisabex.offline.image.ui.image.ImageColorAdjustActivity;
import com.brisabex.offline.image.ui.image.ImageCropActivity;
import com.brisabex.offline.image.ui.image.ImageDpiActivity;
import com.brisabex.offline.image.ui.image.ImageFilterActivity;
import com.brisabex.offline.image.ui.image.ImageTransformActivity;
import com.brisabex.offline.image.ui.image.ImageFormatConvertActivity;
import com.brisabex.offline.image.ui.image.ImagePickerActivity;
import com.brisabex.offline.image.ui.image.ImageRemoveWatermarkActivity;
import com.brisabex.offline.image.ui.image.ImageResizeActivity;
import com.brisabex.offline.image.ui.image.ImageSizeActivity;
import com.brisabex.offline.image.ui.image.ImageStitchActivity;
import android.os.Looper;

import com.brisabex.offline.image.ui.result.ImageProcessingActivity;
import com.brisabex.offline.image.ui.result.ImageResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * The image jobs from their tool screens: a picture made here is picked (through the picker, or
 * as the picker's result), the screen hands the job to ImageProcessingActivity and the output is
 * decoded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageJobsTest {

    /**
     * Writes a solid red 400x300 ARGB picture under the given name in the files directory,
     * overwriting any earlier file of that name. Every size asserted below starts from these two
     * numbers: crop boxes of 360x270, a stitched height of 610 and a batch width of 200 with
     * height 150.
     */
    public static File picture(String name, Bitmap.CompressFormat format) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Every pixel is opaque red, so colour tests can expect exact channels such as red 255 and
        // green 0 at any point.
        canvas.drawColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 95 affects only JPEG; PNG is lossless and ignores it, so PNG inputs keep
            // exact colours.
            bitmap.compress(format, 95, out);
        }
        return file;
    }


    /** The device's picture library for the run: the picture as 1 in the album Camera and as 2 in Screenshots, readable by its URI. */
    public static class Media extends ContentProvider {
        /**
         * Shared by every provider instance and read on each query and openFile call, so it must
         * be set before the provider is used; whichever picture was set last is what every URI
         * serves.
         */
        public static File file;

        @Override public boolean onCreate() { return true; }

        /**
         * Builds one row per album, Camera then Screenshots, filling only the requested columns;
         * any column it does not know stays null.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] album : new String[][] {{"1", "Camera"}, {"2", "Screenshots"}}) {
                // Only with the selection "bucket_id = ?" is a row dropped, when its album id
                // differs from the first argument; argument "1" keeps just Camera. Any other
                // selection, including null, returns both rows, and args is read only in that
                // filtering case.
                if ("bucket_id = ?".equals(selection) && !album[0].equals(args[0])) continue;
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    switch (projection[i]) {
                        case "_id": row[i] = Long.parseLong(album[0]); break;
                        case "_data": row[i] = file.getPath(); break;
                        case "_display_name": row[i] = file.getName(); break;
                        case "bucket_id": row[i] = album[0]; break;
                        case "bucket_display_name": row[i] = album[1]; break;
                        default: row[i] = null;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * The URI is not consulted: whatever id is asked for, the current picture file is opened
         * read-only.
         */
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * The write operations change nothing and report so, as the tests only read the library.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Publishes the picture through the provider, makes external storage available with all-files
     * access, then opens the screen with an empty intent.
     */
    static <T extends Activity> T screen(Class<T> type, File picture) {
        Media.file = picture;
        Robolectric.buildContentProvider(Media.class).create("media");
        // The storage volume, and all-files access granted as the user would in the settings.
        ShadowEnvironment.addExternalDir(android.os.Environment.getExternalStorageDirectory().getPath());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((android.app.AppOpsManager) app.getSystemService(android.content.Context.APP_OPS_SERVICE)).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        // setup() takes the activity through create, start, resume and visible, so its views and
        // listeners exist before any click.
        return Robolectric.buildActivity(type, new Intent()).setup().get();
    }

    /** Taps the screen's pick button and hands back what the picker returns for the picture. */
    public static void pick(Activity screen, View pickButton) {
        // The click must start an activity for result; otherwise getNextStartedActivityForResult
        // yields null and the next line cannot read its intent.
        pickButton.performClick();
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.parse("content://media/external/images/media/1"));
        // The reply is always RESULT_OK with the single URI of id 1 under the key selected_uris,
        // the Camera row of the provider.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selected_uris", uris));
        // Advancing the main looper 100 ms runs the screen's loading of the picked picture,
        // delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // Drains every activity the screen started while handling the pick, so the next
        // getNextStartedActivity in started or awaitStarted returns the job launched by generate.
        while (shadowOf(screen).getNextStartedActivity() != null) {
        }
    }

    /**
     * A fixed 900x1200 size lets a RecyclerView bind its visible holders, so
     * findViewHolderForAdapterPosition can return them.
     */
    static void layout(View view) {
        view.measure(MeasureSpec.makeMeasureSpec(900, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1200, MeasureSpec.EXACTLY));
        view.layout(0, 0, 900, 1200);
    }

    /** The output decoded, once its bytes are seen to be the PNG that its name says. */
    static Bitmap png(String out) throws Exception {
        // The path itself is the failure message, so a wrong extension shows the actual name.
        assertTrue(out, out.endsWith(".png"));
        // ISO-8859-1 maps each byte to one char, so the four signature bytes 0x89 'P' 'N' 'G'
        // compare exactly; a JPEG beginning FF D8 fails here.
        assertEquals("\u0089PNG", new String(Files.readAllBytes(new File(out).toPath()), 0, 4, java.nio.charset.StandardCharsets.ISO_8859_1));
        return BitmapFactory.decodeFile(out);
    }

    /** The job the screen started, run through the processing screen. */
    static String started(Activity screen) throws Exception {
        // After pick has drained the queue, the first started intent is the generate click's job;
        // null means the screen started nothing.
        Intent job = shadowOf(screen).getNextStartedActivity();
        // The job must target the processing screen before it is replayed.
        assertEquals(ImageProcessingActivity.class.getName(), job.getComponent().getClassName());
        return run(job);
    }

    /** The next screen that the screen starts, waited for while its work runs off the main thread (20 ms a try). */
    static Intent awaitStarted(Activity screen, int tries) throws Exception {
        Intent job = null;
        // Stops at the first started intent or after the given number of tries, so 200 tries allow
        // about 4 seconds; null comes back when nothing started, leaving the check to the caller.
        for (int i = 0; i < tries && job == null; i++) {
            Thread.sleep(20);
            // Idling after each sleep runs what the background work posted to the main thread,
            // where the screen starts the next activity.
            shadowOf(Looper.getMainLooper()).idle();
            job = shadowOf(screen).getNextStartedActivity();
        }
        return job;
    }

    /** Runs the job and returns the output path that the result screen is opened with. */
    static String run(Intent intent) throws Exception {
        // Setting the class explicitly lets the same method replay a screen's job or a hand-built
        // intent with no component, as the last two tests do.
        intent.setClass(RuntimeEnvironment.getApplication(), ImageProcessingActivity.class);
        ActivityController<ImageProcessingActivity> controller = Robolectric.buildActivity(ImageProcessingActivity.class, intent).setup();
        // Up to 200 rounds of idle plus a 20 ms sleep, about 4 seconds, for the processing
        // screen's background work.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            if (next != null) {
                // Anything started must be the result screen; its output_path extra is the file
                // the tests decode.
                assertEquals(ImageResultActivity.class.getName(), next.getComponent().getClassName());
                return next.getStringExtra("output_path");
            }
            // The processing screen finishing without opening a result counts as a refused job and
            // yields null.
            if (controller.get().isFinishing()) return null;
            Thread.sleep(20);
        }
        // Neither a result nor a finish within the rounds fails the test.
        throw new AssertionError("no result");
    }

    /**
     * Follows one job through the real screens: hub card to resize screen, resize screen to
     * picker, picker back to resize, then generate to the processing screen.
     */
    @Test
    public void theHubOpensResizeWhosePickerListsThePictureAndTheJobWritesTheChosenSize() throws Exception {
        // The image convert hub's resize card (row 3, left: the fifth tool) opens the resize screen.
        Activity hub = screen(com.ralvonia.formatfactory.ui.image.ImageConvertActivity.class, picture("in.png", Bitmap.CompressFormat.PNG));
        RecyclerView tools = hub.findViewById(com.ralvonia.decompressionking.R.id.rv_tools);
        // Both measure specs of 0 mean unspecified size; the 1080x4000 layout then binds enough
        // rows for adapter position 3 to have a holder.
        tools.measure(0, 0);
        tools.layout(0, 0, 1080, 4000);
        tools.findViewHolderForAdapterPosition(3).itemView.findViewById(com.ralvonia.decompressionking.R.id.card_left).performClick();
        Intent opened = shadowOf(hub).getNextStartedActivity();
        // The card must start the resize screen; its started intent then builds that screen,
        // carrying whatever extras the hub set.
        assertEquals(ImageResizeActivity.class.getName(), opened.getComponent().getClassName());
        ImageResizeActivity resize = Robolectric.buildActivity(ImageResizeActivity.class, opened).setup().get();
        ActivityImageResizeBinding binding = (ActivityImageResizeBinding) resize.getBinding();
        binding.btnPick.performClick();
        // The pick button must ask the picker screen for a result; this request intent both builds
        // the picker and routes its answer back.
        Intent request = shadowOf(resize).getNextStartedActivityForResult().intent;
        assertEquals(ImagePickerActivity.class.getName(), request.getComponent().getClassName());

        // commit writes synchronously, so the flag is already stored when the picker is created on
        // the next line.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_config", 0).edit().putBoolean("privacy_agreed", true).commit();
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, request).setup().get();
        RecyclerView list = ((FormatOption) picker.getBinding()).rvImages;
        // The grid loads off the main thread; up to 100 rounds of 20 ms are allowed until it holds
        // at least two cells, the camera tile and a picture.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Laid out only after loading, so its holders are bound for the clicks below.
        layout(list);
        // The album chooser lists "all pictures" and the run's two albums; choosing Camera names it.
        ((FormatOption) picker.getBinding()).layoutFolderSwitch.performClick();
        // The album chooser is a dialog, so its list is found on the latest dialog rather than in
        // the picker's layout.
        RecyclerView albums = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.ralvonia.decompressionking.R.id.rv_folders);
        layout(albums);
        // Three entries: all pictures first, then Camera and Screenshots in the provider's row
        // order, so position 1 is Camera.
        assertEquals(3, albums.getAdapter().getItemCount());
        albums.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Camera", ((FormatOption) picker.getBinding()).tvFolderName.getText().toString());
        // Choosing the album reloads the grid; waiting for exactly two cells, the camera tile plus
        // Camera's one row from the bucket_id query, tells the filtered list from the unfiltered
        // one.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() != 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        layout(list);
        // The cell after the camera tile is Camera's picture, not the other album's left in place.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((FormatOption) picker.getBinding()).btnConfirm.performClick();
        // Confirm must close the picker with its selection as the result.
        assertTrue(picker.isFinishing());
        // The chosen URI must be id 1, the provider's Camera row.
        assertEquals("content://media/external/images/media/1", shadowOf(picker).getResultIntent().getParcelableArrayListExtra("selected_uris").get(0).toString());
        // The picker's own result code and intent are handed to the resize screen as the platform
        // would on return.
        shadowOf(resize).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        // 120x90 keeps the source's 4:3 ratio, so the output can match both fields.
        binding.etWidth.setText("120");
        binding.etHeight.setText("90");
        binding.btnGenerate.performClick();
        String out = started(resize);
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the header, filling outWidth and outHeight without
        // decoding pixels.
        BitmapFactory.decodeFile(out, o);
        assertEquals(120, o.outWidth);
        assertEquals(90, o.outHeight);
        // A first byte of 0x89 shows the output stayed PNG like the input.
        assertEquals((byte) 0x89, Files.readAllBytes(new File(out).toPath())[0]);
    }

    @Test
    public void convertWritesTheChosenFormat() throws Exception {
        ImageFormatConvertActivity convert = screen(ImageFormatConvertActivity.class, picture("in.jpg", Bitmap.CompressFormat.JPEG));
        ImageFormatBinding binding = (ImageFormatBinding) convert.getBinding();
        pick(convert, binding.btnPick);
        // Chip index 2 is the format the checks below identify as PNG by its first bytes 0x89 and
        // 'P'.
        convert.chipViews.get(2).performClick();
        binding.btnGenerate.performClick();
        String out = started(convert);
        Bitmap decoded = BitmapFactory.decodeFile(out);
        assertNotNull(decoded);
        // Converting the format keeps the 400 px width of the input.
        assertEquals(400, decoded.getWidth());
        byte[] bytes = Files.readAllBytes(new File(out).toPath());
        assertEquals((byte) 0x89, bytes[0]);
        assertEquals('P', bytes[1]);
    }

    @Test
    public void dpiIsWrittenIntoTheJpeg() throws Exception {
        ImageDpiActivity dpi = screen(ImageDpiActivity.class, picture("in.png", Bitmap.CompressFormat.PNG));
        ImageDpiBinding binding = (ImageDpiBinding) dpi.getBinding();
        pick(dpi, binding.btnPick);
        // The fifth chip is the choice the EXIF fields below read as 300 dpi.
        dpi.chipViews.get(4).performClick();
        binding.btnGenerate.performClick();
        String out = started(dpi);
        byte[] b = Files.readAllBytes(new File(out).toPath());
        // FF D8 is the JPEG start-of-image marker, so a PNG input comes out as JPEG.
        assertEquals((byte) 0xFF, b[0]);
        assertEquals((byte) 0xD8, b[1]);
        androidx.exifinterface.media.ExifInterface exif = new androidx.exifinterface.media.ExifInterface(out);
        assertEquals("300/1", exif.getAttribute("XResolution"));
        assertEquals("300/1", exif.getAttribute("YResolution"));
        // In EXIF, ResolutionUnit 2 means inches, so the rationals 300/1 read as 300 dots per
        // inch.
        assertEquals("2", exif.getAttribute("ResolutionUnit"));
        // Setting the DPI leaves the pixel width unchanged.
        assertEquals(400, BitmapFactory.decodeFile(out).getWidth());
    }

    @Test
    public void sizeWritesThePngAtTheChosenSize() throws Exception {
        // The hub's size tile (row 2, right) reads as the size tool names its outputs, and opens it.
        Activity hub = screen(com.ralvonia.formatfactory.ui.image.ImageConvertActivity.class, picture("in.jpg", Bitmap.CompressFormat.JPEG));
        RecyclerView tools = hub.findViewById(com.ralvonia.decompressionking.R.id.rv_tools);
        tools.measure(0, 0);
        tools.layout(0, 0, 1080, 4000);
        View tile = tools.findViewHolderForAdapterPosition(2).itemView.findViewById(com.ralvonia.decompressionking.R.id.card_right);
        assertEquals("图片修改尺寸", ((android.widget.TextView) tile.findViewById(com.ralvonia.decompressionking.R.id.tv_title)).getText().toString());
        tile.performClick();
        // The hub's started intent builds the size screen, so any extras the hub set reach it.
        ImageSizeActivity size = Robolectric.buildActivity(ImageSizeActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        SettingsBinding binding = (SettingsBinding) size.getBinding();
        // On this screen the pick is wired to the view bound as footerText.
        pick(size, binding.footerText);
        // "More sizes" lists the presets; the résumé photo (the sixth) fills in 295x413.
        binding.rowEight.performClick();
        android.widget.ListView presets = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        // ListView.performItemClick calls the list's item listener with position 5 and id 5, the
        // sixth preset.
        presets.performItemClick(null, 5, 5);
        // Only the width field is checked here; the height 413 is checked on the output.
        assertEquals("295", binding.pathInput.getText().toString());
        binding.saveButton.performClick();
        String out = started(size);
        // A PNG comes out although the input was JPEG.
        assertTrue(out.endsWith(".png"));
        Bitmap decoded = BitmapFactory.decodeFile(out);
        assertEquals(295, decoded.getWidth());
        assertEquals(413, decoded.getHeight());
    }

    @Test
    public void cropWritesTheBoxOfTheOverlay() throws Exception {
        ImageCropActivity crop = screen(ImageCropActivity.class, picture("in.png", Bitmap.CompressFormat.PNG));
        ImageCropBinding binding = (ImageCropBinding) crop.getBinding();
        pick(crop, binding.btnPick);
        // The first confirm crops the 400x300 picture to the overlay's default box of 360x270.
        binding.btnCropConfirm.performClick();
        // 继续裁剪 puts the crop under a new frame: confirm and reset come back, the result waits.
        binding.btnContinueCrop.performClick();
        // Idling 100 ms lets the screen place the new frame on the cropped picture before
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // isShown needs the view and all its ancestors visible, so this checks what is actually on
        // screen.
        assertTrue(binding.btnCropConfirm.isShown() && binding.btnCropReset.isShown());
        assertFalse(binding.cardResultPreview.isShown() || binding.cardResultInfo.isShown() || binding.headerResult.isShown());
        // The second confirm takes 90% of each side of the 360x270 crop: 360 × 0.9 = 324 and 270 ×
        // 0.9 = 243.
        binding.btnCropConfirm.performClick();
        assertTrue(binding.cardResultPreview.isShown() && !binding.btnCropConfirm.isShown());
        binding.btnGenerate.performClick();
        Bitmap out = png(started(crop));
        // The overlay's first box is the picture less 5% on each side (360x270), and so the second.
        assertEquals(324, out.getWidth());
        assertEquals(243, out.getHeight());
    }

    @Test
    public void transformTurnsThePictureRight() throws Exception {
        ImageTransformActivity transform = screen(ImageTransformActivity.class, picture("in.png", Bitmap.CompressFormat.PNG));
        CropBinding binding = (CropBinding) transform.getBinding();
        pick(transform, binding.btnPick);
        // One right turn sets the rotation bar to 90.
        binding.btnRotateRight.performClick();
        assertEquals(90, binding.seekbarRotate.getProgress());
        // The small-corner chip sets the corner bar to 15, and the straighten bar still reads 45.
        binding.chipCornerSmall.performClick();
        assertEquals(15, binding.seekbarCorner.getProgress());
        assertEquals(45, binding.seekbarStraighten.getProgress());
        binding.btnApply.performClick();
        // assertSame compares references, so the export preview must show this very bitmap object.
        Bitmap exported = transform.exportBitmap;
        assertSame(exported, ((BitmapDrawable) ((ImageView) transform.findViewById(com.ralvonia.decompressionking.R.id.iv_export_preview)).getDrawable()).getBitmap());
        // Applying swaps the pick hint for the export preview.
        assertTrue(binding.cardExportPreview.isShown() && !binding.cardPickHint.isShown());
        binding.btnGenerate.performClick();
        Bitmap out = png(started(transform));
        // The overlay's first box (90%), turned a quarter right.
        assertEquals(270, out.getWidth());
        assertEquals(360, out.getHeight());
        // Continuing must bring back the same applied bitmap in the edit preview, not a re-decoded
        // one.
        binding.btnContinueEdit.performClick();
        assertSame(exported, ((BitmapDrawable) binding.ivEditPreview.getDrawable()).getBitmap());
        assertTrue(binding.ivEditPreview.isShown());
    }

    @Test
    public void theCircleCornerChipRoundsByHalfTheShorterSide() throws Exception {
        ImageTransformActivity transform = screen(ImageTransformActivity.class, picture("in.png", Bitmap.CompressFormat.PNG));
        CropBinding binding = (CropBinding) transform.getBinding();
        pick(transform, binding.btnPick);
        // The circle chip alone, with no turn, so the applied bitmap keeps the box's 360x270.
        binding.chipCornerCircle.performClick();
        binding.btnApply.performClick();
        // The overlay's first box (360x270) at 50%: a radius of 135, so (25, 25) lies outside the
        // corner's arc.
        assertEquals(360, transform.exportBitmap.getWidth());
        // A radius of 135 puts the top-left arc's centre at (135, 135); (25, 25) lies 110√2 ≈
        // 155.6 from it, beyond 135, so it is transparent.
        assertEquals(0, Color.alpha(transform.exportBitmap.getPixel(25, 25)));
        // The box's centre (180, 135) is well inside every arc and stays opaque red.
        assertEquals(Color.RED, transform.exportBitmap.getPixel(180, 135));
    }

    @Test
    public void colourAdjustBrightensThePicture() throws Exception {
        // The user drags brightness to +60 (the bar is centred on 100): +153 on each channel.
        ImageColorAdjustActivity adjust = adjusted(binding -> binding.sbBrightness, 160);
        ImageAdjustBinding binding = (ImageAdjustBinding) adjust.getBinding();
        // 60% of 255 is 153: green and blue rise from 0 to 153 within 2, while red, already at
        // 255, stays at 255.
        Bitmap out = png(started(adjust));
        assertEquals(400, out.getWidth());
        int pixel = out.getPixel(10, 10);
        assertEquals(255, Color.red(pixel));
        assertEquals(153, Color.green(pixel), 2);
        assertEquals(153, Color.blue(pixel), 2);
        // Continuing must return to the editing tabs with Apply showing and hide the export
        // preview.
        binding.btnContinueEdit.performClick();
        assertTrue(adjust.findViewById(com.ralvonia.decompressionking.R.id.tab_bar).isShown() && binding.btnApply.isShown());
        assertFalse(binding.cardExportPreview.isShown());
    }

    @Test
    public void vibranceKeepsAVividPictureVivid() throws Exception {
        // Vibrance +20 (the bar is centred on 100) leaves a fully saturated red as it is.
        assertEquals(Color.RED, png(started(adjusted(binding -> binding.sbVibrance, 120))).getPixel(10, 10));
    }

    /** Colour adjust on the red picture with one bar dragged to progress, then applied and generated. */
    private static ImageColorAdjustActivity adjusted(java.util.function.Function<ImageAdjustBinding, android.widget.SeekBar> bar, int progress) throws Exception {
        ImageColorAdjustActivity adjust = screen(ImageColorAdjustActivity.class, picture("in.png", Bitmap.CompressFormat.PNG));
        ImageAdjustBinding binding = (ImageAdjustBinding) adjust.getBinding();
        // On this screen the pick is wired to the hint card.
        pick(adjust, binding.cardPickHint);
        android.widget.SeekBar seekBar = bar.apply(binding);
        seekBar.setProgress(progress);
        // SeekBar.setProgress reports fromUser false to its listener; calling the listener again
        // with true delivers the change as a drag would.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, progress, true);
        binding.btnApply.performClick();
        // The job is left queued for the caller to run with started.
        binding.btnGenerate.performClick();
        return adjust;
    }

    @Test
    public void batchResizeWritesEachPictureAtTheChosenWidth() throws Exception {
        ImageBatchProcessActivity batch = screen(ImageBatchProcessActivity.class, picture("in.png", Bitmap.CompressFormat.PNG));
        BatchProcessBinding binding = (BatchProcessBinding) batch.getBinding();
        // Three pictures picked show their count, three thumbnails and the add tile; a pick from
        // the add tile left without choosing keeps them.
        binding.llModeItems.getChildAt(2).performClick();
        ArrayList<Uri> uris = new ArrayList<>();
        // Ids 1, 2 and 1: the duplicate is kept, so three pictures count as picked although the
        // provider serves one file.
        for (String id : new String[] {"1", "2", "1"}) uris.add(Uri.parse("content://media/external/images/media/" + id));
        shadowOf(batch).receiveResult(shadowOf(batch).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selected_uris", uris));
        // Child 3, after the three thumbnails, is the add tile.
        binding.llPickedImages.getChildAt(3).performClick();
        // A cancelled pick with null data must leave the three earlier picks in place.
        shadowOf(batch).receiveResult(shadowOf(batch).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("已选 3 张", binding.tvPickedCount.getText().toString());
        assertEquals(4, binding.llPickedImages.getChildCount());
        for (int i = 0; i < 3; i++) assertNotNull(((android.widget.ImageView) binding.llPickedImages.getChildAt(i)).getDrawable());
        assertEquals("+", ((android.widget.TextView) ((android.view.ViewGroup) binding.llPickedImages.getChildAt(3)).getChildAt(0)).getText().toString());
        binding.etBatchWidth.setText("200");
        binding.btnStartProcess.performClick();
        // Up to 200 rounds of 20 ms for the batch work to show doneView.
        for (int i = 0; i < 200 && binding.doneView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One result per picked entry, the duplicate included.
        assertEquals(3, batch.results.size());
        // The ratio stays locked, so 400x300 becomes 200x150.
        Bitmap out = BitmapFactory.decodeFile(((ProcessResult) batch.results.get(0)).outputPath);
        assertEquals(200, out.getWidth());
        assertEquals(150, out.getHeight());
        // All three entries counted as successes.
        assertEquals("3", binding.tvStatSuccess.getText().toString());
    }

    @Test
    public void filterInvertsAndTurnsThePicture() throws Exception {
        ImageFilterActivity filter = screen(ImageFilterActivity.class, picture("in.png", Bitmap.CompressFormat.PNG));
        FilterBinding binding = (FilterBinding) filter.getBinding();
        pick(filter, binding.btnPick);
        // The fourth filter cell is the invert filter, at full strength; then a quarter turn right.
        binding.filterGrid.getChildAt(3).performClick();
        binding.btnRotateRight.performClick();
        binding.btnApply.performClick();
        // Idling runs the work that apply posted before export is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        binding.btnExport.performClick();
        Bitmap out = png(started(filter));
        // A quarter turn of 400x300 gives 300 wide by 400 high.
        assertEquals(300, out.getWidth());
        assertEquals(400, out.getHeight());
        // The centre of the turned picture; inverting red (255, 0, 0) gives (0, 255, 255), each
        // within 3.
        int pixel = out.getPixel(150, 200);
        assertEquals(0, Color.red(pixel), 3);
        assertEquals(255, Color.green(pixel), 3);
        assertEquals(255, Color.blue(pixel), 3);
    }

    @Test
    public void confirmBeforeAnyResultKeepsThePictureForApply() throws Exception {
        ImageFilterActivity filter = screen(ImageFilterActivity.class, picture("in.png", Bitmap.CompressFormat.PNG));
        FilterBinding binding = (FilterBinding) filter.getBinding();
        pick(filter, binding.btnPick);
        // Confirm with no filter tapped and no result yet; apply must still work on the picked
        // picture, so the export keeps 400 px.
        binding.btnConfirm.performClick();
        binding.btnApply.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        binding.btnExport.performClick();
        assertEquals(400, png(started(filter)).getWidth());
    }

    @Test
    public void stitchStacksTwoPicturesWithTheChosenSpacing() throws Exception {
        ImageStitchActivity stitch = screen(ImageStitchActivity.class, picture("in.png", Bitmap.CompressFormat.PNG));
        ItemListBinding binding = (ItemListBinding) stitch.getBinding();
        pick(stitch, binding.btnPick);
        // The add button picks the same URI again; pick drains the started queue each time.
        pick(stitch, binding.btnAdd);
        assertEquals(2, binding.rvImages.getAdapter().getItemCount());
        // The listener alone receives 10 with fromUser true; the bar's own progress is not set.
        shadowOf(binding.sbSpacing).getOnSeekBarChangeListener().onProgressChanged(binding.sbSpacing, 10, true);
        binding.btnGenerate.performClick();
        // Stitching runs off the main thread, so the job is waited for rather than read at once.
        Intent job = awaitStarted(stitch, 200);
        // The first style stacks the pictures top to bottom, 10 px apart on a transparent ground.
        Bitmap out = BitmapFactory.decodeFile(run(job));
        assertEquals(400, out.getWidth());
        // 300 + 10 + 300 = 610 rows. Row 305 lies in the gap, rows 300 to 309, while rows 100 and
        // 500 lie in the two pictures.
        assertEquals(610, out.getHeight());
        assertEquals(Color.RED, out.getPixel(200, 100));
        assertEquals(0, Color.alpha(out.getPixel(200, 305)));
        assertEquals(Color.RED, out.getPixel(200, 500));
    }

    @Test
    public void removeWatermarkFillsTheMarkedBoxFromItsSurroundings() throws Exception {
        // A red picture with a blue 40x40 mark in its middle.
        Bitmap marked = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        marked.eraseColor(Color.RED);
        // Blue covers x 180 to 219 and y 130 to 169, centred on (200, 150).
        for (int y = 130; y < 170; y++) for (int x = 180; x < 220; x++) marked.setPixel(x, y, Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "mark.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the mark's edges stay exact in the file.
            marked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageRemoveWatermarkActivity screen = screen(ImageRemoveWatermarkActivity.class, file);
        ImageRemoveWatermarkBinding binding = screen.getBinding();
        pick(screen, binding.cardPick);
        // The user drags a box a little larger than the mark over the shown picture (800x600 view).
        com.brisabex.offline.image.ui.widget.MaskPaintView mask = boxMask(binding);
        // s turns picture pixels into view pixels: the picture's shown width over its 400 px
        // width.
        float s = mask.displayRect.width() / 400f;
        // The picture box 170 to 230 by 120 to 180, ten pixels beyond the mark on each side,
        // mapped into view coordinates from displayRect's top-left corner.
        drag(mask, mask.displayRect.left + 170 * s, mask.displayRect.top + 120 * s, mask.displayRect.left + 230 * s, mask.displayRect.top + 180 * s);
        binding.btnInpaint.performClick();
        Intent job = awaitStarted(screen, 300);
        Bitmap out = BitmapFactory.decodeFile(run(job));
        // Filling keeps the picture's 400x300 size.
        assertEquals(400, out.getWidth());
        assertEquals(300, out.getHeight());
        // The mark is filled with the red around it; the rest is untouched.
        int middle = out.getPixel(200, 150);
        assertEquals(255, Color.red(middle), 3);
        assertEquals(0, Color.blue(middle), 3);
        // (10, 10) lies far from the box and stays exactly red.
        assertEquals(Color.RED, out.getPixel(10, 10));
    }

    @Test
    public void afterAPreviewFillTheRemoveButtonHandsItOn() throws Exception {
        ImageRemoveWatermarkActivity screen = screen(ImageRemoveWatermarkActivity.class, picture("in.png", Bitmap.CompressFormat.PNG));
        ImageRemoveWatermarkBinding binding = screen.getBinding();
        pick(screen, binding.cardPick);
        com.brisabex.offline.image.ui.widget.MaskPaintView mask = boxMask(binding);
        float x = mask.displayRect.centerX(), y = mask.displayRect.centerY();
        // A box 50 view pixels square from the centre of the shown picture.
        drag(mask, x, y, x + 50, y + 50);
        // 生成 fills and shows the picture; 去除水印 then saves that fill and hands it on.
        binding.btnGenerate.performClick();
        // Generate stays disabled while the fill runs; it being enabled again, within 300 rounds,
        // marks the fill as done.
        for (int i = 0; i < 300 && !binding.btnGenerate.isEnabled(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Once a fill exists, the remove button must be enabled.
        assertTrue(binding.btnInpaint.isEnabled());
        binding.btnInpaint.performClick();
        assertEquals(400, BitmapFactory.decodeFile(run(awaitStarted(screen, 300))).getWidth());
    }

    /** The remove-watermark mask in box mode, laid out and drawn once at 800x600. */
    private static com.brisabex.offline.image.ui.widget.MaskPaintView boxMask(ImageRemoveWatermarkBinding binding) {
        binding.btnModeRect.performClick();
        com.brisabex.offline.image.ui.widget.MaskPaintView mask = binding.maskPaintView;
        mask.measure(MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY));
        mask.layout(0, 0, 800, 600);
        // Drawing into a throwaway 800x600 bitmap runs the view's drawing once before the tests
        // read displayRect.
        mask.draw(new Canvas(Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888)));
        return mask;
    }

    /** One finger put down at (fromX, fromY), moved to (toX, toY) and lifted. */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        // Down, move and up at 0, 10 and 20 ms with no meta state; the single move jumps straight
        // to the end point.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void watermarkDrawsTheTextWhereTheOverlayPutIt() throws Exception {
        com.brisabex.offline.image.ui.image.ImageWatermarkActivity screen = screen(com.brisabex.offline.image.ui.image.ImageWatermarkActivity.class, picture("in.png", Bitmap.CompressFormat.PNG));
        app.ui.binding.WatermarkScreenBinding binding = (app.ui.binding.WatermarkScreenBinding) screen.getBinding();
        pick(screen, binding.cardPick);
        // Adds one text layer, whose editing card becomes child 0 of the list.
        binding.btnAddText.performClick();
        // The new layer's card: its text field takes the watermark's words.
        android.view.ViewGroup card = (android.view.ViewGroup) binding.llWatermarkItems.getChildAt(0);
        for (int i = 0; i < card.getChildCount(); i++) {
            // Every EditText in the card gets MMMM; the overlay's first item must then carry that
            // text.
            if (card.getChildAt(i) instanceof android.widget.EditText) ((android.widget.EditText) card.getChildAt(i)).setText("MMMM");
        }
        app.image.model.WatermarkItem item = binding.wmOverlay.items.get(0);
        assertEquals("MMMM", item.text);
        binding.btnSave.performClick();
        Intent job = awaitStarted(screen, 300);
        Bitmap out = png(run(job));
        assertEquals(400, out.getWidth());
        // White text pixels just above the overlay's anchor (the text baseline start); red elsewhere.
        int x0 = (int) (item.normX * 400), y0 = (int) (item.normY * 300), white = 0;
        // normX and normY are fractions of the picture, so on 400x300 a normX of 0.5 gives x0 =
        // 200. Only pixels with green above 200, in the 120x30 box ending at the anchor row, are
        // counted: red has green 0, so only white text counts.
        for (int y = y0 - 30; y < y0; y++) for (int x = x0; x < x0 + 120; x++) if (Color.green(out.getPixel(x, y)) > 200) white++;
        assertTrue(white > 50);
        // 60 rows below the anchor is past the text and still red.
        assertEquals(0, Color.green(out.getPixel(x0, y0 + 60)), 3);
        // (390, 290), by the bottom-right corner, is still red.
        assertEquals(0, Color.green(out.getPixel(390, 290)), 3);
    }

    @Test
    public void watermarkPinchedTwiceByOneAndAHalfGrowsToTwoAndAQuarter() throws Exception {
        com.brisabex.offline.image.ui.image.ImageWatermarkActivity screen = screen(com.brisabex.offline.image.ui.image.ImageWatermarkActivity.class, picture("in.png", Bitmap.CompressFormat.PNG));
        app.ui.binding.WatermarkScreenBinding binding = (app.ui.binding.WatermarkScreenBinding) screen.getBinding();
        pick(screen, binding.cardPick);
        binding.btnAddText.performClick();
        com.brisabex.offline.image.ui.widget.WatermarkOverlayView overlay = binding.wmOverlay;
        app.image.model.WatermarkItem item = overlay.items.get(0);
        // One finger on the text's anchor, the other 300 px right of it, spread to 400 (the pinch starts), 600 and 900
        float x = overlay.imageRect.left + item.normX * overlay.imageRect.width(), y = overlay.imageRect.top + item.normY * overlay.imageRect.height();
        // Two pointers with ids 0 and 1.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = x;
        // Both fingers share the anchor's row; only the second finger's x changes.
        at[0].y = at[1].y = y;
        // Puts pointer index 1 into the action's index bits, so POINTER_DOWN and POINTER_UP name
        // the second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | second, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_UP | second, MotionEvent.ACTION_UP};
        // The second finger's distance from the first at each event: 300 when it lands, then 400,
        // 600 and 900.
        float[] spans = {0, 300, 400, 600, 900, 900, 0};
        for (int i = 0; i < actions.length; i++) {
            at[1].x = x + spans[i];
            // Pointer count is 1 for the first down and the last up and 2 otherwise; event times
            // step by 20 ms.
            overlay.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, actions[i], i == 0 || i == 6 ? 1 : 2, ids, at, 0, 0, 1, 1, 0, 0, android.view.InputDevice.SOURCE_TOUCHSCREEN, 0));
        }
        // Scale counts from the span where the pinch started, 400: 600/400 = 1.5 and 900/600 =
        // 1.5, so 900/400 = 2.25. Counted from the landing span of 300 it would be 3.
        assertEquals(2.25f, item.scale, 0.001f);
    }

    @Test
    public void batchFormatWritesThePictureInTheTappedFormat() throws Exception {
        ImageBatchProcessActivity batch = screen(ImageBatchProcessActivity.class, picture("in.png", Bitmap.CompressFormat.PNG));
        BatchProcessBinding binding = (BatchProcessBinding) batch.getBinding();
        // Mode item 1 asks the picker for a result, which pick answers with the single URI.
        pick(batch, binding.llModeItems.getChildAt(1));
        // The grid's second row starts with PNG (JPG is chosen until then).
        ((android.view.ViewGroup) binding.llFormatGrid.getChildAt(1)).getChildAt(0).performClick();
        binding.btnStartProcess.performClick();
        for (int i = 0; i < 200 && binding.doneView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The first result's file, checked for the tapped format's extension.
        String out = ((ProcessResult) batch.results.get(0)).outputPath;
        assertTrue(out, out.endsWith(".png"));
        assertEquals(400, BitmapFactory.decodeFile(out).getWidth());
    }

    @Test
    public void tiledWatermarkRepeatsTheTextOverThePicture() throws Exception {
        com.brisabex.offline.image.ui.image.ImageWatermarkActivity screen = screen(com.brisabex.offline.image.ui.image.ImageWatermarkActivity.class, picture("in.png", Bitmap.CompressFormat.PNG));
        app.ui.binding.WatermarkScreenBinding binding = (app.ui.binding.WatermarkScreenBinding) screen.getBinding();
        pick(screen, binding.cardPick);
        binding.btnAddText.performClick();
        // Turning tiling on must show the spacing controls.
        binding.switchTile.performClick();
        assertEquals(View.VISIBLE, binding.spacingPanel.getVisibility());
        binding.btnSave.performClick();
        Intent job = awaitStarted(screen, 300);
        Bitmap out = BitmapFactory.decodeFile(run(job));
        // Copies of the text down to the bottom rows, where a single mark never reaches.
        int white = 0;
        // Rows 240 to 299, the bottom fifth, scanned across the full width.
        for (int y = 240; y < 300; y++) for (int x = 0; x < 400; x++) if (Color.green(out.getPixel(x, y)) > 200) white++;
        assertTrue(String.valueOf(white), white > 50);
    }

    @Test
    public void anEmptyWidthIsRefusedOnTheResizeScreen() throws Exception {
        ImageResizeActivity resize = screen(ImageResizeActivity.class, picture("in.png", Bitmap.CompressFormat.PNG));
        ActivityImageResizeBinding binding = (ActivityImageResizeBinding) resize.getBinding();
        pick(resize, binding.btnPick);
        // The width field is emptied after the pick.
        binding.etWidth.setText("");
        binding.btnGenerate.performClick();
        // The refused input starts no job and shows the zero-size message inline.
        assertEquals(null, shadowOf(resize).getNextStartedActivity());
        assertEquals(View.VISIBLE, binding.tvInputError.getVisibility());
        assertEquals(resize.getString(com.ralvonia.decompressionking.R.string.resize_input_error_zero), binding.tvInputError.getText().toString());
    }

    @Test
    public void aZeroSizeIsRefusedAndTheScreenCloses() throws Exception {
        File in = picture("in.png", Bitmap.CompressFormat.PNG);
        // A hand-built job with no screen: tool id, input path, a width of 0 and a height of 90.
        String out = run(new Intent().putExtra("tool_id", "image_resize").putExtra("input_path", in.getPath())
                .putExtra("resize_width", 0).putExtra("resize_height", 90));
        assertEquals(null, out);
        // The refusal surfaces as a toast whose text begins with the prefix checked here.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("处理失败"));
    }

    @Test
    public void aFilledSizeCropsToTheWholeTarget() throws Exception {
        // 400x300 filling 49x49 scales the height to just under 49 rows.
        String out = run(new Intent().putExtra("tool_id", "image_size").putExtra("input_path", picture("in.png", Bitmap.CompressFormat.PNG).getPath())
                .putExtra("output_ext", "png").putExtra("resize_width", 49).putExtra("resize_height", 49).putExtra("no_crop", false));
        Bitmap decoded = BitmapFactory.decodeFile(out);
        // The output must be exactly 49x49, although 49 is not a whole step of the source's 4:3
        // sides.
        assertEquals(49, decoded.getWidth());
        assertEquals(49, decoded.getHeight());
    }
}
