/*
 * Runs a decompression UI update against the DecompressActivity held by an ExportRecordStore.
 * Action 0 shows progress, and any other action reports completion. value and text fill either the
 * progress line or the two arguments of the completion message. Both paths touch views, so the
 * task must run on the UI thread. Neither does anything once the activity is inactive, finishing
 * or destroyed.
 */
package app.archive.ui;

import android.content.Intent;
import android.view.View;

import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.decompress.DecompressActivity;
import com.ralvonia.decompressionking.ui.decompress.FolderBrowserActivity;

import androidx.appcompat.app.AlertDialog;
import app.audio.merge.DispatchingDialogListener;
import app.database.ExportRecordStore;

import java.io.File;

public final class DecompressProgressTask implements Runnable {
    public final int action;
    public final ExportRecordStore holder;
    public final int value;
    public final String text;

    public DecompressProgressTask(ExportRecordStore holder, int value, String text, int action) {
        this.action = action;
        this.holder = holder;
        this.value = value;
        this.text = text;
    }

    @Override
    public final void run() {
        int action = this.action;
        String text = this.text;
        int value = this.value;
        ExportRecordStore holder = this.holder;
        switch (action) {
            case 0: {
                DecompressActivity activity = (DecompressActivity) holder.activity;
                if (activity.isActive.get() && !activity.isFinishing() && !activity.isDestroyed()) {
                    // A non-negative value moves the bar and shows, for example, 42% - docs/a.txt.
                    // A negative value leaves the bar as it is and shows only text inside the
                    // decompress_progress string.
                    if (value >= 0) {
                        activity.progressBar.setProgress(value);
                        activity.progressText.setText(value + "% - " + text);
                        return;
                    }
                    activity.progressText.setText(activity.getString(R.string.decompress_progress, text));
                    return;
                }
                return;
            }
            default: {
                DecompressActivity activity = (DecompressActivity) holder.activity;
                if (activity.isActive.get() && !activity.isFinishing() && !activity.isDestroyed()) {
                    // isDecompressing is cleared and the progress panel hidden before the result
                    // dialog appears.
                    activity.isDecompressing.set(false);
                    activity.progressLayout.setVisibility(View.GONE);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppDialogTheme);
                    builder.setTitle(R.string.decompress_complete_title);
                    builder.setMessage(activity.getString(R.string.decompress_complete_message, value, text));
                    // The close button goes through DispatchingDialogListener code 11 on the same
                    // holder.
                    builder.setPositiveButton(R.string.close, new DispatchingDialogListener(holder, 11));
                    // text is the output folder: the view button browses it (FolderBrowserActivity
                    // stops at that folder) and, like close, ends this screen.
                    builder.setNegativeButton(R.string.decompress_view_files, (dialog, which) -> {
                        activity.startActivity(new Intent(activity, FolderBrowserActivity.class)
                                .putExtra("root_path", text).putExtra("title", new File(text).getName()));
                        activity.finish();
                    });
                    // Not cancelable, so back cannot dismiss it; the user has to pick one of the
                    // two buttons.
                    builder.setCancelable(false);
                    builder.show();
                    return;
                }
            }
        }
    }
}
