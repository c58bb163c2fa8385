/*
 * Contract for encoding one bitmap into an EncodedImage at a given quality tier.
 */
package pdf;

import android.graphics.Bitmap;

import v4.EncodeQuality;
import v4.EncodedImage;

/**
 * Encodes a bitmap at one quality tier.
 */
public interface ImageCompressor {
    EncodedImage compressWithQuality(Bitmap bitmap, EncodeQuality tier);
}
