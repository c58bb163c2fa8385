/*
 * Supplies a dialog cancel listener picked by an integer kind; RewardAdListener attaches kind 1 to
 * its rewatch dialog. Whatever the kind, onCancel returns without calling back into the ad flow,
 * so cancelling that dialog only closes it and onAdFree is not run.
 */
package app.ads;

import android.content.DialogInterface;
import android.os.Handler;

import com.ralvonia.decompressionking.ui.compress.CompressConfigActivity;
import com.ralvonia.decompressionking.ui.decompress.DecompressActivity;

import java.util.HashSet;

import app.dialog.RewardAdManager;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    /**
     * Chooses the switch branch; values outside 0 to 5 fall to the default branch.
     */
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
            case 2:
                String[] options = CompressConfigActivity.COMPRESS_FORMATS;
                return;
            case 3:
                HashSet set = DecompressActivity.supportedExtensions;
                return;
            case 4:
                break;
            case 5:
                handler = RewardAdManager.mainHandler;
                break;
            default:
                handler = RewardAdManager.mainHandler;
                return;
        }
    }
}
