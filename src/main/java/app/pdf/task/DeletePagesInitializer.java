/*
 * Works as a Kotlin no-argument lambda whose kind picks the result. Kind 0 creates a
 * BannerAdHelper bound to the deletion activity. Any other kind refreshes that activity's
 * selection summary and returns Unit.
 */
package app.pdf.task;

import app.ads.BannerAdHelper;

import com.brisabex.offline.document.ui.pdf.PdfDeletePagesActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DeletePagesInitializer extends Lambda implements Function0 {
    public final int kind;
    public final PdfDeletePagesActivity activity;

    public DeletePagesInitializer(PdfDeletePagesActivity activity, int i) {
        super(0);
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new BannerAdHelper(this.activity);
            default:
                final int DEFAULT_FLAG = PdfDeletePagesActivity.DEFAULT_FLAG;
                this.activity.updateSelectionSummary();
                return Unit.INSTANCE;
        }
    }
}
