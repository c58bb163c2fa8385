/*
 * Coroutine body that pushes the conversion activity's progress to its end value, 100, by calling
 * the static updateProgress once and returning Unit without suspending.
 */
package app.document.convert;

import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

public final class FinishProgressCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DocConvertProcessingActivity activity;

    public FinishProgressCoroutine(DocConvertProcessingActivity docConvertProcessingActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = docConvertProcessingActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Only the activity is carried over, so any instance bound to a new continuation behaves
        // identically.
        return new FinishProgressCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FinishProgressCoroutine) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Passes a fixed 100 rather than any captured value, so the bar always shows full.
        DocConvertProcessingActivity.updateProgress(this.activity, 100);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        return unit;
    }
}
