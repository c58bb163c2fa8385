package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfSignActivity;

import pdf.DocumentHelper;

public final class PdfSignCoroutine extends la.g_2 implements ra.p {
    public final PdfSignActivity activity;
    public final int scale;

    public PdfSignCoroutine(PdfSignActivity activity, int scale, ja.e_2 continuation) {
        super(continuation);
        this.activity = activity;
        this.scale = scale;
    }

    @Override
    public final ja.e_2 a(Object obj, ja.e_2 continuation) {
        return new PdfSignCoroutine(this.activity, this.scale, continuation);
    }

    @Override
    public final Object g(Object obj, Object continuation) {
        return ((PdfSignCoroutine) a((za.r_2) obj, (ja.e_2) continuation)).l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        String path = activity.selectedPath;
        return DocumentHelper.renderPdfPage(scale, 200, path);
    }
}
