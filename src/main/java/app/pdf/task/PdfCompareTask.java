package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfCompareActivity;
import pdf.DocumentHelper;

/**
 * Coroutine body that renders one page of the activity's newFilePath, passing 150 to
 * renderPdfPage.
 */
public final class PdfCompareTask extends la.g_2 implements ra.p {
    public final PdfCompareActivity activity;
    public final int pageIndex;

    public PdfCompareTask(int i, PdfCompareActivity pdfCompareActivity, ja.e_2 continuation) {
        super(continuation);
        this.activity = pdfCompareActivity;
        this.pageIndex = i;
    }

    @Override
    public final ja.e_2 a(Object obj, ja.e_2 continuation) {
        return new PdfCompareTask(this.pageIndex, this.activity, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((PdfCompareTask) a((za.r_2) obj, (ja.e_2) obj2)).l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The path is read when the body runs, not when the task is built, so a path changed in
        // between is used.
        String str = this.activity.newFilePath;
        return DocumentHelper.renderPdfPage(this.pageIndex, 150, str);
    }
}
