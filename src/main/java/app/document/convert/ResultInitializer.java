/*
 * Supplies, when invoked, one of three results for a PdfToJpgResultActivity, chosen by the int
 * given at construction: 0 builds a BannerAdHelper, 1 a RewardAdHelper, and any other value starts
 * the activity's background task on its image files and returns Unit.
 */
package app.document.convert;

import android.graphics.drawable.Drawable;

import app.ads.BannerAdHelper;
import app.ads.RewardAdHelper;
import app.player.SwitchRunnable;

import com.brisabex.offline.document.ui.result.PdfToJpgResultActivity;

import app.ui.binding2.PdfToJpgResultBinding;

public final class ResultInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final PdfToJpgResultActivity newStartPage;
    public final int switchRunnable;

    public ResultInitializer(PdfToJpgResultActivity newStartPage, int i) {
        super(0);
        this.switchRunnable = i;
        this.newStartPage = newStartPage;
    }

    @Override
    public final Object invoke() {
        switch (this.switchRunnable) {
            case 0:
                return new BannerAdHelper(this.newStartPage);
            case 1:
                return new RewardAdHelper(this.newStartPage);
            default:
                // With no image files nothing happens. Otherwise the action button is disabled and
                // given the platform rotate icon before SwitchRunnable is queued on the activity's
                // executor, so the button cannot be pressed again once the task is queued.
                if (!this.newStartPage.imageFiles.isEmpty()) {
                    ((PdfToJpgResultBinding) this.newStartPage.getBinding()).actionButton.setEnabled(false);
                    PdfToJpgResultBinding binding = (PdfToJpgResultBinding) this.newStartPage.getBinding();
                    Drawable drawable = androidx.core.content.ContextCompat.getDrawable(this.newStartPage, android.R.drawable.ic_menu_rotate);
                    binding.actionButton.setIcon(drawable);
                    SwitchRunnable switchRunnable = new SwitchRunnable(this.newStartPage, 14);
                    this.newStartPage.executor.execute(switchRunnable);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
