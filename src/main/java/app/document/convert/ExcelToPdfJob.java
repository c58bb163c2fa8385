/*
 * Reads a .xls or .xlsx workbook with Apache POI, flattens every sheet into lines of text, and
 * writes those lines to a PDF through DocumentHelper.writeTextToPdf. It returns Boolean TRUE or
 * FALSE. create copies the constructor values into a fresh job and stores the coroutine scope.
 * invokeSuspend needs that scope to build a ProgressRelay that reports 10, 50 and 100 percent to
 * the processing activity.
 */
package app.document.convert;

import android.util.Log;

import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

import app.jaldetro.DocProgress;

import java.io.File;
import java.io.FileInputStream;
import java.util.Locale;

/**
 * Excel 转 PDF 协程。
 */
public final class ExcelToPdfJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final String inputPath;
    public final String outputPath;

    public final DocConvertProcessingActivity activity;
    /**
     * Set only in create; invokeSuspend casts it to CoroutineScope for the ProgressRelay, so the
     * job must be started through create or invoke.
     */
    public Object scope;

    public ExcelToPdfJob(DocConvertProcessingActivity activity, String inputPath, String outputPath, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        ExcelToPdfJob job = new ExcelToPdfJob(this.activity, this.inputPath, this.outputPath, continuation);
        job.scope = scope;
        return job;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ExcelToPdfJob) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        // Step index 0 makes no difference to what ProgressRelay runs, because all indexes launch
        // the same UI update.
        ProgressRelay relay = new ProgressRelay(coroutineScope, this.activity, 0);

        String inputPath = this.inputPath;

        try {
            relay.report(new DocProgress(10, 0, 0, 12, "\u6b63\u5728\u89e3\u6790\u8868\u683c..."));

            // The extension is the text after the last dot, lower-cased with Locale.ROOT, so
            // "Q1.XLSX" gives "xlsx" whatever the device language; a path with no dot gets the
            // default and fails the check.
            String lower = kotlin.text.StringsKt.substringAfterLast(inputPath, '.', "").toLowerCase(Locale.ROOT);

            if (kotlin.jvm.internal.Intrinsics.areEqual(lower, "xls") || kotlin.jvm.internal.Intrinsics.areEqual(lower, "xlsx")) {
                FileInputStream fis = new FileInputStream(new File(inputPath));
                // WorkbookFactory chooses the old or new Excel format reader from the stream's
                // contents, so a misnamed file is still read by the right reader.
                org.apache.poi.ss.usermodel.Workbook workbook = org.apache.poi.ss.usermodel.WorkbookFactory.create(fis);
                // Each sheet's name, then each row's cells as text joined by tabs.
                org.apache.poi.ss.usermodel.DataFormatter formatter = new org.apache.poi.ss.usermodel.DataFormatter();
                java.util.List<String> lines = new java.util.ArrayList<>();
                for (org.apache.poi.ss.usermodel.Sheet sheet : workbook) {
                    lines.add(sheet.getSheetName());
                    for (org.apache.poi.ss.usermodel.Row row : sheet) {
                        StringBuilder line = new StringBuilder();
                        for (org.apache.poi.ss.usermodel.Cell cell : row) {
                            // The row iterator skips undefined cells, so a row with values only in
                            // A and C gives "A\tC" with no empty column between them.
                            if (line.length() > 0) line.append('\t');
                            // DataFormatter renders numbers and dates as the cell's display format
                            // shows them, rather than as raw doubles.
                            line.append(formatter.formatCellValue(cell));
                        }
                        lines.add(line.toString());
                    }
                }
                // The workbook is closed before the stream it was read from.
                workbook.close();
                fis.close();
                relay.report(new DocProgress(50, 0, 0, 12, "正在生成PDF..."));
                pdf.DocumentHelper.instance.writeTextToPdf(lines, this.outputPath);
                relay.report(new DocProgress(100, 0, 0, 12, "完成"));
                return Boolean.TRUE;
            }
        } catch (Exception e) {
            // A read, parse or PDF write failure is logged with the input path and the job falls
            // through to FALSE.
            Log.e("DocumentHelper", "excelToPdf(progress) failed: input=" + inputPath, e);
        }
        // Failures and inputs other than xls or xlsx end here with FALSE; the latter without a
        // log entry.
        return Boolean.FALSE;
    }
}
