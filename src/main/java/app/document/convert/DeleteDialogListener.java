/*
 * Handles the two confirmation choices of the conversion result screen, picked by the action code
 * given at construction. Code 0 leaves the screen and discards the output only if it was never
 * saved. Any other code deletes the output file and its export record, shows a toast, then leaves.
 * Both paths end by finishing the activity.
 */
package app.document.convert;

import android.content.DialogInterface;

import com.brisabex.offline.data.AppDatabase;
import com.brisabex.offline.document.ui.result.DocConvertResultActivity;

import java.io.File;

public final class DeleteDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final DocConvertResultActivity activity;

    public DeleteDialogListener(DocConvertResultActivity docConvertResultActivity, int i) {
        this.action = i;
        this.activity = docConvertResultActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                DocConvertResultActivity docConvertResultActivity = this.activity;
                int i2 = DocConvertResultActivity.initMarker;
                // An output that was never saved is discarded on leaving
                if (!docConvertResultActivity.saved) {
                    // The existence check means an output that is already gone is simply skipped.
                    File unsavedFile = new File(docConvertResultActivity.outputPath);
                    if (unsavedFile.exists()) {
                        unsavedFile.delete();
                    }
                }
                docConvertResultActivity.finish();
                return;
            default:
                DocConvertResultActivity docConvertResultActivity2 = this.activity;
                int i3 = DocConvertResultActivity.initMarker;
                File file = new File(docConvertResultActivity2.outputPath);
                if (file.exists()) {
                    file.delete();
                }
                // A failure removing the database record is swallowed, so the toast and finish
                // still run even if the record cannot be deleted.
                try {
                    AppDatabase.Companion.getInstance(docConvertResultActivity2).getExportRecordDao().deleteByPath(docConvertResultActivity2.outputPath);
                } catch (Exception unused) {
                }
                docConvertResultActivity2.showToast("文件已删除");
                docConvertResultActivity2.finish();
                return;
        }
    }
}
