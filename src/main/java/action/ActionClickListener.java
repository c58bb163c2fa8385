/*
 * Sends a click on the compress settings screen to one of three responses, chosen by the action
 * code fixed when the listener is built. The responses are going back, showing a help dialog, or
 * asking the activity to start compression.
 */
package action;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.compress.CompressConfigActivity;

/**
 * Clicks of the compress settings screen: 0 is back, 1 explains split volumes, 2 starts the task.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final CompressConfigActivity activity;
    public final int action;

    public ActionClickListener(CompressConfigActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                // The dialog's close button has a null listener, so tapping it only dismisses the
                // dialog and nothing else changes.
                new AlertDialog.Builder(activity, R.style.AppDialogTheme)
                    .setMessage(R.string.compress_split_help)
                    .setPositiveButton(R.string.close, null)
                    .show();
                return;
            // Any code other than 0 or 1 reaches this branch, not only 2, so every other value
            // starts compression.
            default:
                activity.startCompression();
        }
    }
}
