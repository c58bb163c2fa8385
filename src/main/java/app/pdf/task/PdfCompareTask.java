/*
 * Coroutine body that renders one page of the comparison activity's newer file. It reads
 * newFilePath when it runs, not when it is created, and returns what DocumentHelper.renderPdfPage
 * gives for the stored page index and the fixed value 150.
 */
package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfCompareActivity;
import pdf.DocumentHelper;

public final class PdfCompareTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PdfCompareActivity activity;
    public final int pageIndex;

    public PdfCompareTask(int i, PdfCompareActivity pdfCompareActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = pdfCompareActivity;
        this.pageIndex = i;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each start of the coroutine gets a fresh instance carrying the same page index and
        // activity.
        return new PdfCompareTask(this.pageIndex, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PdfCompareTask) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure; the body has no suspension point, so it runs
        // straight through to the render call.
        kotlin.ResultKt.throwOnFailure(obj);
        String str = this.activity.newFilePath;
        return DocumentHelper.renderPdfPage(this.pageIndex, 150, str);
    }
}
