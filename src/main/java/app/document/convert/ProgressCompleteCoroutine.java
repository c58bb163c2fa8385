/*
 * Coroutine body that pushes a fixed 100 percent to the processing activity through
 * DocConvertProcessingActivity.updateProgress, with the same behaviour as
 * ProgressCompleteAltCoroutine. create builds a new instance holding the same activity, and invoke
 * runs it straight away, returning Unit.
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

public final class ProgressCompleteCoroutine extends ContinuationImpl implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final DocConvertProcessingActivity $activity;

    public ProgressCompleteCoroutine(DocConvertProcessingActivity docConvertProcessingActivity, Continuation<? super ProgressCompleteCoroutine> continuation) {
        super(continuation);
        this.$activity = docConvertProcessingActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The scope passed in is dropped; only the captured activity is needed.
        return new ProgressCompleteCoroutine(this.$activity, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ProgressCompleteCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // No suspension happens here, so the whole body runs in one call. throwOnFailure rethrows
        // a failed start result before any progress is set.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Intrinsics.throwOnFailure(obj);
        DocConvertProcessingActivity.updateProgress(this.$activity, 100);
        return Unit.INSTANCE;
    }
}
