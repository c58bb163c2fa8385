package app.document.convert;

import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

import app.jaldetro.DocProgress;

/**
 * 进度 UI 更新协程：更新进度条百分比
 */
public final class ProgressUpdateJob extends la.g_2 implements ra.p {
    public final DocProgress progress;
    public final DocConvertProcessingActivity activity;

    public ProgressUpdateJob(DocConvertProcessingActivity activity, DocProgress progress, ja.e_2 continuation) {
        super(continuation);
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final ja.e_2 a(Object scope, ja.e_2 continuation) {
        // Builds a fresh copy bound to the given continuation; the same activity and progress
        // references are reused.
        return new ProgressUpdateJob(this.activity, this.progress, continuation);
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        ((ProgressUpdateJob) a(scope, (ja.e_2) continuation)).l(result);
        return result;
    }

    @Override
    public final Object l(Object result) {
        // percent is passed through unchanged.
        DocConvertProcessingActivity.updateProgress(this.activity, this.progress.percent);
        return kotlin.Unit.INSTANCE;
    }
}
