package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfToPptActivity;

import pdf.DocumentHelper;

public final class PdfToPptCoroutine extends la.g_2 implements ra.p {
    public final PdfToPptActivity activity;
    public final int scale;

    public PdfToPptCoroutine(PdfToPptActivity activity, int scale, ja.e_2 continuation) {
        super(continuation);
        this.activity = activity;
        this.scale = scale;
    }

    @Override
    public final ja.e_2 a(Object obj, ja.e_2 continuation) {
        return new PdfToPptCoroutine(this.activity, this.scale, continuation);
    }

    @Override
    public final Object g(Object obj, Object continuation) {
        return ((PdfToPptCoroutine) a((za.r_2) obj, (ja.e_2) continuation)).l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        String path = activity.selectedPath;
        return DocumentHelper.renderPdfPage(scale, 200, path);
    }
}
