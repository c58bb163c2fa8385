package app.document.convert;

import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

import app.jaldetro.DocProgress;

/**
 * Coroutine body that copies one DocProgress percentage to the processing screen. The activity and
 * progress object are fixed at construction and carried into every copy made by a.
 */
public final class ProgressStepJob extends la.g_2 implements ra.p {
    public final DocConvertProcessingActivity $activity;
    public final DocProgress $progress;

    public ProgressStepJob(DocConvertProcessingActivity newStartPage, DocProgress newEndPage, ja.e_2 continuation) {
        this.$activity = newStartPage;
        this.$progress = newEndPage;
        super(continuation);
    }

    @Override
    public final ja.e_2 a(Object value, ja.e_2 completion) {
        return new ProgressStepJob(this.$activity, this.$progress, completion);
    }

    @Override
    public final Object g(Object p1, Object p2) {
        return ((ProgressStepJob) a((za.r_2) p1, (ja.e_2) p2)).l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        DocProgress docProgress = this.$progress;
        DocConvertProcessingActivity.updateProgress(this.$activity, docProgress.percent);
        return kotlin.Unit.INSTANCE;
    }
}
