package app.document.convert;

// Left out of the build (build/left-out.txt): the parts of RenameDialogListener that name screens not
// in the build yet, moved here verbatim. When a screen lands, move its case (and its imports) back into
// RenameDialogListener.

import app.ui.binding2.MergeResultBinding;
import com.brisabex.offline.document.ui.result.MergeResultActivity;
import com.brisabex.offline.video.ui.result.VideoResultActivity;
import app.binding.editor.ResultViewBinding;

final class RenameDialogListenerPendingCases {
    public RenameDialogListener(EditText editText, MergeResultActivity mergeResultActivity, String str, File file, String ext) {
        this.mode = 0;
        this.editText = editText;
        this.activity = mergeResultActivity;
        this.nameWithoutExt = str;
        this.file = file;
        this.extra = ext;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (mode) {
            case 0: {
                String ext = (String) extra;
                Intrinsics.checkNotNullParameter(editText, "$editText");
                MergeResultActivity mergeResultActivity = (MergeResultActivity) activity;
                Intrinsics.checkNotNullParameter(mergeResultActivity, "this$0");
                Intrinsics.checkNotNullParameter(nameWithoutExt, "$nameWithoutExt");
                Intrinsics.checkNotNullParameter(file, "$file");
                Intrinsics.checkNotNullParameter(ext, "$ext");
                // The input is trimmed. An empty name gets a toast, and an unchanged name ends
                // without doing anything.
                String newName = StringsKt.trim(editText.getText().toString()).toString();
                if (newName.length() == 0) {
                    Toast.makeText(mergeResultActivity, "文件名不能为空", 0).show();
                    return;
                }
                if (Intrinsics.areEqual(newName, nameWithoutExt)) {
                    return;
                }
                // The stored extension is always reattached, so the user can change only the base
                // name. When renameTo returns false, nothing is updated and no message appears.
                File renamed = new File(file.getParent(), newName + "." + ext);
                if (file.renameTo(renamed)) {
                    String absolutePath = renamed.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                    // outputPath must follow the rename so that MergeResultDeleteListener deletes
                    // the renamed file, not the old path.
                    mergeResultActivity.outputPath = absolutePath;
                    ((MergeResultBinding) mergeResultActivity.getBinding()).nameText.setText(renamed.getName());
                    Toast.makeText(mergeResultActivity, "重命名成功", 0).show();
                    return;
                }
                return;
            }
        }
    }
}
