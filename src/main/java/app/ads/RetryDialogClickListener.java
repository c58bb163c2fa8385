/*
 * Handles the rewatch button of the reward dialog: the dialog is dismissed, then
 * RewardAdHelper.loadRewardAd starts a new ad load for the stored module and onAdFree callback.
 * Both kinds do the same thing.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class RetryDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;
    public final RewardAdHelper owner;
    public final String module;
    public final Function0 onAdFree;

    public RetryDialogClickListener(Dialog dialog, RewardAdHelper rewardAdHelper, String str, Function0 function0, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.owner = rewardAdHelper;
        this.module = str;
        this.onAdFree = function0;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Dialog dialog = this.dialog;
                RewardAdHelper rewardAdHelper = this.owner;
                String str = this.module;
                Function0 function0 = this.onAdFree;
                dialog.dismiss();
                // Retry count 0 restarts the automatic retry budget, so RewardAdListener may again
                // retry twice on errors after a manual rewatch.
                rewardAdHelper.loadRewardAd(str, function0, 0);
                return;
            default:
                Dialog dialog2 = this.dialog;
                RewardAdHelper rewardAdHelper2 = this.owner;
                String str2 = this.module;
                Function0 function02 = this.onAdFree;
                dialog2.dismiss();
                rewardAdHelper2.loadRewardAd(str2, function02, 0);
                return;
        }
    }
}
