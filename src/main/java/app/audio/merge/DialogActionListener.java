package app.audio.merge;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brisabex.offline.audio.ui.result.AudioMergeResultActivity;
import com.brisabex.offline.data.AppDatabase;
import com.ralvonia.decompressionking.R;

import holder.DatabaseHolder;
import app.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import com.ralvonia.decompressionking.ui.preview.ArchivePreviewActivity;
import app.dispatch.UiDispatchTask;

/**
 * One click listener shared by several dialogs. kind picks the branch, and the runtime types of
 * target and payload depend on it; a pairing that does not match the branch throws
 * ClassCastException at the cast. Any kind above 9 runs the archive preview branch.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final Object payload;
    public final Object target;
    public final int kind;

    public DialogActionListener(Object obj, int i10, Object obj2) {
        this.kind = i10;
        this.target = obj;
        this.payload = obj2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i10) {
        switch (this.kind) {
            case 0:
                AudioMergeResultActivity audioMergeResultActivity = (AudioMergeResultActivity) this.target;
                String str = (String) this.payload;
                int i12 = AudioMergeResultActivity.DEFAULT_POSITION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioMergeResultActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "$resultName");
                // A merge result, or a result with no outputPaths, has its single file at
                // outputPath; otherwise every path in outputPaths is removed.
                if (kotlin.jvm.internal.Intrinsics.areEqual(audioMergeResultActivity.operation, "merge") || audioMergeResultActivity.outputPaths.isEmpty()) {
                    if (!kotlin.text.StringsKt.isBlank(audioMergeResultActivity.outputPath)) {
                        new File(audioMergeResultActivity.outputPath).delete();
                        DatabaseHolder provider = AppDatabase.lock;
                        String str3 = audioMergeResultActivity.outputPath;
                        // Exceptions from the record store are swallowed so the toast and finish
                        // below still run.
                        try {
                            provider.getInstance(audioMergeResultActivity).getExportRecordDao().deleteByPath(str3);
                        } catch (Exception unused) {
                        }
                    }
                } else {
                    for (String next2 : (ArrayList<String>) audioMergeResultActivity.outputPaths) {
                        new File(next2).delete();
                        DatabaseHolder provider2 = AppDatabase.lock;
                        // A failure on one record does not stop removal of the remaining paths.
                        try {
                            provider2.getInstance(audioMergeResultActivity).getExportRecordDao().deleteByPath(next2);
                        } catch (Exception unused2) {
                        }
                    }
                }
                // The dialog's result name is formatted into the toast, and the activity then
                // closes because its files are gone.
                String string = audioMergeResultActivity.getString(R.string.audio_result_deleted, str);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                audioMergeResultActivity.showToast(string);
                audioMergeResultActivity.finish();
                return;
            default:
                ArchivePreviewActivity archivePreviewActivity = (ArchivePreviewActivity) this.target;
                EditText editText6 = (EditText) this.payload;
                ExecutorService executorService = ArchivePreviewActivity.executor;
                archivePreviewActivity.getClass();
                String obj2 = editText6.getText().toString();
                // Empty input is passed to UiDispatchTask case 8 as null rather than as an empty string.
                String str8 = null;
                if (!obj2.isEmpty()) {
                    str8 = obj2;
                }
                // loadingBar can be null, so it is checked before being made visible (0 is
                // View.VISIBLE). It is shown before the task is queued on the shared static
                // executor.
                View view = archivePreviewActivity.loadingBar;
                if (view != null) {
                    view.setVisibility(0);
                }
                ArchivePreviewActivity.executor.execute(new UiDispatchTask(8, archivePreviewActivity, str8));
                return;
        }
    }
}
