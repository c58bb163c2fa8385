/*
 * Routes the buttons of the conversion result screen by an action code fixed at construction, all
 * acting on the activity's outputPath and saved flag. Codes 0 to 5 cover the reward-ad step,
 * renaming, sharing, a details view and deletion; 2, 6 and 7 all call previewOrConvert, and any
 * other code asks to exit. Rename and delete react only once the output is saved, and share asks
 * with a toast to save first. Details works on any non-empty path.
 */
package app.document.convert;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import app.ads.RewardAdHelper;
import app.files.FileUtils;

import com.brisabex.offline.document.ui.result.DocConvertResultActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ResultActionClickListener implements View.OnClickListener {
    public final int action;
    public final DocConvertResultActivity activity;

    public ResultActionClickListener(DocConvertResultActivity docConvertResultActivity, int i) {
        this.action = i;
        this.activity = docConvertResultActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // i and i2 are reused as flags: i becomes 1 in code 5 only when deletion is allowed, and
        // i2 stays 1 in code 4 only when the path is empty.
        int i = 0;
        int i2 = 1;
        switch (this.action) {
            case 0:
                DocConvertResultActivity docConvertResultActivity = this.activity;
                int i3 = DocConvertResultActivity.initMarker;
                // A missing output stops here with a toast, before any ad is requested.
                if (!new File(docConvertResultActivity.outputPath).exists()) {
                    docConvertResultActivity.showToast("文件不存在");
                    return;
                } else {
                    ((RewardAdHelper) docConvertResultActivity.messageHelper.getValue()).showRewardAd("document", new ClickListener(docConvertResultActivity, 1));
                    return;
                }
            case 1:
                DocConvertResultActivity docConvertResultActivity2 = this.activity;
                int i4 = DocConvertResultActivity.initMarker;
                // Renaming applies only to a saved output; an unsaved result ignores the tap
                // without feedback.
                if (docConvertResultActivity2.saved) {
                    File file = new File(docConvertResultActivity2.outputPath);
                    SimpleDateFormat dateFormat = FileUtils.timestampFormat;
                    String extension = FileUtils.getExtension(docConvertResultActivity2.outputPath);
                    EditText editText = new EditText(docConvertResultActivity2);
                    // The field starts with the name minus its extension and fully selected. The
                    // extension is kept aside and handed to RenameFileListener together with the
                    // field and the file.
                    editText.setText(kotlin.io.FilesKt.getNameWithoutExtension(file));
                    editText.selectAll();
                    editText.setPadding(48, 32, 48, 32);
                    z5.b_2 alertDialogBuilder = new z5.b_2(docConvertResultActivity2);
                    alertDialogBuilder.D("重命名");
                    alertDialogBuilder.E(editText);
                    alertDialogBuilder.B("确定", new RenameFileListener(editText, docConvertResultActivity2, file, extension));
                    alertDialogBuilder.z("取消");
                    alertDialogBuilder.t();
                    return;
                }
                return;
            case 2:
                DocConvertResultActivity docConvertResultActivity3 = this.activity;
                int i5 = DocConvertResultActivity.initMarker;
                docConvertResultActivity3.previewOrConvert();
                return;
            case 3:
                DocConvertResultActivity docConvertResultActivity4 = this.activity;
                int i6 = DocConvertResultActivity.initMarker;
                // Sharing an unsaved output is refused with a toast, and a saved path whose file
                // has vanished returns silently.
                if (!docConvertResultActivity4.saved) {
                    docConvertResultActivity4.showToast("请先保存文件");
                    return;
                }
                try {
                    File file2 = new File(docConvertResultActivity4.outputPath);
                    if (!file2.exists()) {
                        return;
                    }
                    Uri shareUri = FileUtils.getShareUri(docConvertResultActivity4, file2);
                    // The MIME type comes from the lower-cased extension, so report.PDF and
                    // report.pdf map the same way.
                    String lowerCase = FileUtils.getExtension(docConvertResultActivity4.outputPath).toLowerCase(Locale.ROOT);
                    String mimeType = docConvertResultActivity4.getMimeType(lowerCase);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType(mimeType);
                    intent.putExtra("android.intent.extra.STREAM", shareUri);
                    // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving
                    // app read the content at the share Uri.
                    intent.setFlags(1);
                    docConvertResultActivity4.startActivity(Intent.createChooser(intent, "分享文件"));
                    return;
                } catch (Exception unused) {
                    docConvertResultActivity4.showToast("分享失败");
                    return;
                }
            case 4:
                DocConvertResultActivity docConvertResultActivity5 = this.activity;
                int i7 = DocConvertResultActivity.initMarker;
                // An empty outputPath ends here, since there is no file to describe.
                if (docConvertResultActivity5.outputPath.length() != i) {
                    i2 = 0;
                }
                if (i2 != 0) {
                    return;
                }
                File file3 = new File(docConvertResultActivity5.outputPath);
                SimpleDateFormat timestampFormat = FileUtils.timestampFormat;
                String extension = FileUtils.getExtension(docConvertResultActivity5.outputPath);
                Locale locale = Locale.ROOT;
                String lowerCase2 = extension.toLowerCase(locale);
                StringBuilder builderAction = new StringBuilder();
                builderAction.append("文件名: " + file3.getName());
                builderAction.append('\n');
                // The directory line appears only for saved outputs; a null parent, as for a bare
                // file name, prints an empty path.
                if (docConvertResultActivity5.saved) {
                    String parent = file3.getParent();
                    builderAction.append("路径: ".concat(parent == null ? "" : parent));
                    builderAction.append('\n');
                }
                String formatFileSize = FileUtils.formatFileSize(file3.length());
                builderAction.append("大小: ".concat(formatFileSize));
                builderAction.append('\n');
                String upperCase = lowerCase2.toUpperCase(locale);
                builderAction.append("格式: ".concat(upperCase));
                builderAction.append('\n');
                // lastModified is formatted as yyyy-MM-dd HH:mm:ss in the default locale. The
                // extension instead uses Locale.ROOT, so its case change does not depend on the
                // device language.
                Date date = new Date(file3.lastModified());
                Locale locale2 = Locale.getDefault();
                builderAction.append("修改时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale2).format(date));
                builderAction.append('\n');
                String builder = builderAction.toString();
                z5.b_2 alertDialogBuilder2 = new z5.b_2(docConvertResultActivity5);
                alertDialogBuilder2.D("详细信息");
                alertDialogBuilder2.x(builder);
                alertDialogBuilder2.B("关闭", null);
                alertDialogBuilder2.t();
                return;
            case 5:
                DocConvertResultActivity docConvertResultActivity6 = this.activity;
                int i8 = DocConvertResultActivity.initMarker;
                // Deletion needs both a saved output and a non-empty path; otherwise the tap does
                // nothing.
                if (docConvertResultActivity6.saved && docConvertResultActivity6.outputPath.length() != 0) {
                    i = 1;
                }
                if (i != 0) {
                    z5.b_2 alertDialogBuilder3 = new z5.b_2(docConvertResultActivity6);
                    alertDialogBuilder3.D("确认删除");
                    alertDialogBuilder3.x("确定要删除该文件吗？删除后无法恢复。");
                    // Code 1 falls into DeleteDialogListener's default branch, which removes the
                    // file and its export record.
                    alertDialogBuilder3.B("删除", new DeleteDialogListener(docConvertResultActivity6, 1));
                    alertDialogBuilder3.z("取消");
                    alertDialogBuilder3.t();
                    return;
                }
                return;
            case 6:
                DocConvertResultActivity docConvertResultActivity7 = this.activity;
                int i9 = DocConvertResultActivity.initMarker;
                docConvertResultActivity7.previewOrConvert();
                return;
            case 7:
                DocConvertResultActivity docConvertResultActivity8 = this.activity;
                int i10 = DocConvertResultActivity.initMarker;
                docConvertResultActivity8.previewOrConvert();
                return;
            // Any code above 7 ends up here and asks the activity to confirm leaving.
            default:
                DocConvertResultActivity docConvertResultActivity9 = this.activity;
                int i11 = DocConvertResultActivity.initMarker;
                docConvertResultActivity9.confirmExit();
                return;
        }
    }
}
