package app.document.convert;

import app.jaldetro.DocProgress;
import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

/**
 * Pushes the percent of one DocProgress to the processing screen. The value is fixed when the
 * instance is created, so each report needs its own instance.
 */
public final class ProcessingProgressCoroutine extends la.g_2 implements ra.p {
    public final DocProgress progress;
    public final DocConvertProcessingActivity activity;

    public ProcessingProgressCoroutine(DocConvertProcessingActivity activity, DocProgress progress,
            ja.e_2 continuation) {
        super(continuation);
        this.progress = progress;
        this.activity = activity;
    }

    @Override
    public final Object l(Object obj) {
        DocConvertProcessingActivity.updateProgress(activity, progress.percent);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        return unit;
    }

    /**
     * Builds a fresh instance with the same activity and progress. g runs that copy, not this one.
     */
    @Override
    public final ja.e_2 a(Object obj, ja.e_2 continuation) {
        return new ProcessingProgressCoroutine(activity, progress, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((ProcessingProgressCoroutine) a(obj, (ja.e_2) obj2)).l(kotlin.Unit.INSTANCE);
    }
}
