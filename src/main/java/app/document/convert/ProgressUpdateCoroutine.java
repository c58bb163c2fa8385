/*
 * Sends one progress value to the processing screen. The body calls
 * DocConvertProcessingActivity.updateProgress with the percent field of the DocProgress given to
 * the constructor. invoke builds a fresh instance for the continuation, runs the body at once and
 * returns Unit.
 */
package app.document.convert;

import app.jaldetro.DocProgress;
import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;
import fa.Unit;
import ja.Continuation;
import ka.CoroutineSingletons;
import la.SuspendLambda;
import ra.Function2;
import kotlin.ResultKt;
import za.CoroutineScope;

public final class ProgressUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DocConvertProcessingActivity activity;
    /**
     * Set once in the constructor and handed to every instance that create makes. Each start
     * therefore reports the same snapshot, not a newer value.
     */
    public final DocProgress progress;

    public ProgressUpdateCoroutine(DocConvertProcessingActivity docConvertProcessingActivity, DocProgress docProgress, Continuation continuation) {
        super(2, continuation);
        this.activity = docConvertProcessingActivity;
        this.progress = docProgress;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProgressUpdateCoroutine(this.activity, this.progress, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ProgressUpdateCoroutine progressUpdateCoroutine = (ProgressUpdateCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        progressUpdateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the activity is updated.
        kotlin.ResultKt.throwOnFailure(obj);
        // The percent is passed through unchanged; for example, a DocProgress made with 75 sets
        // the screen to 75.
        DocConvertProcessingActivity.updateProgress(this.activity, this.progress.percent);
        return Unit.INSTANCE;
    }
}
