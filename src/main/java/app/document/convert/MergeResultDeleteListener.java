/*
 * Handles a button click on the merge-result screen's dialogs, with kind choosing the action. Kind
 * 0 discards the result: it deletes the output file only if it was never saved, then closes the
 * screen. Any other kind deletes the output file if present, removes its export record from the
 * database, shows a toast and closes the screen. Both branches read outputPath from the activity
 * when the button is clicked, so an earlier rename that changed outputPath is respected.
 */
package app.document.convert;

import android.content.DialogInterface;
import android.widget.Toast;

import com.brisabex.offline.data.AppDatabase;
import com.brisabex.offline.document.ui.result.MergeResultActivity;

import java.io.File;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class MergeResultDeleteListener implements DialogInterface.OnClickListener {
    /**
     * 0 selects the discard branch. Every other value selects the full delete branch.
     */
    public final int kind;
    public final MergeResultActivity activity;

    public MergeResultDeleteListener(MergeResultActivity mergeResultActivity, int i) {
        this.kind = i;
        this.activity = mergeResultActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        MergeResultActivity mergeResultActivity = this.activity;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(mergeResultActivity, "this$0");
                File file = new File(mergeResultActivity.outputPath);
                // The saved flag protects a result the user already kept, so leaving the screen
                // then does not remove it.
                if (file.exists() && !mergeResultActivity.saved) {
                    file.delete();
                }
                mergeResultActivity.finish();
                return;
            default:
                Intrinsics.checkNotNullParameter(mergeResultActivity, "this$0");
                File outputFile = new File(mergeResultActivity.outputPath);
                if (outputFile.exists()) {
                    outputFile.delete();
                }
                String outputPath = mergeResultActivity.outputPath;
                try {
                    // Removes the export record whose path equals outputPath. Any exception here,
                    // including a failure to open the database, is swallowed so that the toast and
                    // finish still run.
                    AppDatabase.lock.getInstance(mergeResultActivity).getExportRecordDao().deleteByPath(outputPath);
                } catch (Exception unused) {
                }
                Toast.makeText(mergeResultActivity, "文件已删除", 0).show();
                mergeResultActivity.finish();
                return;
        }
    }
}
