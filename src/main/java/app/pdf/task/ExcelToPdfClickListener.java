/*
 * Click handler for the Excel-to-PDF screen, where the action code fixed at construction picks the
 * branch. Codes 0 and 2 open the Excel file picker, code 1 turns the activity's current inputPath
 * into a conversion request for DocConvertProcessingActivity, and any other code closes the
 * activity. The listener keeps no state of its own and reads inputPath from the activity only at
 * click time.
 */
package app.pdf.task;

import android.content.Intent;
import android.view.View;

import app.util.StringUtils;

import app.player.FileNameBuilder;

import com.brisabex.offline.document.ui.pdf.ExcelToPdfActivity;
import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

import kotlin.io.FilesKt;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ExcelToPdfClickListener implements View.OnClickListener {
    public final int action;
    public final ExcelToPdfActivity activity;

    public ExcelToPdfClickListener(ExcelToPdfActivity excelToPdfActivity, int action) {
        this.action = action;
        this.activity = excelToPdfActivity;
    }

    @Override
    public final void onClick(View view) {
        ExcelToPdfActivity excelToPdfActivity = this.activity;
        switch (this.action) {
            case 0: {
                int defaultValue = ExcelToPdfActivity.defaultValue;
                Intrinsics.checkNotNullParameter(excelToPdfActivity, "this$0");
                // The picker result comes back to the activity under request code 9100, the same
                // code case 2 uses, so both entry points share one result path.
                excelToPdfActivity.startActivityForResult(com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(excelToPdfActivity, "excel", "Excel转PDF"), 9100);
                return;
            }
            case 1: {
                int defaultValue = ExcelToPdfActivity.defaultValue;
                Intrinsics.checkNotNullParameter(excelToPdfActivity, "this$0");
                // An empty inputPath makes this click a no-op: no path is built and no activity
                // starts.
                if (excelToPdfActivity.inputPath.length() != 0) {
                    // For an input of /sdcard/report.xlsx the base name is report.
                    String baseName = FilesKt.getNameWithoutExtension(new File(excelToPdfActivity.inputPath));
                    String timestamp = StringUtils.format(new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()));
                    // mkdirs returns false when the cache folder already exists, which is harmless
                    // here since only the folder's presence matters.
                    File outputDir = new File(excelToPdfActivity.getCacheDir(), "doc_excel_to_pdf_temp");
                    outputDir.mkdirs();
                    // The file name joins base name, marker, the 14-digit second-resolution
                    // timestamp and .pdf in that order, e.g. report_转换PDF_<timestamp>.pdf.
                    String outputPath = new File(outputDir, FileNameBuilder.concat(baseName, "_转换PDF_", timestamp, ".pdf"))
                            .getAbsolutePath();
                    Intent intent = new Intent(excelToPdfActivity, DocConvertProcessingActivity.class);
                    intent.putExtra("mode", "excel_to_pdf");
                    intent.putExtra("source_name", new File(excelToPdfActivity.inputPath).getName());
                    // Locale.ROOT keeps the upper-casing independent of the device language, so
                    // xlsx becomes XLSX; a file without an extension gives an empty string.
                    String inputFormat = FilesKt.getExtension(new File(excelToPdfActivity.inputPath)).toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(inputFormat, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                    intent.putExtra("input_format", inputFormat);
                    intent.putExtra("output_format", "PDF");
                    intent.putExtra("input_path", excelToPdfActivity.inputPath);
                    intent.putExtra("output_path", outputPath);
                    intent.putExtra("tool_id", "doc_excel_to_pdf");
                    excelToPdfActivity.startActivity(intent);
                }
                return;
            }
            case 2: {
                int defaultValue = ExcelToPdfActivity.defaultValue;
                Intrinsics.checkNotNullParameter(excelToPdfActivity, "this$0");
                excelToPdfActivity.startActivityForResult(com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(excelToPdfActivity, "excel", "Excel转PDF"), 9100);
                return;
            }
            default: {
                int defaultValue = ExcelToPdfActivity.defaultValue;
                Intrinsics.checkNotNullParameter(excelToPdfActivity, "this$0");
                excelToPdfActivity.finish();
                return;
            }
        }
    }
}
