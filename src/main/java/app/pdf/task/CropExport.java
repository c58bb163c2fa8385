/*
 * Lets the crop screen launch its export as a coroutine body. The activity and output path are
 * fixed when the object is built, and the constructor's continuation is dropped. invoke ignores
 * the scope, forwards both values with its own continuation and returns that result.
 */
package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfCropActivity;

/**
 * The coroutine that the crop screen launches for its export (CropExport.kt): runs that suspend function.
 */
public final class CropExport implements kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
    public final PdfCropActivity activity;
    public final String outputPath;

    public CropExport(PdfCropActivity activity, String outputPath, kotlin.coroutines.Continuation continuation) {
        this.activity = activity;
        this.outputPath = outputPath;
    }

    @Override
    public Object invoke(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CropExportKt.CropExport(this.activity, this.outputPath, continuation);
    }
}
