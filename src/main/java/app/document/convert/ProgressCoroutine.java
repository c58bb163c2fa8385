/*
 * Coroutine body that hands a captured percent to DocConvertProcessingActivity.updateProgress for
 * the captured activity and returns Unit. create copies both values into a fresh instance, and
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
import app.scope.CoroutineScope;

public final class ProgressCoroutine extends ContinuationImpl implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final DocConvertProcessingActivity $activity;
    /**
     * Passed on unchanged; no clamping to 0..100 is done here, so any range check belongs to
     * updateProgress.
     */
    public final int $percent;

    public ProgressCoroutine(DocConvertProcessingActivity docConvertProcessingActivity, int i, Continuation<? super ProgressCoroutine> continuation) {
        super(continuation);
        this.$activity = docConvertProcessingActivity;
        this.$percent = i;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new ProgressCoroutine(this.$activity, this.$percent, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ProgressCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The body never suspends; throwOnFailure rethrows if the coroutine was started with a
        // failure instead of a value.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Intrinsics.throwOnFailure(obj);
        DocConvertProcessingActivity.updateProgress(this.$activity, this.$percent);
        return Unit.INSTANCE;
    }
}
