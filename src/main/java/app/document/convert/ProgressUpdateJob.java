/*
 * Coroutine body that passes progress.percent to DocConvertProcessingActivity.updateProgress and
 * returns Unit. create rebuilds the job with the same activity and progress for each launch, and
 * invoke runs the body at once; the body never suspends.
 */
package app.document.convert;

import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

import app.jaldetro.DocProgress;

/**
 * 进度 UI 更新协程：更新进度条百分比
 */
public final class ProgressUpdateJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DocProgress progress;
    public final DocConvertProcessingActivity activity;

    public ProgressUpdateJob(DocConvertProcessingActivity activity, DocProgress progress, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        return new ProgressUpdateJob(this.activity, this.progress, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke always returns Unit, whatever invokeSuspend returns.
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        ((ProgressUpdateJob) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The percent is read when the body runs on its dispatcher, not when the job is created.
        DocConvertProcessingActivity.updateProgress(this.activity, this.progress.percent);
        return kotlin.Unit.INSTANCE;
    }
}
