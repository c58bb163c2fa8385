/*
 * Builds one of three things for the split-result screen, chosen by kind. Kind 0 returns a new
 * BannerAdHelper and kind 1 a new RewardAdHelper. Any other kind starts background work only when
 * the activity's filePaths list is not empty, and returns Unit either way.
 */
package app.document.convert;

import android.graphics.drawable.Drawable;

import app.ads.BannerAdHelper;
import app.ads.RewardAdHelper;
import app.player.SwitchRunnable;
import app.ui.binding2.SplitResultBinding;
import com.brisabex.offline.document.ui.result.SplitResultActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SplitResultSetup extends Lambda implements Function0 {
    public final int kind;
    public final SplitResultActivity activity;

    public SplitResultSetup(SplitResultActivity splitResultActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = splitResultActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        SplitResultActivity splitResultActivity = this.activity;
        switch (i) {
            case 0:
                return new BannerAdHelper(splitResultActivity);
            case 1:
                return new RewardAdHelper(splitResultActivity);
            default:
                // With an empty filePaths, the button is left as it is and nothing is queued, but
                // Unit is still returned.
                if (!splitResultActivity.filePaths.isEmpty()) {
                    ((SplitResultBinding) splitResultActivity.getBinding()).button.setEnabled(false);
                    SplitResultBinding splitResultBinding = (SplitResultBinding) splitResultActivity.getBinding();
                    Drawable drawable = androidx.core.content.ContextCompat.getDrawable(splitResultActivity, android.R.drawable.ic_menu_rotate);
                    splitResultBinding.button.setIcon(drawable);
                    SwitchRunnable switchRunnable = new SwitchRunnable(splitResultActivity, 15);
                    // The SwitchRunnable runs on the activity's executor, not on the thread that
                    // calls invoke.
                    splitResultActivity.executor.execute(switchRunnable);
                }
                return Unit.INSTANCE;
        }
    }
}
