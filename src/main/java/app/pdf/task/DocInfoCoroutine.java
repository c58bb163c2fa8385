/*
 * Loads the given file with PDFBox's PDDocument, reads its page count and encryption flag, closes
 * it, and packs the values into a kotlin.Triple. create builds a fresh instance bound to the same
 * file, invoke connects that instance to the caller's continuation and starts it, and
 * invokeSuspend does all the blocking work in one step without ever suspending.
 */
package app.pdf.task;

import java.io.File;

/**
 * Opens a PDF and yields (page count, encrypted flag, error message or null).
 */
public final class DocInfoCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final File file;

    public DocInfoCoroutine(File file, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.file = file;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new DocInfoCoroutine(file, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope is ignored by create; the new instance runs at once with Unit as its resume
        // value.
        return ((DocInfoCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any file is opened.
        kotlin.ResultKt.throwOnFailure(result);
        try {
            com.tom_roush.pdfbox.pdmodel.PDDocument doc = com.tom_roush.pdfbox.pdmodel.PDDocument.load(this.file);
            int pc = doc.getNumberOfPages();
            boolean enc = doc.isEncrypted();
            doc.close();
            return new kotlin.Triple(pc, enc, (String) null);
        } catch (Exception e) {
            // Any load or read error becomes count 0, not encrypted, and the exception's message,
            // which may itself be null.
            return new kotlin.Triple(0, false, e.getMessage());
        }
    }
}
