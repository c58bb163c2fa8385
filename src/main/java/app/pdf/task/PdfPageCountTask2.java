/*
 * Loads a PDF and returns a Triple of page count, encryption flag and error message. On success
 * the message is null. On any exception the result is zero pages, not encrypted, plus the
 * exception message.
 */
package app.pdf.task;

import java.io.File;

public final class PdfPageCountTask2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final File file;

    public PdfPageCountTask2(File file, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.file = file;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Builds a fresh instance for the same file with the given continuation.
        return new PdfPageCountTask2(this.file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PdfPageCountTask2) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.Triple triple;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            com.tom_roush.pdfbox.pdmodel.PDDocument open = com.tom_roush.pdfbox.pdmodel.PDDocument.load(this.file);
            int pageCount = open.getNumberOfPages();
            // Both values are read before close, while the document is still open.
            boolean isEncrypted = open.isEncrypted();
            open.close();
            triple = new kotlin.Triple(new Integer(pageCount), Boolean.valueOf(isEncrypted), null);
        } catch (Exception e) {
            // getMessage may itself return null, so a null third element alone does not prove
            // success; a page count of zero together with a null message is also possible.
            triple = new kotlin.Triple(new Integer(0), Boolean.FALSE, e.getMessage());
        }
        return triple;
    }
}
