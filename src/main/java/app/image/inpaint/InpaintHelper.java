/*
 * Provides two things: a precomputed table of Euclidean distances for offsets up to 15 pixels each
 * way, and a blend that merges a filled bitmap back into its source by mask weight. The table is
 * built once in the static initializer and only read afterwards. blendWithMask scales the mask to
 * the source size when needed and reads all three bitmaps into pixel arrays. It then weighs each
 * pixel by mask alpha or mask lightness and writes the mix into a new ARGB_8888 bitmap.
 */
package app.image.inpaint;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Shared pieces of the watermark fill (WatermarkMaskInpaintTask): the distance of each offset in
 * its 31x31 sampling window, and the final blend of the filled picture into the original under
 * the mask.
 */
public final class InpaintHelper {
    /** distanceTable[oy + 15][ox + 15] = the length of the offset (ox, oy). */
    public static final float[][] distanceTable = new float[31][31];

    static {
        // Offsets run from -15 to 15, so offset + 15 spans indices 0..30. For example, (ox, oy) =
        // (3, 4) is stored at [19][18] as 5.
        for (int oy = -15; oy <= 15; oy++) {
            for (int ox = -15; ox <= 15; ox++) {
                distanceTable[oy + 15][ox + 15] = (float) Math.sqrt(ox * ox + oy * oy);
            }
        }
    }

    private InpaintHelper() {
    }

    /**
     * A new bitmap of the source's size: where the mask is set (its alpha, or a light colour, as
     * the fill reads it) the filled pixel, elsewhere the source pixel, so only the marked area
     * changes. The filled bitmap has the source's size.
     */
    public static Bitmap blendWithMask(Bitmap source, Bitmap filled, Bitmap mask) {
        int width = source.getWidth();
        int height = source.getHeight();
        // A mask of another size is scaled, with filtering, to the source size so that one index
        // addresses the same pixel in every array. filled is read at the source size too, so it
        // must be at least that large or getPixels throws.
        Bitmap fullMask = mask.getWidth() == width && mask.getHeight() == height
                ? mask : Bitmap.createScaledBitmap(mask, width, height, true);
        int[] src = new int[width * height];
        int[] fill = new int[width * height];
        int[] marks = new int[width * height];
        source.getPixels(src, 0, width, 0, 0, width, height);
        filled.getPixels(fill, 0, width, 0, 0, width, height);
        fullMask.getPixels(marks, 0, width, 0, 0, width, height);
        // If every mask pixel is fully opaque, alpha carries no coverage and lightness is used
        // instead. A single non-opaque pixel switches the whole mask to alpha.
        boolean opaque = true;
        for (int m : marks) {
            if (Color.alpha(m) != 255) {
                opaque = false;
                break;
            }
        }
        for (int p = 0; p < src.length; p++) {
            // The mask's coverage (0..1), from its alpha or, for a fully opaque mask, its lightness,
            // weighs the filled pixel against the original one.
            float k = opaque
                    ? (Color.red(marks[p]) + Color.green(marks[p]) + Color.blue(marks[p])) / (3 * 255f)
                    : Color.alpha(marks[p]) / 255f;
            int s = src[p];
            int f = fill[p];
            // The source alpha is kept, and each colour channel moves from source toward fill by
            // k. For example, source red 200, fill red 100 and k 0.25 give round(200 - 25) = 175.
            src[p] = Color.argb(Color.alpha(s),
                    Math.round(Color.red(s) + (Color.red(f) - Color.red(s)) * k),
                    Math.round(Color.green(s) + (Color.green(f) - Color.green(s)) * k),
                    Math.round(Color.blue(s) + (Color.blue(f) - Color.blue(s)) * k));
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(src, 0, width, 0, 0, width, height);
        return result;
    }
}
