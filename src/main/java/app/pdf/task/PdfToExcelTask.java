package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfToExcelActivity;

import pdf.DocumentHelper;

/**
 * Converts the page at pageIndex of activity.selectedPath with DocumentHelper.pdfToExcel. There is
 * no try/catch here, so exceptions from the conversion propagate.
 */
public final class PdfToExcelTask extends la.g_2 implements ra.p {
    public final PdfToExcelActivity activity;
    public final int pageIndex;

    public PdfToExcelTask(PdfToExcelActivity pdfToExcelActivity, int i, ja.e_2 continuation) {
        super(continuation);
        this.activity = pdfToExcelActivity;
        this.pageIndex = i;
    }

    @Override
    public final ja.e_2 a(Object obj, ja.e_2 continuation) {
        return new PdfToExcelTask(this.activity, this.pageIndex, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((PdfToExcelTask) a((za.r_2) obj, (ja.e_2) obj2)).l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        String str = this.activity.selectedPath;
        // selectedPath is read when the task runs, not when it is built.
        return DocumentHelper.pdfToExcel(this.pageIndex, 200, str);
    }
}
