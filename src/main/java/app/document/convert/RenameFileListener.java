/*
 * Dialog button handler that renames the converted result file to the name typed into an EditText,
 * keeping the file's directory and the given extension. On success it updates the activity's
 * outputPath and the displayed file name. Every outcome except a failed renameTo ends with a
 * toast.
 */
package app.document.convert;

import android.content.DialogInterface;
import android.widget.EditText;

import com.brisabex.offline.document.ui.result.DocConvertResultActivity;
import app.ui.binding2.DocConvertResultBinding;

import java.io.File;
import java.util.regex.Pattern;

public final class RenameFileListener implements DialogInterface.OnClickListener {
    public final EditText editText;
    public final DocConvertResultActivity activity;
    public final File file;
    public final String ext;

    public RenameFileListener(EditText editText, DocConvertResultActivity docConvertResultActivity, File file, String str) {
        this.editText = editText;
        this.activity = docConvertResultActivity;
        this.file = file;
        this.ext = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = DocConvertResultActivity.REQUEST_CODE;
        EditText editText = this.editText;
        DocConvertResultActivity docConvertResultActivity = this.activity;
        File file = this.file;
        String str = this.ext;
        String trim = ya.k_2.O2(editText.getText().toString()).toString();
        String str2;
        if (trim.length() == 0) {
            str2 = "文件名不能为空";
        } else {
            // Rejects names containing / or \ or any of : * ? " < > |, so the new name cannot
            // point into another directory.
            Pattern compile = Pattern.compile("[/\\\\:*?\"<>|]");
            if (compile.matcher(trim).find()) {
                str2 = "文件名不能包含特殊符号";
            } else {
                // For /docs/out.pdf, input report and ext pdf, the target is /docs/report.pdf.
                File file2 = new File(file.getParent(), trim + "." + str);
                // A taken name is refused unless it is the file itself, so keeping the current
                // name is not reported as a clash.
                if (file2.exists() && !file2.getAbsolutePath().equals(file.getAbsolutePath())) {
                    docConvertResultActivity.showToast("该文件名已存在");
                    return;
                }
                // A failed rename returns without a toast and leaves outputPath unchanged.
                if (!file.renameTo(file2)) {
                    return;
                }
                String absolutePath = file2.getAbsolutePath();
                docConvertResultActivity.outputPath = absolutePath;
                ((DocConvertResultBinding) docConvertResultActivity.getBinding()).fileName.setText(file2.getName());
                str2 = "重命名成功";
            }
        }
        docConvertResultActivity.showToast(str2);
    }
}
