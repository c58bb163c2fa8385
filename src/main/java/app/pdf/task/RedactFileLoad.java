/*
 * Adapts the redaction screen's file load to the Function2 shape that a coroutine launch takes.
 * The constructor stores the screen, source path and file. invoke ignores its scope, passes them
 * with invoke's own continuation to RedactFileLoadKt.RedactFileLoad, and returns that call's
 * result.
 */
package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfRedactActivity;

import java.io.File;

/**
 * The coroutine that the redaction screen launches for its file load (RedactFileLoad.kt): runs that suspend function.
 */
public final class RedactFileLoad implements kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
    public final PdfRedactActivity activity;
    public final String sourcePath;
    public final File file;

    /**
     * The constructor's continuation is not stored.
     */
    public RedactFileLoad(PdfRedactActivity activity, String sourcePath, File file, kotlin.coroutines.Continuation continuation) {
        this.activity = activity;
        this.sourcePath = sourcePath;
        this.file = file;
    }

    @Override
    public Object invoke(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return RedactFileLoadKt.RedactFileLoad(this.activity, this.sourcePath, this.file, continuation);
    }
}
