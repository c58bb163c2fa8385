/*
 * Coroutine body that reads the percent out of a captured DocProgress and passes it to
 * DocConvertProcessingActivity.updateProgress for the captured activity. create copies the
 * activity and progress into a fresh instance, and invoke runs it at once, returning Unit.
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

public final class ProgressStepAltCoroutine extends ContinuationImpl implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final DocConvertProcessingActivity $activity;
    /**
     * Only its percent field is used; any other data in the DocProgress is ignored here. A null
     * progress throws NullPointerException when the body runs.
     */
    public final DocProgress $progress;

    public ProgressStepAltCoroutine(DocConvertProcessingActivity docConvertProcessingActivity, DocProgress docProgress, Continuation<? super ProgressStepAltCoroutine> continuation) {
        super(continuation);
        this.$activity = docConvertProcessingActivity;
        this.$progress = docProgress;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new ProgressStepAltCoroutine(this.$activity, this.$progress, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ProgressStepAltCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Runs without suspending; throwOnFailure rethrows a failed start result before the
        // activity is touched.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Intrinsics.throwOnFailure(obj);
        DocConvertProcessingActivity.updateProgress(this.$activity, this.$progress.percent);
        return Unit.INSTANCE;
    }
}
