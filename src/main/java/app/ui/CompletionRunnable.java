/*
 * Holds the outcome of a delete together with everything needed to report it, and reports it when
 * run; the fields are set once in the constructor and never change.
 */
package app.ui;

import android.app.Activity;

import app.dialog.FileOperationCallback;
import app.util.ToastUtil;

import com.ralvonia.decompressionking.R;

import java.io.File;

/**
 * Posted to the UI thread by DispatchTask case 11 once a file-options delete has run: a deleted
 * file is reported to the callback (the screen reloads its list), a failure only shows a toast.
 */
public final class CompletionRunnable implements Runnable {
    public final Activity activity;
    public final boolean deleted;
    public final FileOperationCallback callback;
    public final File file;

    public CompletionRunnable(Activity activity, boolean deleted, FileOperationCallback callback, File file) {
        this.activity = activity;
        this.deleted = deleted;
        this.callback = callback;
        this.file = file;
    }

    @Override
    public final void run() {
        // When deleted is false, the method returns after the toast, and the callback is never
        // called.
        if (!deleted) {
            ToastUtil.show(activity.getString(R.string.toast_delete_fail));
            return;
        }
        ToastUtil.show(activity.getString(R.string.toast_delete_success));
        // The toast is shown before the callback runs; a null callback leaves only the toast.
        if (callback != null) {
            callback.onDeleted(file);
        }
    }
}
