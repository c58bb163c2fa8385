/*
 * Extracts the text of a page range from a PDF with PDFBox and writes each non-blank line as a
 * paragraph in a new .docx with Apache POI. It returns TRUE on success, or FALSE after logging any
 * exception. As in ExcelToPdfJob, create stores the coroutine scope. invokeSuspend uses that scope
 * for a ProgressRelay that reports 50 after extraction and 100 after writing.
 */
package app.document.convert;

import android.util.Log;

import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

import app.jaldetro.DocProgress;

import java.io.File;

/**
 * PDF 转 Word 协程：按页码范围提取文本。
 */
public final class PdfToWordJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * Set only in create and cast to CoroutineScope in invokeSuspend.
     */
    public Object scope;
    public final String inputPath;
    public final String outputPath;
    public final int startPage;
    public final int endPage;
    public final DocConvertProcessingActivity activity;

    public PdfToWordJob(int startPage, int endPage, DocConvertProcessingActivity activity, String inputPath, String outputPath, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.startPage = startPage;
        this.endPage = endPage;
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        PdfToWordJob job = new PdfToWordJob(this.startPage, this.endPage, this.activity, this.inputPath, this.outputPath, continuation);
        job.scope = scope;
        return job;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PdfToWordJob) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        int m = this.startPage;
        // Step index 7 runs the same UI update as any other index.
        ProgressRelay relay = new ProgressRelay(coroutineScope, this.activity, 7);

        String inputPath = this.inputPath;

        try {
            File file = new File(inputPath);
            com.tom_roush.pdfbox.pdmodel.PDDocument doc = com.tom_roush.pdfbox.pdmodel.PDDocument.load(file);
            int pageCount = doc.getNumberOfPages();
            int pn2 = this.endPage;
            // 结束页不在有效范围内时取最后一页
            if (pn2 < 1 || pn2 > pageCount) pn2 = pageCount;

            // The start is clamped into 1..end. With 10 pages and endPage 0, the end becomes 10;
            // then startPage 12 gives 10 and startPage 0 gives 1, so the range is never empty.
            int startPage = kotlin.ranges.RangesKt.coerceIn(m, 1, pn2);

            com.tom_roush.pdfbox.text.PDFTextStripper stripper = new com.tom_roush.pdfbox.text.PDFTextStripper();
            // Sorting by position orders text by its place on the page instead of the order it is
            // stored in the file.
            stripper.setSortByPosition(true);
            stripper.setAddMoreFormatting(true);
            stripper.setLineSeparator("\n");
            // With an empty paragraph start and a newline at each paragraph end, every paragraph
            // finishes in "\n", the same separator the split below uses.
            stripper.setParagraphStart("");
            stripper.setParagraphEnd("\n");
            stripper.setWordSeparator(" ");
            stripper.setStartPage(startPage);
            stripper.setEndPage(pn2);
            String text = stripper.getText(doc);
            doc.close();

            relay.report(new DocProgress(50, 0, 0, 14, null));

            // One Word paragraph per non-blank line of the extracted text.
            org.apache.poi.xwpf.usermodel.XWPFDocument word = new org.apache.poi.xwpf.usermodel.XWPFDocument();
            // Whitespace-only lines are dropped, so a run of blank lines between paragraphs
            // produces no empty Word paragraphs.
            for (String line : text.split("\n")) {
                if (!line.trim().isEmpty()) {
                    word.createParagraph().createRun().setText(line);
                }
            }
            File out = new File(this.outputPath);
            // A bare file name has no parent, so nothing is created for it.
            if (out.getParentFile() != null) out.getParentFile().mkdirs();
            // try-with-resources closes the stream even if writing fails; the document itself is
            // closed afterwards.
            try (java.io.FileOutputStream stream = new java.io.FileOutputStream(out)) {
                word.write(stream);
            }
            word.close();
            relay.report(new DocProgress(100, 0, 0, 14, null));
            return Boolean.TRUE;
        } catch (Exception e) {
            Log.e("DocumentHelper", "pdfToWord(pages) failed: input=" + inputPath, e);
            return Boolean.FALSE;
        }
    }
}
