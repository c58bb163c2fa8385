/*
 * Coroutine body that sets the PDF split screen's progress to 100 through
 * PdfSplitProcessingActivity's static updateProgress. It has no suspension point, so it completes
 * in one step and returns Unit.
 */
package app.document.convert;

import com.brisabex.offline.document.ui.result.PdfSplitProcessingActivity;

public final class SplitCompleteCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PdfSplitProcessingActivity activity;

    public SplitCompleteCoroutine(PdfSplitProcessingActivity pdfSplitProcessingActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = pdfSplitProcessingActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Captures only the activity, so every instance created for a new continuation behaves the
        // same.
        return new SplitCompleteCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call creates a fresh instance and runs it at once with Unit.
        return ((SplitCompleteCoroutine) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        PdfSplitProcessingActivity.updateProgress(this.activity, 100);
        return kotlin.Unit.INSTANCE;
    }
}
