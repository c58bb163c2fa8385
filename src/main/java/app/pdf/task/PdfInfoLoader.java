/*
 * Coroutine body that opens a PDF file with PdfBox and returns its page count and encryption flag
 * as a Triple of count, encrypted flag and error message. create and invoke follow the
 * suspend-lambda contract: each call makes a fresh instance bound to the same file and runs
 * invokeSuspend once. The body never suspends, so the whole load runs on the caller's dispatcher.
 */
package app.pdf.task;

import java.io.File;

public final class PdfInfoLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final File file;

    public PdfInfoLoader(File file, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.file = file;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new PdfInfoLoader(this.file, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PdfInfoLoader) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspendedMarker = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

        kotlin.Triple info;
        // Rethrows a failure passed in as the resume value before any work starts.
        kotlin.ResultKt.throwOnFailure(value);
        try {
            com.tom_roush.pdfbox.pdmodel.PDDocument doc = com.tom_roush.pdfbox.pdmodel.PDDocument.load(this.file);
            int pageCount = doc.getNumberOfPages();
            boolean encrypted = doc.isEncrypted();
            doc.close();
            info = new kotlin.Triple(new Integer(pageCount), Boolean.valueOf(encrypted), null);
        } catch (Exception e) {
            // Any failure during loading produces 0 pages, false and the exception's message
            // instead of an exception, so callers must check the result rather than catch.
            info = new kotlin.Triple(new Integer(0), Boolean.valueOf(false), e.getMessage());
        }

        return info;
    }
}
