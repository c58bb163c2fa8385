package app.ads;

import android.content.DialogInterface;
import android.os.Handler;




/**
 * The creator chooses the kind. RewardAdListener passes 1. Cases 4 and 5 break instead of
 * returning, which has the same effect because nothing follows the switch.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;

    public DialogCancelListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Cancelling needs no handling; each case only reads its owner's static state.
        switch (this.kind) {
            case 0:
                Handler handler = RewardAdHelper.mainHandler;
                return;
            case 1:
                handler = RewardAdHelper.mainHandler;
                return;
            case 4:
                break;
        }
    }
}
