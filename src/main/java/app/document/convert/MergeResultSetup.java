/*
 * Builds one of three things for the merge-result screen, chosen by kind. Kind 0 returns a new
 * BannerAdHelper, kind 1 returns a new RewardAdHelper, and any other kind starts background work
 * and returns Unit. Each call to invoke creates a new helper rather than reusing an earlier one,
 * and the type of the returned Object depends on kind.
 */
package app.document.convert;

import android.graphics.drawable.Drawable;

import app.ads.BannerAdHelper;
import app.ads.RewardAdHelper;
import app.player.SwitchRunnable;
import app.ui.binding2.MergeResultBinding;
import com.brisabex.offline.document.ui.result.MergeResultActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MergeResultSetup extends Lambda implements Function0 {
    public final int kind;
    public final MergeResultActivity activity;

    public MergeResultSetup(MergeResultActivity mergeResultActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = mergeResultActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        MergeResultActivity mergeResultActivity = this.activity;
        switch (i) {
            case 0:
                return new BannerAdHelper(mergeResultActivity);
            case 1:
                return new RewardAdHelper(mergeResultActivity);
            default:
                ((MergeResultBinding) mergeResultActivity.getBinding()).button.setEnabled(false);
                MergeResultBinding mergeResultBinding = (MergeResultBinding) mergeResultActivity.getBinding();
                Drawable drawable = androidx.core.content.ContextCompat.getDrawable(mergeResultActivity, android.R.drawable.ic_menu_rotate);
                mergeResultBinding.button.setIcon(drawable);
                SwitchRunnable switchRunnable = new SwitchRunnable(mergeResultActivity, 13);
                // The work runs on the activity's executor, not on the thread that calls invoke.
                mergeResultActivity.executor.execute(switchRunnable);
                return Unit.INSTANCE;
        }
    }
}
