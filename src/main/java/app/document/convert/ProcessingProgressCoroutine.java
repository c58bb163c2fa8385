/*
 * Coroutine body that pushes one captured progress value to the conversion activity via the static
 * updateProgress, using its percent field. It has no suspension point and returns Unit in a single
 * step.
 */
package app.document.convert;

import app.jaldetro.DocProgress;
import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

public final class ProcessingProgressCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DocProgress progress;
    public final DocConvertProcessingActivity activity;

    public ProcessingProgressCoroutine(DocConvertProcessingActivity activity, DocProgress progress,
            kotlin.coroutines.Continuation continuation) {
        // The arity 2 passed up matches the two-argument invoke of Function2.
        super(2, continuation);
        this.progress = progress;
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        DocConvertProcessingActivity.updateProgress(activity, progress.percent);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Copies both captured values, so each start reports the same progress object.
        return new ProcessingProgressCoroutine(activity, progress, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProcessingProgressCoroutine) a(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
