package app.document.convert;

import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

import app.jaldetro.DocProgress;

/**
 * 进度 UI 更新协程（与 B 相同实现）
 */
public final class ProgressUpdateJobC extends la.g_2 implements ra.p {
    public final DocConvertProcessingActivity activity;
    public final DocProgress progress;

    public ProgressUpdateJobC(DocConvertProcessingActivity activity, DocProgress progress, ja.e_2 continuation) {
        super(continuation);
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final ja.e_2 a(Object scope, ja.e_2 continuation) {
        return new ProgressUpdateJobC(this.activity, this.progress, continuation);
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        ((ProgressUpdateJobC) a(scope, (ja.e_2) continuation)).l(result);
        return result;
    }

    @Override
    public final Object l(Object result) {
        // percent is passed through unchanged.
        DocConvertProcessingActivity.updateProgress(this.activity, this.progress.percent);
        return kotlin.Unit.INSTANCE;
    }
}
