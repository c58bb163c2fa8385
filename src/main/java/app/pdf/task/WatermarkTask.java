/*
 * Packs either of two coroutine bodies into one Function2, chosen by which public constructor
 * built it. Both forward to the private constructor, which fills every field and leaves the other
 * mode's fields null or zero. invoke picks the body from whether file is null. The path field
 * holds the source path when loading and the output path when writing.
 */
package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfWatermarkActivity;

import java.io.File;

/**
 * The watermark screen's two coroutine bodies as its code starts them: with a picked file it loads
 * the file (WatermarkTask.kt), with the text and the three slider values it writes the watermarked
 * copy and opens the result (PdfWatermarkTask.kt).
 */
public final class WatermarkTask implements kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
    public final PdfWatermarkActivity activity;
    public final String path;
    public final File file;
    public final String watermarkText;
    public final float fontSize;
    public final float alpha;
    public final float rotateAngle;

    public WatermarkTask(PdfWatermarkActivity activity, String path, File file, kotlin.coroutines.Continuation continuation) {
        // Load mode: the text is null and the floats are zero, none of which the load branch
        // reads.
        this(activity, path, file, null, 0f, 0f, 0f);
    }

    public WatermarkTask(PdfWatermarkActivity activity, String outputPath, String watermarkText, float fontSize, float alpha, float rotateAngle, kotlin.coroutines.Continuation continuation) {
        // Write mode: file stays null, which is what sends invoke to the watermark write.
        this(activity, outputPath, null, watermarkText, fontSize, alpha, rotateAngle);
    }

    private WatermarkTask(PdfWatermarkActivity activity, String path, File file, String watermarkText, float fontSize, float alpha, float rotateAngle) {
        this.activity = activity;
        this.path = path;
        this.file = file;
        this.watermarkText = watermarkText;
        this.fontSize = fontSize;
        this.alpha = alpha;
        this.rotateAngle = rotateAngle;
    }

    @Override
    public Object invoke(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        if (file != null) {
            return WatermarkTaskKt.WatermarkTask(activity, path, file, continuation);
        }
        return PdfWatermarkTaskKt.pdfWatermarkTask(activity, path, watermarkText, fontSize, alpha, rotateAngle, continuation);
    }
}
