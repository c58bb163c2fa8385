/*
 * Coroutine body that sets the processing activity's progress to 100 through
 * DocConvertProcessingActivity.updateProgress and returns Unit. Only the activity is captured;
 * create copies it into a new instance for each launch, and invoke starts that instance at once.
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

public final class ProgressCompleteAltCoroutine extends ContinuationImpl implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final DocConvertProcessingActivity $activity;

    public ProgressCompleteAltCoroutine(DocConvertProcessingActivity docConvertProcessingActivity, Continuation<? super ProgressCompleteAltCoroutine> continuation) {
        super(continuation);
        this.$activity = docConvertProcessingActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new ProgressCompleteAltCoroutine(this.$activity, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ProgressCompleteAltCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The body never suspends, so COROUTINE_SUSPENDED is fetched but not returned.
        // throwOnFailure rethrows if the coroutine was started with a failed result.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Intrinsics.throwOnFailure(obj);
        DocConvertProcessingActivity.updateProgress(this.$activity, 100);
        return Unit.INSTANCE;
    }
}
