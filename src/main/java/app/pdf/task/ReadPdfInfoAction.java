package app.pdf.task;

import continuations.TaskContinuation;
import functions.Func2;

import java.io.File;

import pdf.PdfDocument;
import results.UnitValue;
import results.ValueTriple;
import runtime.RuntimeHelpers;
import scopes.TaskScope;
import suspension.SuspendState;
import tasks.SuspendBlock;

/**
 * Reads a PDF's page count and encryption flag as a triple of (page count, encrypted, error
 * message).
 */
public final class ReadPdfInfoAction extends SuspendBlock implements Func2 {
    public final File file;

    public ReadPdfInfoAction(File file, TaskContinuation continuation) {
        super(continuation);
        this.file = file;
    }

    @Override
    public final TaskContinuation create(Object obj, TaskContinuation continuation) {
        return new ReadPdfInfoAction(this.file, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReadPdfInfoAction) create((TaskScope) scope, (TaskContinuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = SuspendState.COROUTINE_SUSPENDED;
        RuntimeHelpers.throwOnFailure(result);
        try {
            PdfDocument doc = PdfDocument.open(this.file);
            int i = doc.getPageCount();
            boolean encrypted = doc.isEncrypted();
            doc.close();
            // A null third element marks success.
            return new ValueTriple(new Integer(i), encrypted, null);
        } catch (Exception e) {
            // Failures don't propagate. They come back as 0 pages, not encrypted, with the
            // exception's message, which may itself be null.
            return new ValueTriple(new Integer(0), Boolean.FALSE, e.getMessage());
        }
    }
}
