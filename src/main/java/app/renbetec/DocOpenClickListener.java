/*
 * Handles a click on the document preview screen in one of two ways, chosen by the int given at
 * construction. A value of 0 opens the file at the activity's filePath in another app through a
 * system chooser. Any other value closes the activity. For opening, the path becomes a shareable
 * Uri, its extension picks a MIME type, and a VIEW intent carrying read permission is launched.
 * Failures show a toast.
 */
package app.renbetec;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.files.FileUtils;

import com.brisabex.offline.document.ui.preview.RenbeTecActivity;

import java.io.File;
import java.util.Locale;

public final class DocOpenClickListener implements View.OnClickListener {

    /**
     * Only 0 opens the file; every other value finishes the activity.
     */
    public final int actionId;
    public final RenbeTecActivity activity;

    public DocOpenClickListener(RenbeTecActivity renbeTecActivity, int i) {
        this.actionId = i;
        this.activity = renbeTecActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        RenbeTecActivity renbeTecActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = RenbeTecActivity.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(renbeTecActivity, "this$0");
                try {
                    File file = new File(renbeTecActivity.filePath);
                    // A missing file ends the click silently, with no toast and no chooser.
                    if (file.exists()) {
                        Uri shareUri = FileUtils.getShareUri(renbeTecActivity, file);
                        String fileExtension = FileUtils.getExtension(renbeTecActivity.filePath);
                        // Locale.ROOT keeps lowercasing independent of the device language, so
                        // "Report.XLSX" yields "xlsx" and matches the spreadsheet case below.
                        String lowerCase = fileExtension.toLowerCase(Locale.ROOT);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                        // Extensions not listed below keep this wildcard type, so the chooser may
                        // offer any app. Note that csv is sent as text/plain, not as a spreadsheet
                        // type.
                        String str = "*/*";
                        switch (lowerCase) {
                            case "xls":
                                str = "application/vnd.ms-excel";
                                break;
                            case "xlsx":
                                str = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                                break;
                            case "csv":
                                str = "text/plain";
                                break;
                            case "ppt":
                                str = "application/vnd.ms-powerpoint";
                                break;
                            case "pptx":
                                str = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
                                break;
                            case "doc":
                                str = "application/msword";
                                break;
                            case "docx":
                                str = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                                break;
                            case "pdf":
                                str = "application/pdf";
                                break;
                            case "txt":
                                str = "text/plain";
                                break;
                        }
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setDataAndType(shareUri, str);
                        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app read
                        // the Uri built by getShareUri.
                        intent.addFlags(1);
                        Intent createChooser = Intent.createChooser(intent, "选择应用打开");
                        renbeTecActivity.startActivity(createChooser);
                        return;
                    }
                    return;
                } catch (Exception unused) {
                    renbeTecActivity.showToast("没有找到可以打开此文件的应用");
                    return;
                }
            default:
                int i3 = RenbeTecActivity.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(renbeTecActivity, "this$0");
                renbeTecActivity.finish();
                return;
        }
    }
}
