/*
 * Applies the result of a successful save on the UI thread, after SaveTask's background work. Code
 * 0 follows a plain conversion. There, a null file means nothing was produced: the button is
 * restored and a file-not-found toast is shown. Otherwise the button is dimmed, its icon removed
 * and its label set to saved-local, the file name is shown and the action buttons are refreshed.
 * Any other code follows a gallery save and marks the output as saved.
 */
package app.videoresult;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.binding.editor.ResultViewBinding;

import androidx.core.content.ContextCompat;

import com.brisabex.offline.video.ui.result.VideoResultActivity;
import com.ralvonia.decompressionking.R;

import java.io.File;

public final class SaveSuccessTask implements Runnable {

    public final int action;

    public final VideoResultActivity activity;

    /**
     * Null only when convertOutput returned null on the code-0 path; SaveTask never posts another
     * code with null.
     */
    public final File file;

    public SaveSuccessTask(VideoResultActivity videoResultActivity, File file, int i) {
        this.action = i;
        this.activity = videoResultActivity;
        this.file = file;
    }

    @Override
    public final void run() {
        int i = this.action;
        File file = this.file;
        VideoResultActivity activity = this.activity;
        // Code 0: the result of convertOutput alone.
        if (i == 0) {
            activity.gracefulShutdown = false;
            View saveButton = ((ResultViewBinding) activity.getBinding()).saveButton;
            int messageRes;
            if (file != null) {
                // Half alpha and no icon mark the save as done; the button is not re-enabled on
                // this path.
                saveButton.setAlpha(0.5F);
                ResultViewBinding textBinding = (ResultViewBinding) activity.getBinding();
                String string = activity.getString(R.string.vidproc_saved_local);
                textBinding.saveButton.setText(string);
                ((ResultViewBinding) activity.getBinding()).saveButton.setIcon(null);
                ((ResultViewBinding) activity.getBinding()).fileNameText.setText(file.getName());
                // The action buttons are refreshed after the file name is shown, once an output
                // file exists.
                activity.updateActionButtons();
                messageRes = R.string.vidproc_save_success;
            } else {
                // With no output file, the button goes back to its enabled local-save state so the
                // user can try again.
                saveButton.setEnabled(true);
                ResultViewBinding iconBinding = (ResultViewBinding) activity.getBinding();
                Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.ic_check_circle);
                iconBinding.saveButton.setIcon(drawable);
                ResultViewBinding textBinding = (ResultViewBinding) activity.getBinding();
                String string = activity.getString(R.string.vidproc_save_local);
                textBinding.saveButton.setText(string);
                messageRes = R.string.error_file_not_found;
            }
            activity.showToastRes(messageRes);
            return;
        }
        // Non-zero codes come only from SaveTask's gallery branch, which posts only a non-null
        // file, so file.getName() below has a value.
        activity.gracefulShutdown = false;
        ((ResultViewBinding) activity.getBinding()).fileNameText.setText(file.getName());
        activity.updateActionButtons();
        ((ResultViewBinding) activity.getBinding()).saveButton.setAlpha(0.5F);
        ResultViewBinding textBinding = (ResultViewBinding) activity.getBinding();
        String string = activity.getString(R.string.vidproc_saved);
        textBinding.saveButton.setText(string);
        ((ResultViewBinding) activity.getBinding()).saveButton.setIcon(null);
        // The toast uses the same saved string as the new button label.
        activity.showToastRes(R.string.vidproc_saved);
    }
}
