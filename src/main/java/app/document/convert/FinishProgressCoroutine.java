package app.document.convert;

import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

/**
 * Forces the processing screen's progress to 100 regardless of earlier reports. It holds no
 * progress value itself.
 */
public final class FinishProgressCoroutine extends la.g_2 implements ra.p {
    public final DocConvertProcessingActivity activity;

    public FinishProgressCoroutine(DocConvertProcessingActivity docConvertProcessingActivity, ja.e_2 continuation) {
        super(continuation);
        this.activity = docConvertProcessingActivity;
    }

    /**
     * The copy needs only the activity, since there is no other state.
     */
    @Override
    public final ja.e_2 a(Object obj, ja.e_2 continuation) {
        return new FinishProgressCoroutine(this.activity, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((FinishProgressCoroutine) a(obj, (ja.e_2) obj2)).l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object obj) {
        DocConvertProcessingActivity.updateProgress(this.activity, 100);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        return unit;
    }
}
