/*
 * Matches ProgressUpdateCoroutine: when run, it passes the percent of the DocProgress captured at
 * construction to DocConvertProcessingActivity.updateProgress for the held activity. invoke makes
 * a new instance for the continuation, runs the body straight through and returns Unit, not the
 * body's result.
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

public final class ProgressUpdateRetryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DocConvertProcessingActivity activity;
    /**
     * The snapshot reported every time this coroutine runs. create copies the reference into each
     * new instance.
     */
    public final DocProgress progress;

    public ProgressUpdateRetryCoroutine(DocConvertProcessingActivity docConvertProcessingActivity, DocProgress docProgress, Continuation continuation) {
        super(2, continuation);
        this.activity = docConvertProcessingActivity;
        this.progress = docProgress;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProgressUpdateRetryCoroutine(this.activity, this.progress, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ProgressUpdateRetryCoroutine progressUpdateRetryCoroutine = (ProgressUpdateRetryCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        progressUpdateRetryCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value is a failure, it is thrown here and no progress update is made.
        kotlin.ResultKt.throwOnFailure(obj);
        DocConvertProcessingActivity.updateProgress(this.activity, this.progress.percent);
        return Unit.INSTANCE;
    }
}
