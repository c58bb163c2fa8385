/*
 * UI-thread runnable that undoes the busy state of a failed save and reports the error in a toast
 * built from vtg_failed with the exception message. Kind 0 covers an album save and restores the
 * album button; any other kind covers a local save and restores the save button, putting ic_save
 * back in place of the progress icon.
 */
package app.gif.resultui;

import androidx.core.content.ContextCompat;

import app.binding.GifConvertResultBinding;
import com.brisabex.offline.gif.ui.result.GifConvertResultActivity;
import com.ralvonia.decompressionking.R;

public final class SaveFailureUpdater implements Runnable {
    public final int kind;
    public final Exception error;
    public final GifConvertResultActivity activity;

    @Override
    public final void run() {
        int kind = this.kind;
        Exception exc = this.error;
        GifConvertResultActivity gifConvertResultActivity = this.activity;
        // Empty fallback used when the exception has no message, so the format argument is never
        // null.
        String str = "";
        switch (kind) {
            case 0:
                // Saving to the album failed
                boolean exported = gifConvertResultActivity.isExported;
                // Once the file is already exported, the save button stays disabled after an album
                // failure.
                if (!exported) {
                    ((GifConvertResultBinding) gifConvertResultActivity.getBinding()).saveButton.setEnabled(true);
                }
                ((GifConvertResultBinding) gifConvertResultActivity.getBinding()).albumButton.setEnabled(true);
                ((GifConvertResultBinding) gifConvertResultActivity.getBinding()).albumButton.setAlpha(1.0f);
                Object[] args = new Object[1];
                // The exception must be non-null, since its message is read without a check.
                String errorMessage = exc.getMessage();
                args[0] = errorMessage != null ? errorMessage : str;
                String string = gifConvertResultActivity.getString(R.string.vtg_failed, args);
                gifConvertResultActivity.showToast(string);
                return;
            default:
                // Saving locally failed
                ((GifConvertResultBinding) gifConvertResultActivity.getBinding()).saveButton.setEnabled(true);
                ((GifConvertResultBinding) gifConvertResultActivity.getBinding()).saveButton.setIcon(ContextCompat.getDrawable(gifConvertResultActivity, R.drawable.ic_save));
                Object[] objArr = new Object[1];
                String message = exc.getMessage();
                if (message != null) {
                    str = message;
                }
                objArr[0] = str;
                String string2 = gifConvertResultActivity.getString(R.string.vtg_failed, objArr);
                gifConvertResultActivity.showToast(string2);
                return;
        }
    }

    public SaveFailureUpdater(GifConvertResultActivity gifConvertResultActivity, Exception exc, int kind) {
        this.kind = kind;
        this.activity = gifConvertResultActivity;
        this.error = exc;
    }
}
