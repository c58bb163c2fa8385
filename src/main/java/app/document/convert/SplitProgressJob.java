/*
 * Coroutine body that forwards a fixed int progress to PdfSplitProcessingActivity.updateProgress
 * and returns Unit. create rebuilds the job with the same activity and value for each launch, and
 * invoke runs the body at once without suspending.
 */
package app.document.convert;

import com.brisabex.offline.document.ui.result.PdfSplitProcessingActivity;

/**
 * 进度 UI 更新协程（PdfSplitProcessingActivity）
 */
public final class SplitProgressJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PdfSplitProcessingActivity activity;
    /**
     * A plain int copied at construction, so later changes by the caller do not affect what is
     * shown.
     */
    public final int progress;

    public SplitProgressJob(PdfSplitProcessingActivity activity, int progress, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        return new SplitProgressJob(this.activity, this.progress, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke always returns Unit, whatever invokeSuspend returns.
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        ((SplitProgressJob) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        PdfSplitProcessingActivity.updateProgress(this.activity, this.progress);
        return kotlin.Unit.INSTANCE;
    }
}
