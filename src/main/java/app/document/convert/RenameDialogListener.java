/*
 * Handles the confirm button of rename dialogs for several result screens. The mode sets which
 * activity type is expected and what extra holds. Modes 0, 2 and 3 trim the typed name, ignore it
 * if empty or unchanged, and refuse a target that already exists. Otherwise they rename the file
 * in its folder with the stored extension, save the new absolute path in the activity's outputPath
 * and show the new name. Mode 1 passes the rename to a FileOperationRunnable on the GIF screen's
 * ioExecutor. Any other mode renames directly, reports each outcome by toast and informs an
 * optional FileOperationCallback.
 */
package app.document.convert;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import app.base.BaseActivity;
import app.dialog.FileOperationCallback;
import app.gif.resultui.FileOperationRunnable;
import com.brisabex.offline.gif.ui.result.GifConvertResultActivity;
import com.ralvonia.decompressionking.R;
import kotlin.text.StringsKt;
import app.util.ToastUtil;
import kotlin.jvm.internal.Intrinsics;
import app.util.StringUtils;

import java.io.File;
import com.brisabex.offline.video.ui.result.VideoResultActivity;
import app.binding.editor.ResultViewBinding;
import com.brisabex.offline.image.ui.result.ImageResultActivity;
import app.ui.binding.ActivityResultBinding;
import app.ui.binding2.MergeResultBinding;
import com.brisabex.offline.document.ui.result.MergeResultActivity;

public final class RenameDialogListener implements DialogInterface.OnClickListener {
    /**
     * The constructors set 0 for the merge screen, 1 for the GIF screen and 4 for the callback
     * form. The BaseActivity form uses the caller's value, and onClick casts the activity to
     * ImageResultActivity for 2 and VideoResultActivity for 3.
     */
    public final int mode;
    public final EditText editText;
    public final Activity activity;
    public final File file;
    /**
     * In modes 0 to 3 this is the current name that the input is compared against. In the callback
     * form it is passed as the second argument of StringUtils.withExtension.
     */
    public final String nameWithoutExt;
    /**
     * Holds a String extension for modes 0 to 3, and a FileOperationCallback, which may be null,
     * for any other mode. onClick casts it according to mode, so a mismatched pair throws
     * ClassCastException.
     */
    public final Object extra;

    public RenameDialogListener(EditText editText, Activity activity, File file, String str, FileOperationCallback fileOperationCallback) {
        this.mode = 4;
        this.editText = editText;
        this.activity = activity;
        this.file = file;
        this.nameWithoutExt = str;
        this.extra = fileOperationCallback;
    }

    public RenameDialogListener(EditText editText, String str, GifConvertResultActivity gifConvertResultActivity, File file, String ext) {
        this.mode = 1;
        this.editText = editText;
        this.nameWithoutExt = str;
        this.activity = gifConvertResultActivity;
        this.file = file;
        this.extra = ext;
    }

    /**
     * Pass 2 with an ImageResultActivity or 3 with a VideoResultActivity. Any other value reaches
     * the default branch, which needs extra to be a FileOperationCallback.
     */
    public RenameDialogListener(EditText editText, String str, File file, String ext, BaseActivity baseActivity, int i) {
        this.mode = i;
        this.editText = editText;
        this.nameWithoutExt = str;
        this.file = file;
        this.extra = ext;
        this.activity = baseActivity;
    }

