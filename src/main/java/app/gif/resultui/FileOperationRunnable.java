/*
 * Background task with two jobs selected by kind. Kind 0 renames a file inside its own folder,
 * records the old and new paths on the result activity, and posts a ResultBackgroundTask or
 * SaveResultUpdater to the UI thread to report the outcome. Any other kind hashes the file with
 * MD5 and SHA-256 and posts both digests to two TextViews through PropertyResultUpdater. The ref
 * fields carry untyped arguments that run casts per kind, so callers must pass the matching types.
 */
package app.gif.resultui;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.brisabex.offline.gif.ui.result.GifConvertResultActivity;
import app.dialog.PropertyResultUpdater;
import util.FileHashUtils;

import java.io.File;

public final class FileOperationRunnable implements Runnable {
    public final int kind;
    public final File file;
    public final Object ref;
    public final Object ref2;
    public final KeyEvent.Callback ref3;

    @Override
    public final void run() {
        Runnable runnable;
        switch (this.kind) {
            case 0:
                // Rename the file to newName.originalExt
                String newName = (String) this.ref;
                String str = (String) this.ref2;
                GifConvertResultActivity gifConvertResultActivity2 = (GifConvertResultActivity) this.ref3;
                try {
                    // For a file /a/out.gif with newName "clip" and extension "gif", the target is
                    // /a/clip.gif in the same folder.
                    File file = new File(this.file.getParent(), newName + "." + str);
                    // An existing target is reported with code 3 and is never overwritten.
                    if (file.exists()) {
                        runnable = new ResultBackgroundTask(gifConvertResultActivity2, 3);
                    } else if (this.file.renameTo(file)) {
                        String absolutePath = this.file.getAbsolutePath();
                        String absolutePath2 = file.getAbsolutePath();
                        gifConvertResultActivity2.updateExportRecordPath(absolutePath, absolutePath2);
                        runnable = new SaveResultUpdater(gifConvertResultActivity2, file, 2);
                    } else {
                        runnable = new ResultBackgroundTask(gifConvertResultActivity2, 4);
                    }
                    gifConvertResultActivity2.runOnUiThread(runnable);
                    return;
                } catch (Exception unused) {
                    gifConvertResultActivity2.runOnUiThread(new ResultBackgroundTask(gifConvertResultActivity2, 5));
                    return;
                }
            default:
                // Compute the file's MD5 and SHA-256 and show them
                Activity activity = (Activity) this.ref;
                TextView textView = (TextView) this.ref2;
                TextView textView2 = (TextView) this.ref3;
                String md5 = FileHashUtils.hash(this.file, "MD5");
                String sha256 = FileHashUtils.hash(this.file, "SHA-256");
                // Both digests are already computed at this point; only the posting is skipped
                // when the activity is closing, so no view of a dead activity is touched.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                activity.runOnUiThread(new PropertyResultUpdater(activity, textView, md5, textView2, sha256));
                return;
        }
    }

    public FileOperationRunnable(File file, Object obj, Object obj2, KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.file = file;
        this.ref = obj;
        this.ref2 = obj2;
        this.ref3 = callback;
    }
}
