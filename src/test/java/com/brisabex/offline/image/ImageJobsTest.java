package com.brisabex.offline.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * The image jobs that the tool screens hand to ImageProcessingActivity (the extras their click
 * listeners put), on a picture made here; each output is decoded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageJobsTest {

    static File picture(String name, Bitmap.CompressFormat format) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 95, out);
        }
        return file;
    }

    /** Runs the job and returns the output path that the result screen is opened with. */
    static String run(Intent intent) throws Exception {
        intent.setClass(RuntimeEnvironment.getApplication(), ImageProcessingActivity.class);
        ActivityController<ImageProcessingActivity> controller = Robolectric.buildActivity(ImageProcessingActivity.class, intent).setup();
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            if (next != null) {
                assertEquals(ImageResultActivity.class.getName(), next.getComponent().getClassName());
                return next.getStringExtra("output_path");
            }
            if (controller.get().isFinishing()) return null;
            Thread.sleep(20);
        }
        throw new AssertionError("no result");
    }

    @Test
    public void resizeWritesThePngAtTheChosenSize() throws Exception {
        File in = picture("in.png", Bitmap.CompressFormat.PNG);
        String out = run(new Intent().putExtra("tool_id", "image_resize").putExtra("input_path", in.getPath())
                .putExtra("resize_width", 120).putExtra("resize_height", 90));
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(out, o);
        assertEquals(120, o.outWidth);
        assertEquals(90, o.outHeight);
        assertEquals((byte) 0x89, Files.readAllBytes(new File(out).toPath())[0]);
    }

    @Test
    public void convertWritesTheChosenFormat() throws Exception {
        File in = picture("in.jpg", Bitmap.CompressFormat.JPEG);
        String out = run(new Intent().putExtra("tool_id", "image_format_convert").putExtra("input_path", in.getPath())
                .putExtra("output_format", "png").putExtra("output_ext", "png"));
        Bitmap decoded = BitmapFactory.decodeFile(out);
        assertNotNull(decoded);
        assertEquals(400, decoded.getWidth());
        byte[] bytes = Files.readAllBytes(new File(out).toPath());
        assertEquals((byte) 0x89, bytes[0]);
        assertEquals('P', bytes[1]);
    }

    @Test
    public void dpiIsWrittenIntoTheJpeg() throws Exception {
        File in = picture("in.png", Bitmap.CompressFormat.PNG);
        String out = run(new Intent().putExtra("tool_id", "image_dpi").putExtra("input_path", in.getPath())
                .putExtra("output_ext", "jpg").putExtra("dpi", 300));
        byte[] b = Files.readAllBytes(new File(out).toPath());
        assertEquals((byte) 0xFF, b[0]);
        assertEquals((byte) 0xD8, b[1]);
        androidx.exifinterface.media.ExifInterface exif = new androidx.exifinterface.media.ExifInterface(out);
        assertEquals("300/1", exif.getAttribute("XResolution"));
        assertEquals("300/1", exif.getAttribute("YResolution"));
        assertEquals("2", exif.getAttribute("ResolutionUnit"));
        assertEquals(400, BitmapFactory.decodeFile(out).getWidth());
    }

    @Test
    public void sizeKeepsThePictureAsPng() throws Exception {
        File in = picture("in.jpg", Bitmap.CompressFormat.JPEG);
        String out = run(new Intent().putExtra("tool_id", "image_size").putExtra("input_path", in.getPath())
                .putExtra("resize_width", 295).putExtra("resize_height", 413));
        assertTrue(out.endsWith(".png"));
        assertEquals(400, BitmapFactory.decodeFile(out).getWidth());
    }

    @Test
    public void aZeroSizeIsRefusedAndTheScreenCloses() throws Exception {
        File in = picture("in.png", Bitmap.CompressFormat.PNG);
        String out = run(new Intent().putExtra("tool_id", "image_resize").putExtra("input_path", in.getPath())
                .putExtra("resize_width", 0).putExtra("resize_height", 90));
        assertEquals(null, out);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("处理失败"));
    }
}
