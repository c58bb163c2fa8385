/*
 * Sets the processing activity's progress to 100 when run as a coroutine body, with create copying
 * only the activity into a new instance bound to the given completion.
 */
package app.document.convert;

import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

public final class ProgressCompleteJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DocConvertProcessingActivity $activity;

    public ProgressCompleteJob(DocConvertProcessingActivity newStartPage, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$activity = newStartPage;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // The scope argument is not kept.
        return new ProgressCompleteJob(this.$activity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ProgressCompleteJob) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object $result) {
        // A failure delivered through $result is rethrown here, so progress is not set in that
        // case.
        kotlin.ResultKt.throwOnFailure($result);
        DocConvertProcessingActivity.updateProgress(this.$activity, 100);
        return kotlin.Unit.INSTANCE;
    }
}