    public RenameDialogListener(EditText editText, MergeResultActivity mergeResultActivity, String str, File file, String ext) {
        this.mode = 0;
        this.editText = editText;
        this.activity = mergeResultActivity;
        this.nameWithoutExt = str;
        this.file = file;
        this.extra = ext;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int mode = this.mode;
        File file = this.file;
        String nameWithoutExt = this.nameWithoutExt;
        EditText editText = this.editText;
        Object extra = this.extra;
        Activity activity = this.activity;
        switch (mode) {
            case 0: {
                String ext = (String) extra;
                Intrinsics.checkNotNullParameter(editText, "$editText");
                MergeResultActivity mergeResultActivity = (MergeResultActivity) activity;
                Intrinsics.checkNotNullParameter(mergeResultActivity, "this$0");
                Intrinsics.checkNotNullParameter(nameWithoutExt, "$nameWithoutExt");
                Intrinsics.checkNotNullParameter(file, "$file");
                Intrinsics.checkNotNullParameter(ext, "$ext");
                // Trimming drops surrounding spaces, so "  summary " becomes "summary". A blank
                // entry shows a toast and leaves the file untouched.
                String newName = StringsKt.trim(editText.getText().toString()).toString();
                if (newName.length() == 0) {
                    Toast.makeText(mergeResultActivity, "文件名不能为空", 0).show();
                    return;
                }
                // An unchanged name returns quietly without any disk access.
                if (Intrinsics.areEqual(newName, nameWithoutExt)) {
                    return;
                }
                // The target stays in the same folder with the stored extension added; for
                // example, "summary" and "pdf" give parent/summary.pdf.
                File renamed = new File(file.getParent(), newName + "." + ext);
                // An existing target stops the rename, so another file is never replaced.
                if (renamed.exists()) {
                    ToastUtil.show(mergeResultActivity.getString(R.string.toast_name_exists));
                    return;
                }
                // outputPath and the displayed name change only when renameTo returns true.
                // Otherwise the activity keeps its old state.
                if (file.renameTo(renamed)) {
                    String absolutePath = renamed.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                    // Later actions that read outputPath at click time, such as the deletes in
                    // MergeResultDeleteListener, then act on the renamed file.
                    mergeResultActivity.outputPath = absolutePath;
                    ((MergeResultBinding) mergeResultActivity.getBinding()).nameText.setText(renamed.getName());
                    Toast.makeText(mergeResultActivity, "重命名成功", 0).show();
                    return;
                }
                return;
            }
            case 2: {
                String ext = (String) extra;
                Intrinsics.checkNotNullParameter(editText, "$input");
                Intrinsics.checkNotNullParameter(nameWithoutExt, "$nameWithoutExt");
                Intrinsics.checkNotNullParameter(file, "$file");
                Intrinsics.checkNotNullParameter(ext, "$ext");
                ImageResultActivity imageResultActivity = (ImageResultActivity) activity;
                Intrinsics.checkNotNullParameter(imageResultActivity, "this$0");
                String newName = StringsKt.trim(editText.getText().toString()).toString();
                // In this mode an empty or unchanged name is ignored without a toast.
                if ((newName.length() > 0) && !Intrinsics.areEqual(newName, nameWithoutExt)) {
                    File renamed = new File(file.getParent(), newName + "." + ext);
                    if (renamed.exists()) {
                        ToastUtil.show(imageResultActivity.getString(R.string.toast_name_exists));
                        return;
                    }
                    if (file.renameTo(renamed)) {
                        String absolutePath = renamed.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                        // As in mode 0, but the name is shown in the image screen's nameText.
                        imageResultActivity.outputPath = absolutePath;
                        ((ActivityResultBinding) imageResultActivity.getBinding()).nameText.setText(renamed.getName());
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(editText, "$editText");
                Intrinsics.checkNotNullParameter(nameWithoutExt, "$nameWithoutExt");
                GifConvertResultActivity gifConvertResultActivity = (GifConvertResultActivity) activity;
                Intrinsics.checkNotNullParameter(gifConvertResultActivity, "this$0");
                Intrinsics.checkNotNullParameter(file, "$file");
                String originalExt = (String) extra;
                Intrinsics.checkNotNullParameter(originalExt, "$originalExt");
                String newName = StringsKt.trim(editText.getText().toString()).toString();
                if ((newName.length() > 0) && !Intrinsics.areEqual(newName, nameWithoutExt)) {
                    // The rename runs on ioExecutor, not on the click thread. This branch does no
                    // existence check itself; it passes the file, newName, the original extension,
                    // the activity and 0 to FileOperationRunnable.
                    gifConvertResultActivity.ioExecutor.execute(new FileOperationRunnable(file, newName, originalExt, gifConvertResultActivity, 0));
                    return;
                }
                return;
            }
            // This branch sits before case 3, but a switch matches by label. Mode 3 still reaches
            // its own branch, and only modes other than 0 to 3 end up here.
            default: {
                FileOperationCallback fileOperationCallback = (FileOperationCallback) extra;
                String newName = editText.getText().toString().trim();
                if (!newName.isEmpty()) {
                    // The target name comes from StringUtils.withExtension(newName,
                    // nameWithoutExt) and lives in the same folder as file.
                    File renamed = new File(file.getParent(), StringUtils.withExtension(newName, nameWithoutExt));
                    if (renamed.exists()) {
                        ToastUtil.show(activity.getString(R.string.toast_name_exists));
                        return;
                    } else if (file.renameTo(renamed)) {
                        ToastUtil.show(activity.getString(R.string.toast_rename_success));
                        if (fileOperationCallback != null) {
                            // The callback receives the old and new File only after a successful
                            // rename. A null callback simply skips this step.
                            fileOperationCallback.onRenamed(file, renamed);
                            return;
                        }
                        return;
                    } else {
                        ToastUtil.show(activity.getString(R.string.toast_rename_fail));
                        return;
                    }
                } else {
                    ToastUtil.show(activity.getString(R.string.toast_name_empty));
                    return;
                }
            }
            case 3: {
                String ext = (String) extra;
                Intrinsics.checkNotNullParameter(editText, "$input");
                Intrinsics.checkNotNullParameter(nameWithoutExt, "$nameWithoutExt");
                Intrinsics.checkNotNullParameter(file, "$file");
                Intrinsics.checkNotNullParameter(ext, "$ext");
                VideoResultActivity videoResultActivity = (VideoResultActivity) activity;
                Intrinsics.checkNotNullParameter(videoResultActivity, "this$0");
                String newName = StringsKt.trim(editText.getText().toString()).toString();
                if ((newName.length() > 0) && !Intrinsics.areEqual(newName, nameWithoutExt)) {
                    File renamed = new File(file.getParent(), newName + "." + ext);
                    if (renamed.exists()) {
                        ToastUtil.show(videoResultActivity.getString(R.string.toast_name_exists));
                        return;
                    }
                    if (file.renameTo(renamed)) {
                        String absolutePath = renamed.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                        videoResultActivity.outputPath = absolutePath;
                        ((ResultViewBinding) videoResultActivity.getBinding()).fileNameText.setText(renamed.getName());
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
