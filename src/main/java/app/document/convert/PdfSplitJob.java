/*
 * Splits a PDF into files under outputDir according to splitMode and returns the list
 * DocumentHelper gives. It returns an empty list for an unknown mode, a failed selected-page
 * extraction or any exception. "every_page" and "equal" both call splitPdf, with 1 and with
 * pageCount as the second argument. "range" and "selected" read their extra input from the
 * activity's intent. The activity is used only for that intent lookup, and nothing here reports
 * progress.
 */
package app.document.convert;

import android.util.Log;

import com.brisabex.offline.document.ui.result.PdfSplitProcessingActivity;

import pdf.DocumentHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * PDF 拆分
 * 根据拆分模式（every_page/equal/selected/range）执行拆分
 */
public final class PdfSplitJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Used only as the splitPdf argument in "equal" mode.
     */
    public final int pageCount;
    public final PdfSplitProcessingActivity activity;
    public final String outputDir;
    public final String splitMode;
    public final String inputPath;

    public PdfSplitJob(int pageCount, PdfSplitProcessingActivity activity, String outputDir, String splitMode, String inputPath, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.outputDir = outputDir;
        this.splitMode = splitMode;
        this.inputPath = inputPath;
        this.activity = activity;
        this.pageCount = pageCount;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        return new PdfSplitJob(this.pageCount, this.activity, this.outputDir, this.splitMode, this.inputPath, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PdfSplitJob) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Shared empty result for every failure path.
        List list = kotlin.collections.EmptyList.INSTANCE;

        try {
            File outDir = new File(this.outputDir);
            // The mkdirs result is not checked; it returns false when the directory already
            // exists, which is fine.
            outDir.mkdirs();

            String mode = this.splitMode;
            // A null splitMode makes the string switch throw NullPointerException, which the catch
            // below turns into the empty list.
            switch (mode) {
                case "every_page":
                    String s1 = this.inputPath;
                    return DocumentHelper.splitPdf(s1, 1, this.outputDir);
                case "equal":
                    String s2 = this.inputPath;
                    return DocumentHelper.splitPdf(s2, pageCount, this.outputDir);
                case "range":
                    List<String> rangeStrings = this.activity.getIntent()
                            .getStringArrayListExtra("ranges");
                    // With no "ranges" extra the list stays empty and splitPdfByRange gets no
                    // ranges.
                    if (rangeStrings == null) rangeStrings = new ArrayList<>();

                    ArrayList<kotlin.Pair> pageRanges = new ArrayList<>();
                    for (final String s : rangeStrings) {
                        // Each entry must be exactly two integers around one hyphen. "3-7" becomes
                        // Pair(3,7), while "5", "1-2-3", "-3" (first part empty) and " 3-7" (space
                        // before 3) are dropped. Pairs keep their parsed order and values, so
                        // "7-3" stays Pair(7,3).
                        final List parts = kotlin.text.StringsKt.split(s, new String[]{"-"}, false, 0);
                        kotlin.Pair pageRange = null;
                        if (parts.size() == 2) {
                            final Integer start = kotlin.text.StringsKt.toIntOrNull((String) parts.get(0));
                            final Integer end = kotlin.text.StringsKt.toIntOrNull((String) parts.get(1));
                            if (start != null && end != null) {
                                pageRange = new kotlin.Pair(start, end);
                            }
                        }
                        if (pageRange != null) {
                            pageRanges.add(pageRange);
                        }
                    }
                    String s3 = this.inputPath;
                    return DocumentHelper.splitPdfByRange(s3, this.outputDir, pageRanges);
                case "selected":
                    ArrayList<Integer> selectedPages = activity.getIntent()
                            .getIntegerArrayListExtra("selected_pages");
                    // With no "selected_pages" extra an empty page list is passed on.
                    if (selectedPages == null) selectedPages = new ArrayList<>();

                    File inputFile = new File(this.inputPath);
                    // For input "/x/report.pdf" and outputDir "/out" this gives
                    // "/out/report_extracted.pdf".
                    String outputPath = outputDir + "/" + kotlin.io.FilesKt.getNameWithoutExtension(inputFile) + "_extracted.pdf";
                    // Selected pages go into one output file, so success yields a one-element
                    // list.
                    if (DocumentHelper.splitPdfBySelectedPages(this.inputPath, outputPath, selectedPages)) {
                        return kotlin.collections.CollectionsKt.listOf(outputPath);
                    }
                    return list;
            }
            return list;
        } catch (Exception e) {
            // Logged, then the empty list is returned, so callers cannot tell a failure from a
            // split with no output.
            Log.e("PdfSplitProcessing", "Split failed", e);
            return list;
        }
    }
}
