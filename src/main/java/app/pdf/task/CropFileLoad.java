/*
 * Lets the crop screen launch its file load as a coroutine body. The activity, source path and
 * File are captured at construction, so a later change on the screen can't reach a load already
 * built. invoke ignores the scope and passes all three on with its continuation.
 */
package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfCropActivity;

import java.io.File;

/**
 * The coroutine that the crop screen launches for its file load (CropFileLoad.kt): runs that suspend function.
 */
public final class CropFileLoad implements kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
    public final PdfCropActivity activity;
    public final String sourcePath;
    public final File file;

    public CropFileLoad(PdfCropActivity activity, String sourcePath, File file, kotlin.coroutines.Continuation continuation) {
        this.activity = activity;
        this.sourcePath = sourcePath;
        this.file = file;
    }

    @Override
    public Object invoke(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CropFileLoadKt.CropFileLoad(this.activity, this.sourcePath, this.file, continuation);
    }
}
