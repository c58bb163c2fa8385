package app.document.convert;

import app.jaldetro.DocProgress;
import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

/**
 * Shows one DocProgress on the processing screen. Only its percent is read here; the other fields
 * are ignored.
 */
public final class ConvertProgressCoroutine extends la.g_2 implements ra.p {
    public final DocProgress progress;
    public final DocConvertProcessingActivity activity;

    public ConvertProgressCoroutine(DocConvertProcessingActivity activity, DocProgress docProgress, ja.e_2 continuation) {
        super(continuation);
        this.progress = docProgress;
        this.activity = activity;
    }

    /**
     * The copy reuses the same DocProgress, so every run of it reports the same percent.
     */
    @Override
    public final ja.e_2 a(Object obj, ja.e_2 continuation) {
        return new ConvertProgressCoroutine(this.activity, this.progress, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((ConvertProgressCoroutine) a(obj, (ja.e_2) obj2)).l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object obj) {
        DocConvertProcessingActivity.updateProgress(this.activity, this.progress.percent);
        return kotlin.Unit.INSTANCE;
    }
}
