package app.document.convert;

import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

/**
 * Final step of a conversion run. It sets the processing screen's progress to 100.
 */
public final class ProcessingFinishCoroutine extends la.g_2 implements ra.p {
    public final DocConvertProcessingActivity activity;

    public ProcessingFinishCoroutine(DocConvertProcessingActivity docConvertProcessingActivity, ja.e_2 continuation) {
        super(continuation);
        this.activity = docConvertProcessingActivity;
    }

    @Override
    public final ja.e_2 a(Object obj, ja.e_2 continuation) {
        return new ProcessingFinishCoroutine(this.activity, continuation);
    }

    @Override
    public final Object l(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // 100 is passed whatever value earlier updates left. Nothing else happens in this body, so
        // any completion handling lies inside updateProgress.
        DocConvertProcessingActivity.updateProgress(this.activity, 100);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((ProcessingFinishCoroutine) a((za.r_2) obj, (ja.e_2) obj2)).l(kotlin.Unit.INSTANCE);
    }
}
