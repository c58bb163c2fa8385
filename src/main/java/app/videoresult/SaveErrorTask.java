/*
 * Runs on the UI thread after a save attempt has thrown. It clears the saving flag, re-enables the
 * save button with its check icon and local-save label, and shows a failure toast carrying the
 * exception message. SaveTask posts it with code 0 after a plain conversion and code 1 after a
 * gallery save, and both branches perform the same steps.
 */
package app.videoresult;

import android.graphics.drawable.Drawable;

import app.binding.editor.ResultViewBinding;

import androidx.core.content.ContextCompat;

import com.brisabex.offline.video.ui.result.VideoResultActivity;
import com.ralvonia.decompressionking.R;

public final class SaveErrorTask implements Runnable {

    /**
     * The code SaveTask posts with; it picks a branch, but both branches do the same work.
     */
    public final int action;

    public final VideoResultActivity activity;

    /**
     * The failure whose message is shown in the toast.
     */
    public final Exception exception;

    public SaveErrorTask(VideoResultActivity videoResultActivity, Exception exc, int i) {
        this.action = i;
        this.activity = videoResultActivity;
        this.exception = exc;
    }

    @Override
    public final void run() {
        int i = this.action;
        String str = "";
        if (i != 0) {
            // Clearing gracefulShutdown lets the close action in ResultClickListener finish the
            // activity again instead of showing the saving toast.
            this.activity.gracefulShutdown = false;
            ((ResultViewBinding) this.activity.getBinding()).saveButton.setEnabled(true);
            // The button is restored to its pre-save state (enabled, check icon, local-save label)
            // so the user can retry.
            ResultViewBinding iconBinding = (ResultViewBinding) this.activity.getBinding();
            Drawable drawable = ContextCompat.getDrawable(this.activity, R.drawable.ic_check_circle);
            iconBinding.saveButton.setIcon(drawable);
            ResultViewBinding textBinding = (ResultViewBinding) this.activity.getBinding();
            String string = this.activity.getString(R.string.vidproc_save_local);
            textBinding.saveButton.setText(string);
            Object[] objArr = new Object[1];
            // A null message is replaced with "". For example, the IllegalStateException that
            // SaveTask throws for a null gallery output shows its own text inside the failed
            // string.
            String message = this.exception.getMessage();
            if (message != null) {
                str = message;
            }
            objArr[0] = str;
            String failedMessage = this.activity.getString(R.string.vidproc_save_failed, objArr);
            this.activity.showToast(failedMessage);
            return;
        }
        // Code 0 path, identical to the branch above.
        this.activity.gracefulShutdown = false;
        ((ResultViewBinding) this.activity.getBinding()).saveButton.setEnabled(true);
        ResultViewBinding iconBinding = (ResultViewBinding) this.activity.getBinding();
        Drawable drawable = ContextCompat.getDrawable(this.activity, R.drawable.ic_check_circle);
        iconBinding.saveButton.setIcon(drawable);
        ResultViewBinding textBinding = (ResultViewBinding) this.activity.getBinding();
        String string = this.activity.getString(R.string.vidproc_save_local);
        textBinding.saveButton.setText(string);
        Object[] objArr = new Object[1];
        String message = this.exception.getMessage();
        if (message != null) {
            str = message;
        }
        objArr[0] = str;
        String failedMessage = this.activity.getString(R.string.vidproc_save_failed, objArr);
        this.activity.showToast(failedMessage);
    }
}
