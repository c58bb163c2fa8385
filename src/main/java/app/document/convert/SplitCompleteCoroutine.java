package app.document.convert;

import com.brisabex.offline.document.ui.result.PdfSplitProcessingActivity;

/**
 * Sets the split screen's progress to 100. This is the completion step for splitting, separate
 * from the document-conversion one.
 */
public final class SplitCompleteCoroutine extends la.g_2 implements ra.p {
    public final PdfSplitProcessingActivity activity;

    public SplitCompleteCoroutine(PdfSplitProcessingActivity pdfSplitProcessingActivity, ja.e_2 continuation) {
        super(continuation);
        this.activity = pdfSplitProcessingActivity;
    }

    /**
     * The copy needs only the activity, since there is no other state.
     */
    @Override
    public final ja.e_2 a(Object obj, ja.e_2 continuation) {
        return new SplitCompleteCoroutine(this.activity, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((SplitCompleteCoroutine) a(obj, (ja.e_2) obj2)).l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object obj) {
        PdfSplitProcessingActivity.updateProgress(this.activity, 100);
        return kotlin.Unit.INSTANCE;
    }
}
