/*
 * Click handler shared by buttons of the conversion screen; the kind chosen at construction
 * decides the action. Kinds 0 and 1 read string extras from the activity's intent and show a
 * Material alert dialog describing the source file or the output format. Any other kind cancels
 * the running conversion job and closes the screen. Both dialog kinds dismiss whatever dialog the
 * activity's progressDialog field holds before storing the new one, so at most one dialog from
 * this handler stays open.
 */
package app.document.convert;

import android.view.View;

import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

public final class ProcessingClickListener implements View.OnClickListener {
    /**
     * 0 shows source file info, 1 shows output format info, and any other value cancels and
     * finishes.
     */
    public final int kind;
    public final DocConvertProcessingActivity activity;

    public ProcessingClickListener(DocConvertProcessingActivity docConvertProcessingActivity, int i) {
        this.kind = i;
        this.activity = docConvertProcessingActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        DocConvertProcessingActivity docConvertProcessingActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = DocConvertProcessingActivity.ZERO_CONST;
                String stringExtra2 = docConvertProcessingActivity.getIntent().getStringExtra("input_path");
                // A missing input_path becomes empty, which later skips both the size and path
                // lines.
                String str = stringExtra2 == null ? "" : stringExtra2;
                String stringExtra3 = docConvertProcessingActivity.getIntent().getStringExtra("source_name");
                if (stringExtra3 == null) {
                    stringExtra3 = "未知";
                }
                String stringExtra4 = docConvertProcessingActivity.getIntent().getStringExtra("input_format");
                if (stringExtra4 == null) {
                    stringExtra4 = "未知";
                }
                StringBuilder sb = new StringBuilder();
                sb.append("文件名称: ".concat(stringExtra3));
                sb.append('\n');
                sb.append("文件格式: ".concat(stringExtra4));
                sb.append('\n');
                // The path line is added whenever a path was given, but the size line only when
                // the file exists on disk.
                if (str.length() > 0) {
                    File file = new File(str);
                    if (file.exists()) {
                        long length = file.length();
                        // Picks the unit whose next threshold the length stays below, with one
                        // decimal place. 900 bytes gives 900B, 1536 gives 1.5KB and 5242880 gives
                        // 5.0MB.
                        String str2 = length < 1024 ? length + "B" : length < 1048576 ? String.format("%.1fKB", Arrays.copyOf(new Object[]{Double.valueOf(length / 1024.0d)}, 1)) : length < 1073741824 ? String.format("%.1fMB", Arrays.copyOf(new Object[]{Double.valueOf(length / 1048576.0d)}, 1)) : String.format("%.1fGB", Arrays.copyOf(new Object[]{Double.valueOf(length / 1.073741824E9d)}, 1));
                        sb.append("文件大小: " + str2);
                        sb.append('\n');
                    }
                    sb.append("文件路径: ".concat(str));
                    sb.append('\n');
                }
                // Dismissed first so that opening info repeatedly does not stack dialogs.
                android.app.Dialog baseDialog = docConvertProcessingActivity.progressDialog;
                if (baseDialog != null) {
                    baseDialog.dismiss();
                }
                com.google.android.material.dialog.MaterialAlertDialogBuilder alertDialogBuilder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(docConvertProcessingActivity);
                alertDialogBuilder.setTitle("原始文件信息");
                String sb2 = sb.toString();
                // Trimming drops the trailing newline left by the last appended line.
                alertDialogBuilder.setMessage(kotlin.text.StringsKt.trim((CharSequence) sb2).toString());
                alertDialogBuilder.setPositiveButton("确定", null);
                // show() both displays the dialog and returns it, so the field now holds this
                // dialog for the next dismissal.
                docConvertProcessingActivity.progressDialog = alertDialogBuilder.show();
                return;
            case 1:
                int i3 = DocConvertProcessingActivity.ZERO_CONST;
                String stringExtra = docConvertProcessingActivity.getIntent().getStringExtra("output_format");
                if (stringExtra == null) {
                    // With no output_format extra, the dialog describes PDF.
                    stringExtra = "PDF";
                }
                String stringExtra5 = docConvertProcessingActivity.getIntent().getStringExtra("output_path");
                if (stringExtra5 == null) {
                    stringExtra5 = "";
                }
                // Only the file-name part of output_path is shown; an empty path shows the
                // placeholder instead.
                String name = stringExtra5.length() > 0 ? new File(stringExtra5).getName() : "未知";
                StringBuilder sb3 = new StringBuilder();
                sb3.append("输出文件: ".concat(name));
                sb3.append('\n');
                sb3.append("输出格式: ".concat(stringExtra));
                sb3.append('\n');
                // Uppercasing with Locale.ROOT makes the match case-insensitive and independent of
                // the device language, so jpg and Jpg both hit the JPG entry. Unmatched formats
                // get the generic description.
                String upperCase = stringExtra.toUpperCase(Locale.ROOT);
                String str3 = upperCase.equals("PNG") ? "无损压缩图片格式，支持透明" : upperCase.equals("JPEG") ? "有损压缩图片格式，体积小" : upperCase.equals("JPG") ? "有损压缩图片格式，体积小" : upperCase.equals("PDF") ? "便携式文档格式，适用于跨平台阅读、打印和归档" : upperCase.equals("WORD") ? "Word文档格式，适用于编辑和排版" : upperCase.equals("DOCX") ? "Word文档格式，适用于编辑和排版" : upperCase.equals("EXCEL") ? "电子表格格式，适用于数据处理" : upperCase.equals("XLSX") ? "电子表格格式，适用于数据处理" : upperCase.equals("PPT") ? "演示文稿格式，适用于幻灯片展示" : upperCase.equals("PPTX") ? "演示文稿格式，适用于幻灯片展示" : upperCase.equals("TXT") ? "纯文本格式，体积小，兼容性强" : upperCase.equals("HTML") ? "超文本标记语言，适用于网页展示" : "通用文档格式";
                sb3.append("格式说明: ".concat(str3));
                sb3.append('\n');
                android.app.Dialog baseDialog2 = docConvertProcessingActivity.progressDialog;
                if (baseDialog2 != null) {
                    baseDialog2.dismiss();
                }
                com.google.android.material.dialog.MaterialAlertDialogBuilder alertDialogBuilder2 = new com.google.android.material.dialog.MaterialAlertDialogBuilder(docConvertProcessingActivity);
                alertDialogBuilder2.setTitle("输出格式信息");
                String sb4 = sb3.toString();
                alertDialogBuilder2.setMessage(kotlin.text.StringsKt.trim((CharSequence) sb4).toString());
                alertDialogBuilder2.setPositiveButton("确定", null);
                docConvertProcessingActivity.progressDialog = alertDialogBuilder2.show();
                return;
            default:
                int i4 = DocConvertProcessingActivity.ZERO_CONST;
                kotlinx.coroutines.Job job = docConvertProcessingActivity.conversionJob;
                // The job is null when no conversion was started. Cancelling before finish asks
                // the conversion to stop before the screen closes.
                if (job != null) {
                    kotlinx.coroutines.JobKt.cancel(job, null);
                }
                docConvertProcessingActivity.finish();
                return;
        }
    }
}
