/*
 * Drives the conversion processing screen to its finished state by passing 100 to
 * DocConvertProcessingActivity.updateProgress for the activity it holds. The body has no
 * suspension point and runs in one pass. create copies the activity into a new instance for a new
 * continuation, and invoke runs that instance with Unit.
 */
package app.document.convert;

import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

public final class ProcessingFinishCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DocConvertProcessingActivity activity;

    public ProcessingFinishCoroutine(DocConvertProcessingActivity docConvertProcessingActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = docConvertProcessingActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ProcessingFinishCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Progress is fixed at 100 here, whatever value was last reported.
        DocConvertProcessingActivity.updateProgress(this.activity, 100);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProcessingFinishCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
