/*
 * Applies the text from a rename dialog to an audio result file. It checks the new base name,
 * renames the file inside its own folder, and then brings the result activity's outputPath, its
 * outputPaths list, the three filename labels and the export-history record in line with the new
 * path. Invalid characters and an existing target end with a toast. An empty or unchanged name and
 * a failed renameTo return silently with nothing changed.
 */
package app.audio.merge;

import android.content.DialogInterface;
import android.widget.EditText;

import com.brisabex.offline.audio.ui.result.AudioMergeResultActivity;
import com.brisabex.offline.data.AppDatabase;
import com.brisabex.offline.model.ExportRecord;
import com.ralvonia.decompressionking.R;

import app.binding2.AudioMergeResultBinding;
import dao.ExportRecordDao;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

public final class RenameDialogListener implements DialogInterface.OnClickListener {
    public final AudioMergeResultActivity activity;
    public final EditText input;
    public final File file;
    /**
     * Extension appended after a dot to the new base name.
     */
    public final String ext;
    /**
     * Path the file had before this rename; it locates the file's slot in outputPaths and its
     * export record.
     */
    public final String path;
    /**
     * Compared with the trimmed input; equal input counts as no change.
     */
    public final String nameNoExt;

    public RenameDialogListener(EditText editText, String str, AudioMergeResultActivity audioMergeResultActivity, File file, String str2, String str3) {
        this.input = editText;
        this.nameNoExt = str;
        this.activity = audioMergeResultActivity;
        this.file = file;
        this.ext = str2;
        this.path = str3;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i10) {
        int i11 = AudioMergeResultActivity.DEFAULT_POSITION;
        EditText editText = this.input;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editText, "$editText");
        String str = this.nameNoExt;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "$nameNoExt");
        final AudioMergeResultActivity audioMergeResultActivity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioMergeResultActivity, "this$0");
        final File file = this.file;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "$file");
        String str2 = this.ext;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "$ext");
        String str3 = this.path;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str3, "$path");
        String obj = kotlin.text.StringsKt.trim((CharSequence) editText.getText().toString()).toString();
        // Trimmed input that is empty or equal to the current base name returns with no change and
        // no message.
        if (obj.length() == 0 || kotlin.jvm.internal.Intrinsics.areEqual(obj, str)) {
            return;
        }
        // Rejects a slash, backslash, colon, asterisk, question mark, double quote, angle bracket
        // or pipe, so the name cannot reach another folder or use characters many file systems
        // refuse.
        if (Pattern.compile("[/\\\\:*?\"<>|]").matcher(obj).find()) {
            String string = audioMergeResultActivity.getString(R.string.audio_result_rename_invalid);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            audioMergeResultActivity.showToast(string);
            return;
        }
        // The target stays in the same parent folder; for example /music/a.mp3 with input " b "
        // and ext mp3 becomes /music/b.mp3.
        final File file2 = new File(file.getParent(), obj + "." + str2);
        // An existing file of that name is never overwritten.
        if (file2.exists()) {
            String string2 = audioMergeResultActivity.getString(R.string.audio_result_rename_exists);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            audioMergeResultActivity.showToast(string2);
            return;
        }
        // When renameTo returns false, every field and label stays unchanged and no message is
        // shown.
        if (file.renameTo(file2)) {
            final String path = file2.getAbsolutePath();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(path, "getAbsolutePath(...)");
            audioMergeResultActivity.outputPath = path;
            ArrayList arrayList = audioMergeResultActivity.outputPaths;
            // Only the entry equal to the old path is replaced, keeping its position; if the old
            // path is absent, indexOf is -1 and the list is left alone.
            int indexOf = arrayList.indexOf(str3);
            if (indexOf >= 0) {
                arrayList.set(indexOf, audioMergeResultActivity.outputPath);
            }
            ((AudioMergeResultBinding) audioMergeResultActivity.getBinding()).tvResultFilename.setText(file2.getName());
            ((AudioMergeResultBinding) audioMergeResultActivity.getBinding()).tvOutputFilename.setText(file2.getName());
            ((AudioMergeResultBinding) audioMergeResultActivity.getBinding()).toolbar.titleToolbar.setTitle(file2.getName());
            File file3 = file2;
            try {
                // The history record is replaced rather than edited: the old path's row is
                // deleted, and a new one is inserted with the renamed file's size and the current
                // time. Any database exception is ignored, so the rename on disk stands and the
                // success toast still shows.
                final ExportRecordDao exportRecordDao = AppDatabase.lock.getInstance(audioMergeResultActivity).getExportRecordDao();
                exportRecordDao.deleteByPath(str3);
                String name = file3.getName();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                String absolutePath = file3.getAbsolutePath();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                long length = file3.length();
                String operationTag = audioMergeResultActivity.getOperationTag();
                final ExportRecord exportRecord = new ExportRecord(name, absolutePath, length, operationTag, System.currentTimeMillis());
                exportRecordDao.insert(exportRecord);
            } catch (Exception unused) {
            }
            String string3 = audioMergeResultActivity.getString(R.string.audio_result_rename_success);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
            audioMergeResultActivity.showToast(string3);
            return;
        }
    }
}
