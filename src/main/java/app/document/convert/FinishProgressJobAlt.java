/*
 * Coroutine body with the same behaviour as FinishProgressJob: it sets the
 * DocConvertProcessingActivity progress to 100 through its static updateProgress and returns Unit.
 * create makes a fresh copy per launch, and invoke runs it at once.
 */
package app.document.convert;

import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

/**
 * 完成进度设置（100%）。
 */
public final class FinishProgressJobAlt extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DocConvertProcessingActivity activity;

    public FinishProgressJobAlt(DocConvertProcessingActivity activity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        return new FinishProgressJobAlt(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke always returns Unit, whatever invokeSuspend returns.
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        ((FinishProgressJobAlt) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Fixed at 100, the completed state.
        DocConvertProcessingActivity.updateProgress(this.activity, 100);
        return kotlin.Unit.INSTANCE;
    }
}
