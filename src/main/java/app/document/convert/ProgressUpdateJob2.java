/*
 * Sets the processing activity's progress to 100 from invokeSuspend; invoke builds a fresh
 * instance through create, which keeps only the activity, and runs it with Unit.
 */
package app.document.convert;

import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

public final class ProgressUpdateJob2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DocConvertProcessingActivity $activity;

    public ProgressUpdateJob2(DocConvertProcessingActivity newStartPage, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$activity = newStartPage;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ProgressUpdateJob2(this.$activity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ProgressUpdateJob2) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows a failure carried by $result before the activity is touched, so a failed resume
        // does not report completion; the value is always 100 whatever the earlier progress.
        kotlin.ResultKt.throwOnFailure($result);
        DocConvertProcessingActivity.updateProgress(this.$activity, 100);
        return kotlin.Unit.INSTANCE;
    }
}
