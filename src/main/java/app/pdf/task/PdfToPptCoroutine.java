/*
 * Coroutine body for the PDF-to-PPT screen that calls DocumentHelper.renderPdfPage on the
 * activity's selectedPath and returns the result unchanged. It reads the path only when it runs,
 * does not suspend, and matches the sign screen's task except for the activity type.
 */
package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfToPptActivity;

import pdf.DocumentHelper;

public final class PdfToPptCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PdfToPptActivity activity;
    /**
     * Forwarded as the first argument to renderPdfPage, along with the fixed 200; this class does
     * not interpret it.
     */
    public final int scale;

    public PdfToPptCoroutine(PdfToPptActivity activity, int scale, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.scale = scale;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // A fresh instance per start holds the same activity and scale; the coroutine machinery
        // calls create before invokeSuspend.
        return new PdfToPptCoroutine(this.activity, this.scale, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PdfToPptCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        String path = activity.selectedPath;
        // Exceptions from rendering are not caught here, so they reach whoever awaits this
        // coroutine.
        return DocumentHelper.renderPdfPage(scale, 200, path);
    }
}
