/*
 * Hands the result of a compression run back to the CompressConfigActivity reached through
 * callback.quaternary, and does nothing when that activity is inactive, finishing or destroyed.
 * Mode 0 clears the activity's isCompressing flag, re-enables and relabels its start button and
 * shows the message as a toast. Any other mode clears the flag and shows a completion dialog that
 * embeds the message and can be closed only through its button.
 */
package compress.task;

import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.compress.CompressConfigActivity;

import androidx.appcompat.app.AlertDialog;

import app.audio.merge.DispatchingDialogListener;

import app.compress.ui.CompressTaskController;

import app.util.ToastUtil;

public final class CompressResultTask implements Runnable {

    /**
     * 0 selects the toast branch in run; any other value selects the dialog branch.
     */
    public final int mode;
    public final CompressTaskController callback;
    public final String message;

    public CompressResultTask(int mode, CompressTaskController callback, String message) {
        this.mode = mode;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        String msg = this.message;
        CompressTaskController callback = this.callback;
        switch (mode) {
            case 0:
                // The three guards mean no view, toast or dialog work is done on an activity that
                // is inactive or being torn down.
                if (((CompressConfigActivity)callback.quaternary).isActive.get() && !((CompressConfigActivity)callback.quaternary).isFinishing() && !((CompressConfigActivity)callback.quaternary).isDestroyed()) {
                    ((CompressConfigActivity)callback.quaternary).isCompressing.set(false);
                    ((CompressConfigActivity)callback.quaternary).startButton.setEnabled(true);
                    ((CompressConfigActivity)callback.quaternary).updateStartButtonText();
                    ToastUtil.show(msg);
                }
                break;
            default:
                if (((CompressConfigActivity)callback.quaternary).isActive.get() && !((CompressConfigActivity)callback.quaternary).isFinishing() && !((CompressConfigActivity)callback.quaternary).isDestroyed()) {
                    ((CompressConfigActivity)callback.quaternary).isCompressing.set(false);
                    // This branch leaves the start button as it is; the close button gets a
                    // DispatchingDialogListener built from the controller and 9.
                    AlertDialog.Builder builder = new AlertDialog.Builder((CompressConfigActivity)callback.quaternary, R.style.AppDialogTheme);
                    builder.setTitle(R.string.compress_complete_title);
                    builder.setMessage(((CompressConfigActivity)callback.quaternary).getString(R.string.compress_complete_message, msg));
                    builder.setPositiveButton(R.string.close, new DispatchingDialogListener(callback, 9));
                    builder.setCancelable(false);
                    builder.show();
                }
        }
    }
}
