/*
 * Runs result-screen work for GifConvertResultActivity, and the action number fixed at
 * construction chooses the branch. Actions 0 to 2 do file and database work and report back
 * through runOnUiThread. Actions 3 to 7 only show toasts or finish the screen, so they belong on
 * the UI thread. Action 2, which ResultDialogClickListener queues on ioExecutor, deletes the
 * output file and its export record. It then re-enters this class on the UI thread as action 6 on
 * success, or as action 7 if the file step throws.
 */
package app.gif.resultui;

import android.util.Log;

import com.brisabex.offline.data.AppDatabase;
import com.brisabex.offline.gif.ui.result.GifConvertResultActivity;
import com.ralvonia.decompressionking.R;

import java.io.File;

public final class ResultBackgroundTask implements Runnable {
    public final int action;
    public final GifConvertResultActivity activity;

    public ResultBackgroundTask(GifConvertResultActivity a, int k) {
        this.action = k;
        this.activity = a;
    }

    @Override
    public void run() {
        int k = this.action;
        var a = this.activity;
        switch (k) {
            case 0 -> {
                int f = GifConvertResultActivity.DEFAULT_FLAG;
                try {
                    var dest = a.copyToExportDir();
                    // A null copy result becomes an exception, so it reaches SaveFailureUpdater
                    // instead of the gallery save.
                    if (dest == null) {
                        throw new IllegalStateException("\u6c38\u4e45\u4fdd\u5b58\u5931\u8d25");
                    }
                    // The gallery save runs only after a copy succeeds, and an exception from
                    // either step goes to the failure updater with variant 0.
                    a.saveToGallery(dest);
                    a.runOnUiThread(new SaveResultUpdater(a, dest, 0));
                } catch (Exception e) {
                    a.runOnUiThread(new SaveFailureUpdater(a, e, 0));
                }
            }
            case 1 -> {
                int f = GifConvertResultActivity.DEFAULT_FLAG;
                try {
                    // Action 1 only copies and passes the returned value to the two-argument
                    // SaveResultUpdater constructor, with no gallery step.
                    var dest = a.copyToExportDir();
                    a.runOnUiThread(new SaveResultUpdater(a, dest));
                } catch (Exception e) {
                    a.runOnUiThread(new SaveFailureUpdater(a, e, 1));
                }
            }
            case 2 -> {
                int f = GifConvertResultActivity.DEFAULT_FLAG;
                try {
                    var f2 = new File(a.outputPath);
                    // A missing file is not an error: the delete is skipped and the record removal
                    // still runs.
                    if (f2.exists()) {
                        f2.delete();
                    }
                    String path = a.outputPath;
                    // A failed record deletion is only logged, so the success path to action 6
                    // still runs once the file step has worked.
                    try {
                        AppDatabase.lock.getInstance(a).getExportRecordDao().deleteByPath(path);
                    } catch (Exception e) {
                        Log.w("GifConvertResult", "deleteExportRecord failed: " + e.getMessage());
                    }
                    a.runOnUiThread(new ResultBackgroundTask(a, 6));
                } catch (Exception e) {
                    a.runOnUiThread(new ResultBackgroundTask(a, 7));
                }
            }
            case 3 -> {
                int f = GifConvertResultActivity.DEFAULT_FLAG;
                String s = a.getString(R.string.gcr_rename_failed);
                a.showToast(s);
            }
            case 4 -> {
                int f = GifConvertResultActivity.DEFAULT_FLAG;
                String s = a.getString(R.string.gcr_rename_failed);
                a.showToast(s);
            }
            case 5 -> {
                int f = GifConvertResultActivity.DEFAULT_FLAG;
                String s = a.getString(R.string.gcr_rename_failed);
                a.showToast(s);
            }
            case 6 -> {
                int f = GifConvertResultActivity.DEFAULT_FLAG;
                String s = a.getString(R.string.gcr_deleted_success);
                a.showToast(s);
                a.finish();
            }
            default -> {
                int f = GifConvertResultActivity.DEFAULT_FLAG;
                // Reached by action 7 and by any other value not listed above.
                String s = a.getString(R.string.vtg_failed, "\u5220\u9664\u5931\u8d25");
                a.showToast(s);
            }
        }
    }
}
