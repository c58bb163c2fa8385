package app.document.convert;

import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

/**
 * 完成进度设置（100%）。
 */
public final class FinishProgressJobAlt extends la.g_2 implements ra.p {
    /**
     * Carries no progress value; l always sets 100 on the activity.
     */
    public final DocConvertProcessingActivity activity;

    public FinishProgressJobAlt(DocConvertProcessingActivity activity, ja.e_2 continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final ja.e_2 a(Object scope, ja.e_2 continuation) {
        return new FinishProgressJobAlt(this.activity, continuation);
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        ((FinishProgressJobAlt) a(scope, (ja.e_2) continuation)).l(result);
        return result;
    }

    @Override
    public final Object l(Object result) {
        DocConvertProcessingActivity.updateProgress(this.activity, 100);
        return kotlin.Unit.INSTANCE;
    }
}
