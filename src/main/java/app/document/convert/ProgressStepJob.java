/*
 * Pushes the percent of a captured DocProgress to the processing activity through updateProgress,
 * and create copies the activity and progress into a fresh instance for each run.
 */
package app.document.convert;

import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

import app.jaldetro.DocProgress;

public final class ProgressStepJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DocConvertProcessingActivity $activity;
    public final DocProgress $progress;

    public ProgressStepJob(DocConvertProcessingActivity newStartPage, DocProgress newEndPage, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$activity = newStartPage;
        this.$progress = newEndPage;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ProgressStepJob(this.$activity, this.$progress, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ProgressStepJob) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        DocProgress docProgress = this.$progress;
        // percent is read when l runs, not when the job is built, so the value shown is whatever
        // the object holds at that moment.
        DocConvertProcessingActivity.updateProgress(this.$activity, docProgress.percent);
        return kotlin.Unit.INSTANCE;
    }
}
