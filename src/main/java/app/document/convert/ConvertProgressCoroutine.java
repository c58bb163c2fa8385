/*
 * Coroutine body that forwards one captured progress value to the conversion activity, passing its
 * percent field to the static updateProgress. The progress object is fixed at construction, so
 * each report needs its own instance.
 */
package app.document.convert;

import app.jaldetro.DocProgress;
import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

public final class ConvertProgressCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DocProgress progress;
    public final DocConvertProcessingActivity activity;

    public ConvertProgressCoroutine(DocConvertProcessingActivity activity, DocProgress docProgress, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.progress = docProgress;
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The copy keeps the same progress object, so a restarted run reports the same percent.
        return new ConvertProgressCoroutine(this.activity, this.progress, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for each call, then runs the body at once with Unit as its
        // argument.
        return ((ConvertProgressCoroutine) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        DocConvertProcessingActivity.updateProgress(this.activity, this.progress.percent);
        return kotlin.Unit.INSTANCE;
    }
}
