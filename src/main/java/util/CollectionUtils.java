/*
 * Carries the current ID photo between screens in static fields and saves finished photos to the
 * gallery. The pending fields are plain shared state that any caller can read or overwrite and
 * that lasts until the process ends. Saving writes a JPEG into a public Pictures folder and then
 * asks the media scanner to index it.
 */
package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

import app.spec.Spec;

/**
 * The ID photo handed from one screen to the next (spec, photo, background colour), and the
 * saving of a finished photo into the gallery.
 */
public final class CollectionUtils {
    public static Spec pendingSpec;
    public static Bitmap pendingBitmap;
    /**
     * -1 is the int value of opaque white, 0xFFFFFFFF, so the default background colour is white.
     */
    public static int pendingColor = -1;

    private CollectionUtils() {
    }

    /**
     * Writes the bitmap as a JPEG of the given quality into Pictures/示例应用 and lets the media
     * scanner add it to the gallery. False when the file could not be written.
     */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap, int quality) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "示例应用");
        // Named idphoto_ plus the current milliseconds, so separate saves get distinct file names.
        File file = new File(dir, "idphoto_" + System.currentTimeMillis() + ".jpg");
        // mkdirs runs only when the folder is missing; if it fails, the method returns before any
        // file is opened.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // quality goes straight to the JPEG encoder, so it should be in 0 to 100.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        // Reached only after the stream has closed without error, so the gallery indexes a
        // complete file; the null callback means the scan result is not awaited.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return true;
    }

    /**
     * A copy of the bitmap with the text written across its middle, half transparent, in a size
     * that follows the picture's width.
     */
    public static Bitmap drawWatermark(Bitmap bitmap, String text) {
        // Draws on a mutable ARGB_8888 copy, so the caller's bitmap is left unchanged.
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(copy);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.argb(128, 128, 128, 128));
        // An eighth of the width, at least 12: a 600 px wide photo gets 75 px text, a 60 px wide
        // one gets 12 rather than 7.5.
        paint.setTextSize(Math.max(12f, copy.getWidth() / 8f));
        paint.setTextAlign(Paint.Align.CENTER);
        // Rotating the canvas about the centre before drawing tilts the text 30 degrees
        // counter-clockwise without moving its midpoint.
        canvas.rotate(-30f, copy.getWidth() / 2f, copy.getHeight() / 2f);
        // With CENTER alignment x is the text's horizontal middle, while y is its baseline, so the
        // text sits just above the exact centre.
        canvas.drawText(text, copy.getWidth() / 2f, copy.getHeight() / 2f, paint);
        return copy;
    }
}
