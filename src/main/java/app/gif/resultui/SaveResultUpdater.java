/*
 * UI-thread runnable that applies the outcome of a save or rename to GifConvertResultActivity,
 * chosen by kind. Kind 0 marks an album save as done, and kind 1 handles a local save in which a
 * null file means failure. Any other kind, which FileOperationRunnable passes as 2 after a rename,
 * adopts the renamed file as the output. The two-argument constructor always selects kind 1.
 */
package app.gif.resultui;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.binding.GifConvertResultBinding;
import com.brisabex.offline.gif.ui.result.GifConvertResultActivity;
import com.ralvonia.decompressionking.R;

import java.io.File;

public final class SaveResultUpdater implements Runnable {
    public final int kind;
    public final File file;
    public final GifConvertResultActivity activity;

    @Override
    public final void run() {
        int kind = this.kind;
        File file = this.file;
        GifConvertResultActivity gifConvertResultActivity = this.activity;
        switch (kind) {
            case 0:
                // Saved to the album
                ((GifConvertResultBinding) gifConvertResultActivity.getBinding()).toolbarLayout.toolbar.setTitle(file.getName());
                // Action buttons are refreshed after the title change; then the save button is
                // labelled as saved locally and both buttons are dimmed.
                gifConvertResultActivity.updateActionButtons();
                ((GifConvertResultBinding) gifConvertResultActivity.getBinding()).saveButton.setAlpha(0.5f);
                ((GifConvertResultBinding) gifConvertResultActivity.getBinding()).saveButton.setText(gifConvertResultActivity.getString(R.string.gcr_saved_local));
                ((GifConvertResultBinding) gifConvertResultActivity.getBinding()).albumButton.setAlpha(0.5f);
                // The label is looked up by id at run time and may be absent from the layout,
                // hence the null check.
                TextView textView = (TextView) ((GifConvertResultBinding) gifConvertResultActivity.getBinding()).root.findViewById(R.id.tv_save_album_label);
                if (textView != null) {
                    textView.setText(gifConvertResultActivity.getString(R.string.gcr_saved_album_success));
                }
                gifConvertResultActivity.showToastRes(R.string.gcr_saved_album_success);
                return;
            case 1:
                // Saved locally; a null file means the save failed
                View view = ((GifConvertResultBinding) gifConvertResultActivity.getBinding()).saveButton;
                // A non-null file is the saved copy: the button stays disabled and dimmed, and the
                // toolbar shows its name.
                if (file != null) {
                    view.setAlpha(0.5f);
                    ((GifConvertResultBinding) gifConvertResultActivity.getBinding()).saveButton.setText(gifConvertResultActivity.getString(R.string.gcr_saved_local));
                    ((GifConvertResultBinding) gifConvertResultActivity.getBinding()).toolbarLayout.toolbar.setTitle(file.getName());
                    gifConvertResultActivity.updateActionButtons();
                    gifConvertResultActivity.showToastRes(R.string.gcr_saved_success);
                    return;
                }
                // On failure the button is re-enabled and ic_save replaces the progress icon, so
                // the user can retry.
                view.setEnabled(true);
                ((GifConvertResultBinding) gifConvertResultActivity.getBinding()).saveButton.setIcon(ContextCompat.getDrawable(gifConvertResultActivity, R.drawable.ic_save));
                // The format argument here is a fixed literal rather than an exception message.
                String failedMessage = gifConvertResultActivity.getString(R.string.vtg_failed, "\u4fdd\u5b58\u5931\u8d25");
                gifConvertResultActivity.showToast(failedMessage);
                return;
            default:
                // Renamed
                gifConvertResultActivity.outputPath = file.getAbsolutePath();
                ((GifConvertResultBinding) gifConvertResultActivity.getBinding()).toolbarLayout.toolbar.setTitle(file.getName());
                String string = gifConvertResultActivity.getString(R.string.gcr_rename_success);
                gifConvertResultActivity.showToast(string);
                return;
        }
    }

    public SaveResultUpdater(GifConvertResultActivity gifConvertResultActivity, File file) {
        this.kind = 1;
        this.file = file;
        this.activity = gifConvertResultActivity;
    }

    public SaveResultUpdater(GifConvertResultActivity gifConvertResultActivity, File file, int kind) {
        this.kind = kind;
        this.activity = gifConvertResultActivity;
        this.file = file;
    }
}
