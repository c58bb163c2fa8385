package app.document.convert;

import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

/**
 * Coroutine body that sets the processing screen's progress to 100, the same as
 * ProgressUpdateJob2.
 */
public final class ProgressCompleteJob extends la.g_2 implements ra.p {
    public final DocConvertProcessingActivity $activity;

    public ProgressCompleteJob(DocConvertProcessingActivity newStartPage, ja.e_2 continuation) {
        this.$activity = newStartPage;
        super(continuation);
    }

    @Override
    public final ja.e_2 a(Object value, ja.e_2 completion) {
        // Each start gets a fresh instance bound to the new completion.
        return new ProgressCompleteJob(this.$activity, completion);
    }

    @Override
    public final Object g(Object p1, Object p2) {
        return ((ProgressCompleteJob) a((za.r_2) p1, (ja.e_2) p2)).l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        DocConvertProcessingActivity.updateProgress(this.$activity, 100);
        return kotlin.Unit.INSTANCE;
    }
}
