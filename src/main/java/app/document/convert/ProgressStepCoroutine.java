/*
 * Coroutine body that applies the percent from a captured DocProgress to the processing activity
 * through DocConvertProcessingActivity.updateProgress, with the same behaviour as
 * ProgressStepAltCoroutine. create builds a new instance with the same activity and progress, and
 * invoke runs it immediately.
 */
package app.document.convert;

import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

import app.base.Unit;
import app.checks.Intrinsics;
import app.continuation.Continuation;
import app.coroutines.ContinuationImpl;
import app.functions.Function2;
import app.intrinsics.CoroutineSingletons;
import app.jaldetro.DocProgress;
import app.scope.CoroutineScope;

public final class ProgressStepCoroutine extends ContinuationImpl implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final DocConvertProcessingActivity $activity;
    /**
     * Only its percent field is read, so the other data carried by the DocProgress is dropped
     * here. A null value fails with NullPointerException at run time.
     */
    public final DocProgress $progress;

    public ProgressStepCoroutine(DocConvertProcessingActivity docConvertProcessingActivity, DocProgress docProgress, Continuation<? super ProgressStepCoroutine> continuation) {
        super(continuation);
        this.$activity = docConvertProcessingActivity;
        this.$progress = docProgress;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new ProgressStepCoroutine(this.$activity, this.$progress, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ProgressStepCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // No suspension point exists, so the result is returned directly; throwOnFailure rethrows
        // if the start result was a failure.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Intrinsics.throwOnFailure(obj);
        DocConvertProcessingActivity.updateProgress(this.$activity, this.$progress.percent);
        return Unit.INSTANCE;
    }
}
