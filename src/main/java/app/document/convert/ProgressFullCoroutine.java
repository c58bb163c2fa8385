/*
 * Sets the processing screen's progress to 100 by calling
 * DocConvertProcessingActivity.updateProgress with the activity it holds. invoke creates a fresh
 * instance for the given continuation and runs its body immediately, without suspending. It then
 * returns Unit, whatever the body returned.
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

public final class ProgressFullCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DocConvertProcessingActivity activity;

    public ProgressFullCoroutine(DocConvertProcessingActivity docConvertProcessingActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = docConvertProcessingActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is dropped; only the activity carries over to the new instance.
        return new ProgressFullCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ProgressFullCoroutine progressFullCoroutine = (ProgressFullCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        progressFullCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so a failed start never reports completion.
        kotlin.ResultKt.throwOnFailure(obj);
        DocConvertProcessingActivity.updateProgress(this.activity, 100);
        return Unit.INSTANCE;
    }
}
