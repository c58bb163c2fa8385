/*
 * Renders a single page of the file currently chosen in PdfRedactActivity and returns whatever
 * DocumentHelper.renderPdfPage produces as the coroutine's result. create copies the activity and
 * page number into a new instance, invoke starts it with Unit, and invokeSuspend runs the render
 * in one blocking step without suspending.
 */
package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfRedactActivity;

import pdf.DocumentHelper;

/**
 * Calls DocumentHelper.renderPdfPage for one page of the document open in PdfRedactActivity.
 */
public final class RedactThumbnailCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final PdfRedactActivity activity;
    public final int pageNumber;

    public RedactThumbnailCoroutine(PdfRedactActivity activity, int pageNumber, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.pageNumber = pageNumber;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new RedactThumbnailCoroutine(activity, pageNumber, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create ignores the scope argument; the activity and page number carry over.
        return ((RedactThumbnailCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any rendering starts.
        kotlin.ResultKt.throwOnFailure(result);
        // selectedPath is read when the coroutine runs, not when it is created, so a file chosen
        // in between is the one rendered.
        String path = activity.selectedPath;
        return DocumentHelper.renderPdfPage(pageNumber, 200, path);
    }
}
