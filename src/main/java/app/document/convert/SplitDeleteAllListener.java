/*
 * Dialog button handler for the split result screen with two modes. Mode 0 drops unsaved output
 * through deleteUnsaved and closes the screen. Any other mode deletes every file in filePaths from
 * disk, removes each path's export record, shows a toast and closes the screen.
 */
package app.document.convert;

import android.content.DialogInterface;

import com.brisabex.offline.data.AppDatabase;
import com.brisabex.offline.document.ui.result.SplitResultActivity;

import java.io.File;

public final class SplitDeleteAllListener implements DialogInterface.OnClickListener {
    public final int f$0;
    public final SplitResultActivity f$1;

    public SplitDeleteAllListener(SplitResultActivity splitResultActivity, int i) {
        this.f$0 = i;
        this.f$1 = splitResultActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SplitResultActivity activity = this.f$1;
        switch (this.f$0) {
            case 0:
                activity.deleteUnsaved();
                activity.finish();
                return;
            default:
                for (String path : activity.filePaths) {
                    File file = new File(path);
                    if (file.exists()) {
                        // The result of delete is ignored, so a file that cannot be removed is
                        // passed over silently.
                        file.delete();
                    }
                    try {
                        // The record is removed even when the file was already gone, keeping the
                        // database in step with the disk.
                        AppDatabase.lock.getInstance(activity).getExportRecordDao().deleteByPath(path);
                    } catch (Exception e) {
                        // a missing export record does not stop the deletion
                    }
                }
                activity.showToast("\u5df2\u5220\u9664\u5168\u90e8\u6587\u4ef6");
                activity.finish();
                return;
        }
    }
}
