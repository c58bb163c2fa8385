package app.pdf.task;

import android.util.Log;

import continuations.TaskContinuation;
import functions.Func2;

import java.io.File;

import pdf.PdfDocument;
import results.UnitValue;
import runtime.RuntimeHelpers;
import scopes.TaskScope;
import suspension.SuspendState;
import tasks.SuspendBlock;
import text.StringUtils;

/**
 * Checks one merge item's file and records the outcome on the item itself, as status and page
 * count; it returns no value.
 */
public final class ValidatePdfFileAction extends SuspendBlock implements Func2 {
    public final MergeFileItem item;

    public ValidatePdfFileAction(MergeFileItem mergeFileItem, TaskContinuation continuation) {
        super(continuation);
        this.item = mergeFileItem;
    }

    @Override
    public final TaskContinuation create(Object obj, TaskContinuation continuation) {
        return new ValidatePdfFileAction(this.item, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ValidatePdfFileAction) create((TaskScope) scope, (TaskContinuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = SuspendState.COROUTINE_SUSPENDED;
        RuntimeHelpers.throwOnFailure(result);
        try {
            File file = new File(this.item.path);
            // File.length() is also 0 for a missing file, so a missing path is reported as EMPTY
            // rather than CORRUPTED.
            if (file.length() == 0) {
                this.item.status = PdfFileStatus.EMPTY;
                this.item.pageCount = 0;
            } else {
                PdfDocument pdfDoc = PdfDocument.open(file);
                this.item.pageCount = pdfDoc.getPageCount();
                // Status is written only for encrypted files; a readable one keeps whatever status
                // it had.
                if (pdfDoc.isEncrypted()) {
                    this.item.status = PdfFileStatus.ENCRYPTED;
                }
                pdfDoc.close();
            }
        } catch (Exception ex) {
            Log.e("PdfMergeActivity", "File validation failed: " + this.item.path, ex);
            String message = ex.getMessage();
            // A message containing "encrypt" or "password" marks the file ENCRYPTED. Any other
            // failure, including a null message, is CORRUPTED, and pageCount is left unchanged.
            this.item.status = ((message != null && StringUtils.contains(message, "encrypt", true)) || ((message = ex.getMessage()) != null && StringUtils.contains(message, "password", true))) ? PdfFileStatus.ENCRYPTED : PdfFileStatus.CORRUPTED;
        }
        return UnitValue.INSTANCE;
    }
}
