/*
 * Static one-call helpers around the platform ImageDecoder (allocator, memory size policy, Source
 * cast) and PrecomputedText.Params.Builder (create and build); they hold no state, so each can be
 * called on its own.
 */
package app.imagecodec;

import android.graphics.ImageDecoder;
import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class ImageDecoderCompat {
    /**
     * ImageDecoder only accepts allocator and memory policy settings while its
     * OnHeaderDecodedListener callback is running, so these setters belong inside that callback.
     */
    public static void setSoftwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(1);
    }

    public static void setSharedMemoryAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SHARED_MEMORY);
    }

    public static void setDefaultMemorySizePolicy(ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(0);
    }

    // Fails with ClassCastException when the object is not an ImageDecoder.Source.
    public static void asImageSource(Object obj) {
        ImageDecoder.Source source = (ImageDecoder.Source) obj;
    }

    public static PrecomputedText.Params.Builder newTextParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void buildTextParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }
}
