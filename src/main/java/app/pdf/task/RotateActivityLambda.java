package app.pdf.task;

import app.ads.BannerAdHelper;
import com.brisabex.offline.document.ui.pdf.PdfRotateActivity;

/**
 * One class serves two callbacks chosen by index. 0 creates the banner helper. Any other value
 * refreshes the selection count and returns kotlin.Unit.INSTANCE.
 */
public final class RotateActivityLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final PdfRotateActivity activity;

    public RotateActivityLambda(PdfRotateActivity activity, int index) {
        super(0);
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        PdfRotateActivity activity = this.activity;
        switch (index) {
            case 0:
                return new BannerAdHelper(activity);
            default:
                int i = PdfRotateActivity.DEFAULT_STATE;
                activity.updateSelectionCount();
                return kotlin.Unit.INSTANCE;
        }
    }
}
