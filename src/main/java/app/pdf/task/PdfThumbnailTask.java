/*
 * Renders the first page of a PDF at half scale into a Bitmap for use as a thumbnail, returning
 * null if loading or rendering throws.
 */
package app.pdf.task;

import android.graphics.Bitmap;

import java.io.File;

public final class PdfThumbnailTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String path;

    public PdfThumbnailTask(String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.path = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Builds a fresh instance for the same path with the given continuation.
        return new PdfThumbnailTask(this.path, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PdfThumbnailTask) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Bitmap bitmap;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            com.tom_roush.pdfbox.pdmodel.PDDocument open = com.tom_roush.pdfbox.pdmodel.PDDocument.load(new File(this.path));
            // Page index 0 is the first page; a scale of 0.5 gives half a pixel per point, so a
            // 612 by 792 point page becomes about 306 by 396 pixels.
            bitmap = new com.tom_roush.pdfbox.rendering.PDFRenderer(open).renderImage(0, 0.5f);
            open.close();
        } catch (Exception e) {
            // The exception is dropped without logging, so callers see only null.
            bitmap = null;
        }
        return bitmap;
    }
}
