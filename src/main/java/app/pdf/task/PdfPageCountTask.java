/*
 * Coroutine body that opens a file with PDFBox and reports it as a Triple of page count,
 * encryption flag and error message. A successful load gives the real count, the flag and a null
 * message. Any exception gives 0, false and the exception's message, so callers check the third
 * value to tell a failure from a document with no pages.
 */
package app.pdf.task;

import java.io.File;

public final class PdfPageCountTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final File file;

    public PdfPageCountTask(File file, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.file = file;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new PdfPageCountTask(this.file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PdfPageCountTask) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            com.tom_roush.pdfbox.pdmodel.PDDocument document = com.tom_roush.pdfbox.pdmodel.PDDocument.load(this.file);
            int l = document.getNumberOfPages();
            boolean x = document.isEncrypted();
            document.close();
            // The document is closed only after both values have been read, before the result is
            // built.
            obj = new kotlin.Triple(new Integer(l), Boolean.valueOf(x), null);
        } catch (Exception e) {
            obj = new kotlin.Triple(new Integer(0), Boolean.FALSE, e.getMessage());
        }
        return obj;
    }
}
