package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfOrganizeActivity;

import app.ads.BannerAdHelper;

/**
 * Serves two callbacks chosen by step. Step 0 builds an OrganizeAdapter for the activity. Any
 * other value refreshes the count text and returns kotlin.Unit.INSTANCE.
 */
public final class PdfOrganizeStepTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int step;
    public final PdfOrganizeActivity activity;

    public PdfOrganizeStepTask(PdfOrganizeActivity pdfOrganizeActivity, int i) {
        super(0);
        this.step = i;
        this.activity = pdfOrganizeActivity;
    }

    @Override
    public final Object invoke() {
        PdfOrganizeActivity pdfOrganizeActivity = this.activity;
        switch (this.step) {
            case 0:
                return new BannerAdHelper(pdfOrganizeActivity);
            default:
                int i = PdfOrganizeActivity.MODE_NONE;
                pdfOrganizeActivity.updateCountText();
                return kotlin.Unit.INSTANCE;
        }
    }
}
