/*
 * Adapts the sign screen's export to the Function2 shape that a coroutine launch takes. The
 * screen, output path and output directory are fixed at construction. invoke ignores its scope,
 * forwards them with its own continuation to PdfSignTaskKt.pdfSignTask, and returns that call's
 * result.
 */
package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfSignActivity;

import java.io.File;

/**
 * The coroutine that the sign screen launches for its export (PdfSignTask.kt): runs that suspend
 * function.
 */
public final class SignTask implements kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
    public final PdfSignActivity activity;
    public final String outputPath;
    public final File outputDir;

    public SignTask(PdfSignActivity activity, String outputPath, File outputDir, kotlin.coroutines.Continuation continuation) {
        this.activity = activity;
        this.outputPath = outputPath;
        this.outputDir = outputDir;
    }

    @Override
    public Object invoke(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return PdfSignTaskKt.pdfSignTask(this.activity, this.outputPath, this.outputDir, continuation);
    }
}
