/*
 * Runs as a coroutine body that renders one page of the activity's PDF through
 * DocumentHelper.renderPdfPage and returns whatever that call returns. invoke builds a fresh
 * instance and runs the body at once without suspending.
 */
package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfToExcelActivity;

import pdf.DocumentHelper;

public final class PdfToExcelTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PdfToExcelActivity activity;
    public final int pageIndex;

    public PdfToExcelTask(PdfToExcelActivity pdfToExcelActivity, int i, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = pdfToExcelActivity;
        this.pageIndex = i;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new PdfToExcelTask(this.activity, this.pageIndex, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PdfToExcelTask) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // filePath is read when the body runs. There is no try, so any exception from rendering
        // fails the coroutine.
        String str = this.activity.filePath;
        return DocumentHelper.renderPdfPage(this.pageIndex, 200, str);
    }
}
