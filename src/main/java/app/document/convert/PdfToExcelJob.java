/*
 * Extracts the text of a page range from a PDF with PDFBox and writes it to an XLSX workbook with
 * Apache POI. It returns TRUE on success and FALSE after logging any Exception. create copies the
 * page bounds, activity and paths into a new instance and stores the scope in L$0, and
 * invokeSuspend then does all the work in one pass with no suspension point.
 */
package app.document.convert;

import android.util.Log;

import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

import java.io.File;

public final class PdfToExcelJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DocConvertProcessingActivity $activity;
    public final int $endPage;
    public final String $inputPath;
    public final String $outputPath;
    public final int $startPage;
    public Object L$0;

    public PdfToExcelJob(int newStartPage, int newEndPage, DocConvertProcessingActivity newActivity, String newInputPath, String newOutputPath, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$startPage = newStartPage;
        this.$endPage = newEndPage;
        this.$activity = newActivity;
        this.$inputPath = newInputPath;
        this.$outputPath = newOutputPath;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        PdfToExcelJob pdfToExcelJob = new PdfToExcelJob(this.$startPage, this.$endPage, this.$activity, this.$inputPath, this.$outputPath, completion);
        pdfToExcelJob.L$0 = value;
        return pdfToExcelJob;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PdfToExcelJob) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.L$0;
        int i = this.$startPage;
        String inputPath = this.$inputPath;
        String outputPath = this.$outputPath;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inputPath, "inputPath");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outputPath, "outputPath");
        try {
            com.tom_roush.pdfbox.pdmodel.PDDocument doc = com.tom_roush.pdfbox.pdmodel.PDDocument.load(new File(inputPath));
            int pageCount = doc.getNumberOfPages();
            int endPage = this.$endPage;
            // An end page below 1 or past the last page means the whole document, e.g. 0 or 99 on
            // a 10-page file becomes 10.
            if (endPage < 1 || endPage > pageCount) {
                endPage = pageCount;
            }
            // The start is clamped into 1..endPage, so in that example 15 becomes 10 and -2
            // becomes 1. A document with no pages gives endPage 0; coerceIn then throws on the
            // empty range, and the catch returns FALSE.
            int startPage = kotlin.ranges.RangesKt.coerceIn(i, 1, endPage);
            com.tom_roush.pdfbox.text.PDFTextStripper stripper = new com.tom_roush.pdfbox.text.PDFTextStripper();
            // Sorting by position emits text in on-page order, so words that sit on one line come
            // out on one text line.
            stripper.setSortByPosition(true);
            stripper.setStartPage(startPage);
            stripper.setEndPage(endPage);
            String text = stripper.getText(doc);
            // The document is closed once the text is in memory, and the workbook is built from
            // that string alone.
            doc.close();
            // One sheet row per non-blank text line, one cell per run of text between spaces.
            org.apache.poi.xssf.usermodel.XSSFWorkbook workbook = new org.apache.poi.xssf.usermodel.XSSFWorkbook();
            org.apache.poi.ss.usermodel.Sheet sheet = workbook.createSheet("Sheet1");
            // Advances only for non-blank lines, so the sheet has no empty rows between data.
            int rowIndex = 0;
            for (String line : text.split("\\r?\\n")) {
                if (line.trim().isEmpty()) continue;
                org.apache.poi.ss.usermodel.Row row = sheet.createRow(rowIndex++);
                String[] cells = line.trim().split("\\s+");
                for (int c = 0; c < cells.length; c++) {
                    // Every cell is written as a string, so numbers in the PDF arrive as text
                    // cells.
                    row.createCell(c).setCellValue(cells[c]);
                }
            }
            File out = new File(outputPath);
            // Missing parent folders of the output are created first; otherwise the stream could
            // not open the file.
            if (out.getParentFile() != null) out.getParentFile().mkdirs();
            try (java.io.FileOutputStream stream = new java.io.FileOutputStream(out)) {
                workbook.write(stream);
            }
            workbook.close();
            return Boolean.TRUE;
        } catch (Exception e) {
            Log.e("DocumentHelper", "pdfToExcel(pages) failed: input=".concat(inputPath), e);
            return Boolean.FALSE;
        }
    }
}
