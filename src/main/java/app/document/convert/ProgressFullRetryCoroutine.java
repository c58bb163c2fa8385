/*
 * Does the same job as ProgressFullCoroutine: when run, it calls
 * DocConvertProcessingActivity.updateProgress with the held activity and 100. invoke creates a new
 * instance tied to the supplied continuation and runs invokeSuspend at once, with no suspension.
 * It then hands back Unit.
 */
package app.document.convert;

import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;
import fa.Unit;
import ja.Continuation;
import ka.CoroutineSingletons;
import la.SuspendLambda;
import ra.Function2;
import kotlin.ResultKt;
import za.CoroutineScope;

public final class ProgressFullRetryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DocConvertProcessingActivity activity;

    public ProgressFullRetryCoroutine(DocConvertProcessingActivity docConvertProcessingActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = docConvertProcessingActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets its own instance. Only the activity is passed on; the scope is not
        // stored.
        return new ProgressFullRetryCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ProgressFullRetryCoroutine progressFullRetryCoroutine = (ProgressFullRetryCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        progressFullRetryCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the resume value, so updateProgress is not called in
        // that case.
        kotlin.ResultKt.throwOnFailure(obj);
        DocConvertProcessingActivity.updateProgress(this.activity, 100);
        return Unit.INSTANCE;
    }
}
