package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfRedactActivity;

import pdf.DocumentHelper;

/**
 * Calls DocumentHelper.renderPage for one page of the document open in PdfRedactActivity.
 */
public final class RedactThumbnailCoroutine extends la.g_2 implements ra.p {

    public final PdfRedactActivity activity;
    public final int pageNumber;

    public RedactThumbnailCoroutine(PdfRedactActivity activity, int pageNumber, ja.e_2 completion) {
        super(completion);
        this.activity = activity;
        this.pageNumber = pageNumber;
    }

    @Override
    public final ja.e_2 a(Object value, ja.e_2 completion) {
        // value is ignored. The new instance keeps the same activity and page number.
        return new RedactThumbnailCoroutine(activity, pageNumber, completion);
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        return ((RedactThumbnailCoroutine) a((za.r_2) scope, (ja.e_2) continuation)).l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // selectedPath is read when the body runs, not when the task is built. If the file changes
        // in between, the page is rendered from the new path.
        String path = activity.selectedPath;
        return DocumentHelper.renderPage(pageNumber, 200, path);
    }
}
