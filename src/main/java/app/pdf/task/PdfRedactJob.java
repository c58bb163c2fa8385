/*
 * Lets the redaction screen launch its export as a coroutine body. The activity and output path
 * are fixed at construction, and the constructor's continuation is dropped. invoke ignores the
 * scope, calls pdfRedactJob with both values and its own continuation, and returns that call's
 * result.
 */
package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfRedactActivity;

/**
 * The coroutine that the redaction screen launches for the redaction export (PdfRedactJob.kt): runs that suspend function.
 */
public final class PdfRedactJob implements kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
    public final PdfRedactActivity activity;
    public final String outputPath;

    public PdfRedactJob(PdfRedactActivity activity, String outputPath, kotlin.coroutines.Continuation continuation) {
        this.activity = activity;
        this.outputPath = outputPath;
    }

    @Override
    public Object invoke(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return PdfRedactJobKt.pdfRedactJob(this.activity, this.outputPath, continuation);
    }
}
