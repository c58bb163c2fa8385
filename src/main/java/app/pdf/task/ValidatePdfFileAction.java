/*
 * Checks one merge-list file and records the outcome on its MergeFileItem in place: the status and
 * the page count. It returns only Unit, so callers read the result from the item. An empty or
 * missing file is marked EMPTY with 0 pages; File.length() returns 0 for a path that does not
 * exist. Otherwise the file is opened through PdfDocument to read its page count and encryption
 * flag. Any exception is logged and turned into a status, chosen by keywords in its message.
 */
package app.pdf.task;

import android.util.Log;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import java.io.File;

import pdf.PdfDocument;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.text.StringsKt;

public final class ValidatePdfFileAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MergeFileItem item;

    public ValidatePdfFileAction(MergeFileItem mergeFileItem, Continuation continuation) {
        super(2, continuation);
        this.item = mergeFileItem;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ValidatePdfFileAction(this.item, continuation);
    }

    /**
     * Each call builds a new instance through create and runs its body at once with Unit as the
     * resume value.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ValidatePdfFileAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        try {
            File file = new File(this.item.path);
            // Checking the size first skips the parser for zero-byte files.
            if (file.length() == 0) {
                this.item.status = PdfFileStatus.EMPTY;
                this.item.pageCount = 0;
            } else {
                PdfDocument pdfDoc = PdfDocument.open(file);
                this.item.pageCount = pdfDoc.getPageCount();
                // The status is changed only for an encrypted file; otherwise the item keeps the
                // status it already had, and only pageCount is updated.
                if (pdfDoc.isEncrypted()) {
                    this.item.status = PdfFileStatus.ENCRYPTED;
                }
                pdfDoc.close();
            }
        } catch (Exception ex) {
            Log.e("PdfMergeActivity", "File validation failed: " + this.item.path, ex);
            String message = ex.getMessage();
            // A message that mentions "encrypt" or "password" marks the file ENCRYPTED, and any
            // other failure, including one with a null message, marks it CORRUPTED. When the
            // exception comes after the page count was read, pageCount keeps that value.
            this.item.status = ((message != null && StringUtils.contains(message, "encrypt", true)) || ((message = ex.getMessage()) != null && StringUtils.contains(message, "password", true))) ? PdfFileStatus.ENCRYPTED : PdfFileStatus.CORRUPTED;
        }
        return Unit.INSTANCE;
    }
}
