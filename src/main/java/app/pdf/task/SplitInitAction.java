package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfSplitActivity;

import app.ads.BannerAdHelper;

/**
 * Deferred actions for PdfSplitActivity: mode 0 creates its BannerAdHelper,
 * any other mode refreshes the selected-page count.
 */
public final class SplitInitAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final PdfSplitActivity activity; public final int mode;

    public SplitInitAction(PdfSplitActivity activity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = mode;
        PdfSplitActivity activity = this.activity;
        switch (i) {
            case 0:
                // Each mode-0 call builds a new BannerAdHelper. Nothing here caches it.
                return new BannerAdHelper(activity);
            default:
                int defaultState = PdfSplitActivity.DEFAULT_STATE;
                // Other modes only refresh the selected-page count and return kotlin.Unit.INSTANCE.
                activity.updateSelectedCount();
                return kotlin.Unit.INSTANCE;
        }
    }
}
