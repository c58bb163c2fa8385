package app.document.convert;

import com.brisabex.offline.document.ui.result.PdfSplitProcessingActivity;

/**
 * 进度 UI 更新协程（PdfSplitProcessingActivity）
 */
public final class SplitProgressJob extends la.g_2 implements ra.p {
    public final PdfSplitProcessingActivity activity;
    public final int progress;

    public SplitProgressJob(PdfSplitProcessingActivity activity, int progress, ja.e_2 continuation) {
        super(continuation);
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final ja.e_2 a(Object scope, ja.e_2 continuation) {
        // Builds a fresh copy bound to the given continuation, keeping the same activity and
        // progress value.
        return new SplitProgressJob(this.activity, this.progress, continuation);
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        ((SplitProgressJob) a(scope, (ja.e_2) continuation)).l(result);
        return result;
    }

    @Override
    public final Object l(Object result) {
        // progress is an int percentage, passed through as given.
        PdfSplitProcessingActivity.updateProgress(this.activity, this.progress);
        return kotlin.Unit.INSTANCE;
    }
}
