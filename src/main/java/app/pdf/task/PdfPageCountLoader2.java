/*
 * Opens a PDF with PDFBox inside a coroutine and reports, as a Triple, whether it is encrypted,
 * its page count and an error message, which is null on success.
 */
package app.pdf.task;

import java.io.File;

public final class PdfPageCountLoader2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final File file;

    public PdfPageCountLoader2(File file, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.file = file;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new PdfPageCountLoader2(this.file, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance bound to the same file and runs it at once with Unit
        // as its input.
        return ((PdfPageCountLoader2) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.Triple result;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure handed in on resume before any work starts.
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            com.tom_roush.pdfbox.pdmodel.PDDocument document = com.tom_roush.pdfbox.pdmodel.PDDocument.load(this.file);
            boolean encrypted = document.isEncrypted();
            int pageCount = document.getNumberOfPages();
            // The document is closed once the flag and count are read, since only those two values
            // leave this method.
            document.close();
            result = new kotlin.Triple(Boolean.valueOf(encrypted), new Integer(pageCount), null);
        } catch (com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException e) {
            // A password-protected file is reported as encrypted with page count -1, kept apart from the 0 used for
            // other failures.
            result = new kotlin.Triple(Boolean.TRUE, new Integer(-1), null);
        } catch (Exception ex) {
            // Any other failure reports not encrypted, page count 0 and the exception's message,
            // which may itself be null.
            result = new kotlin.Triple(Boolean.FALSE, new Integer(0), ex.getMessage());
        }
        return result;
    }
}
