/*
 * Runs as a coroutine body whose invoke builds a fresh instance through create and calls
 * invokeSuspend at once. The body never suspends, so all of the work happens in that call. It
 * reads the scaled pixels, marks masked ones, and seeds a priority queue with masked pixels that
 * touch a known pixel. It then pops pixels in order of distance, filling each from weighted known
 * neighbours and queueing its masked neighbours one step further out. The filled image goes to
 * InpaintHelper.blendWithMask with the full-size source and mask, and the result is null if either
 * input was recycled.
 */
package app.image.ui;

import android.graphics.Bitmap;
import android.graphics.Color;

import kotlin.jvm.functions.Function2;
import app.image.inpaint.InpaintHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.PriorityQueue;

/**
 * 遮挡后台修复：缩小到最长边不超过 1024，从 mask 边界开始按距离由外向内逐个填充像素，
 * 再放大回原尺寸并按 mask 与原图融合。
 */
public final class WatermarkMaskInpaintTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap source;
    public final Bitmap mask;

    public WatermarkMaskInpaintTask(Bitmap bitmap, Bitmap bitmap2, Continuation continuation) {
        super(2, continuation);
        this.source = bitmap;
        this.mask = bitmap2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WatermarkMaskInpaintTask(this.source, this.mask, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WatermarkMaskInpaintTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Bitmap mask = this.mask;
        Bitmap source = this.source;
        Bitmap result;
        // A recycled source or mask yields a null result.
        if (!source.isRecycled() && !mask.isRecycled()) {
            int width = source.getWidth();
            int height = source.getHeight();
            // The longest side is scaled to 1024 at most; 3000 by 2000 gives a scale of about
            // 0.3413, so the work size is 1024 by 683. Images already within 1024 keep a scale of
            // 1.
            float scale = Math.min(1024.0f / Math.max(width, height), 1.0f);
            // Each side is at least 2 pixels wide.
            int scaledWidth = Math.max(2, Math.round(width * scale));
            int scaledHeight = Math.max(2, Math.round(height * scale));
            Bitmap scaledSource = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true);
            Bitmap scaledMask = Bitmap.createScaledBitmap(mask, scaledWidth, scaledHeight, true);
            int count = scaledWidth * scaledHeight;
            int[] pixels = new int[count];
            int[] maskPixels = new int[count];
            scaledSource.getPixels(pixels, 0, scaledWidth, 0, 0, scaledWidth, scaledHeight);
            scaledMask.getPixels(maskPixels, 0, scaledWidth, 0, 0, scaledWidth, scaledHeight);
            // 不透明或偏亮的 mask 像素视为待修复区域
            boolean[] masked = new boolean[count];
            // True only when every mask pixel has alpha 255; in that case alpha alone cannot tell
            // masked pixels apart.
            boolean opaque = true;
            for (int color : maskPixels) opaque &= color >>> 24 == 0xff;
            for (int p = 0; p < count; p++) {
                int color = maskPixels[p];
                // Masked when alpha is above 128 or the RGB sum is above 384, which is an average
                // channel value above 128; a fully opaque mask by its RGB sum alone.
                masked[p] = !opaque && (color >>> 24 & 0xff) > 128 || (color >> 16 & 0xff) + (color >> 8 & 0xff) + (0xff & color) > 384;
            }
            // createScaledBitmap can return the input itself when the size is unchanged, so only a
            // real copy is recycled, and never the caller's bitmap.
            if (scaledSource != source) scaledSource.recycle();
            if (scaledMask != mask) scaledMask.recycle();
            float[] distance = new float[count];
            // 0：已知像素，1：已入队，2：待修复
            byte[] state = new byte[count];
            for (int p = 0; p < count; p++) {
                if (masked[p]) {
                    state[p] = 2;
                    // Unreached masked pixels hold a huge distance, and the gradient below can
                    // read these values from neighbours that are not queued yet.
                    distance[p] = 1.7014117E38f;
                } else {
                    state[p] = 0;
                    distance[p] = 0.0f;
                }
            }
            // The four neighbour offsets, in order left, right, up and down.
            int[] dx = {-1, 1, 0, 0};
            int[] dy = {0, 0, -1, 1};
            // 高 32 位为距离的浮点位，低 32 位为像素下标，按距离从小到大出队
            PriorityQueue<Long> queue = new PriorityQueue<>();
            // Seeding gives each masked pixel with at least one known 4-neighbour a distance of 1
            // and state 1, and the break queues it only once.
            for (int y = 0; y < scaledHeight; y++) {
                for (int x = 0; x < scaledWidth; x++) {
                    int p = y * scaledWidth + x;
                    if (state[p] == 2) {
                        for (int k = 0; k < 4; k++) {
                            int nx = dx[k] + x;
                            int ny = y + dy[k];
                            if (nx >= 0 && nx < scaledWidth && ny >= 0 && ny < scaledHeight && state[ny * scaledWidth + nx] == 0) {
                                state[p] = 1;
                                distance[p] = 1.0f;
                                // Distances are non-negative floats, whose raw bits sort in the
                                // same order as their values, so comparing the longs orders by
                                // distance first and pixel index second.
                                queue.add((long) Float.floatToRawIntBits(1.0f) << 32 | p & 0xffffffffL);
                                break;
                            }
                        }
                    }
                }
            }
            while (!queue.isEmpty()) {
                // The low 32 bits hold the pixel index.
                int current = (int) (queue.poll() & 0xffffffffL);
                // Setting state 0 makes this pixel a known sample for every pixel filled after it.
                if (state[current] != 0) {
                    state[current] = 0;
                    int x = current % scaledWidth;
                    int y = current / scaledWidth;
                    int index = y * scaledWidth + x;
                    float gradX;
                    // Central difference inside the image, with one-sided differences at the left
                    // and right edges; the vertical gradient below uses the same scheme.
                    if (x > 0 && x < scaledWidth - 1) {
                        gradX = (distance[index + 1] - distance[index - 1]) * 0.5f;
                    } else {
                        float right;
                        float left;
                        if (x > 0) {
                            right = distance[index];
                            left = distance[index - 1];
                        } else {
                            right = distance[index + 1];
                            left = distance[index];
                        }
                        gradX = right - left;
                    }
                    float gradY;
                    if (y > 0 && y < scaledHeight - 1) {
                        gradY = (distance[(y + 1) * scaledWidth + x] - distance[(y - 1) * scaledWidth + x]) * 0.5f;
                    } else {
                        float below;
                        float above;
                        if (y > 0) {
                            below = distance[index];
                            above = distance[(y - 1) * scaledWidth + x];
                        } else {
                            below = distance[(y + 1) * scaledWidth + x];
                            above = distance[index];
                        }
                        gradY = below - above;
                    }
                    // Normalised to unit length; a near-zero gradient is left as it is, so the
                    // direction term drops to about 0.001.
                    float length = (float) Math.sqrt((double) gradY * gradY + (double) gradX * gradX);
                    if (length > 1e-06f) {
                        gradX /= length;
                        gradY /= length;
                    }
                    float currentDistance = distance[index];
                    float weightSum = 0.0f;
                    float red = 0.0f;
                    float green = 0.0f;
                    float blue = 0.0f;
                    // 在 31x31 邻域内按方向、距离和层级对已知像素加权平均
                    for (int oy = -15; oy < 16; oy++) {
                        for (int ox = -15; ox < 16; ox++) {
                            int sx = x + ox;
                            int sy = y + oy;
                            if (sx >= 0 && sx < scaledWidth && sy >= 0 && sy < scaledHeight) {
                                int sample = sy * scaledWidth + sx;
                                if (state[sample] == 0) {
                                    // Entries below 1e-6 are skipped, which keeps the division in
                                    // the direction term away from zero.
                                    float dist = InpaintHelper.distanceTable[oy + 15][ox + 15];
                                    if (!(dist < 1e-06f)) {
                                        // The absolute cosine between the offset and the gradient,
                                        // plus 0.001 so that perpendicular samples still carry
                                        // some weight.
                                        float direction = Math.abs((oy * gradY + ox * gradX) / dist) + 0.001f;
                                        float level = currentDistance - distance[sample];
                                        // Weight is direction × 1/(dist² + 1) × 1/(levelDiff² +
                                        // 1); for example, direction 1.001, dist 2 and level
                                        // difference 1 give 1.001 × 0.2 × 0.5 ≈ 0.1.
                                        float weight = direction * (1.0f / (dist * dist + 1.0f)) * (1.0f / (level * level + 1.0f));
                                        red = Color.red(pixels[sample]) * weight + red;
                                        green = Color.green(pixels[sample]) * weight + green;
                                        blue = Color.blue(pixels[sample]) * weight + blue;
                                        weightSum += weight;
                                    }
                                }
                            }
                        }
                    }
                    // With no usable samples the pixel keeps its original colour. Otherwise each
                    // channel is clamped to 0–255, and Color.rgb makes the pixel fully opaque.
                    if (weightSum > 0.0f) {
                        int roundRed = Math.round(red / weightSum);
                        int r = roundRed < 0 ? 0 : Math.min(roundRed, 255);
                        int roundGreen = Math.round(green / weightSum);
                        int g = roundGreen < 0 ? 0 : Math.min(roundGreen, 255);
                        int roundBlue = Math.round(blue / weightSum);
                        pixels[index] = Color.rgb(r, g, roundBlue < 0 ? 0 : Math.min(roundBlue, 255));
                    }
                    // Masked neighbours not yet queued get the current distance plus 1, which is
                    // written in the same expression that builds their queue key.
                    for (int k = 0; k < 4; k++) {
                        int nx = dx[k] + x;
                        int ny = dy[k] + y;
                        if (nx >= 0 && nx < scaledWidth && ny >= 0 && ny < scaledHeight) {
                            int neighbor = ny * scaledWidth + nx;
                            if (state[neighbor] == 2) {
                                state[neighbor] = 1;
                                queue.add((long) Float.floatToRawIntBits(distance[neighbor] = distance[current] + 1.0f) << 32
                                        | neighbor & 0xffffffffL);
                            }
                        }
                    }
                }
            }
            Bitmap filled = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
            filled.setPixels(pixels, 0, scaledWidth, 0, 0, scaledWidth, scaledHeight);
            // When the image was shrunk, the filled result is scaled back to the original size and
            // the small copy freed, so blendWithMask always gets full-size bitmaps.
            if (scale < 1.0f) {
                Bitmap upscaled = Bitmap.createScaledBitmap(filled, width, height, true);
                filled.recycle();
                result = InpaintHelper.blendWithMask(source, upscaled, mask);
            } else {
                result = InpaintHelper.blendWithMask(source, filled, mask);
            }
        } else {
            result = null;
        }
        return result;
    }
}
