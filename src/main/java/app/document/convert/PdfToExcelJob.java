package app.document.convert;

import android.util.Log;

import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

import java.io.File;

/**
 * Coroutine body for a page-range PDF-to-Excel run. Whenever an exception is caught, the result is
 * Boolean.FALSE.
 */
public final class PdfToExcelJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DocConvertProcessingActivity $activity;
    public final int $endPage;
    public final String $inputPath;
    public final String $outputPath;
    public final int $startPage;
    public Object L$0;

    public PdfToExcelJob(int newStartPage, int newEndPage, DocConvertProcessingActivity newActivity, String newInputPath, String newOutputPath, kotlin.coroutines.Continuation continuation) {
        this.$startPage = newStartPage;
        this.$endPage = newEndPage;
        this.$activity = newActivity;
        this.$inputPath = newInputPath;
        this.$outputPath = newOutputPath;
        super(2, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        PdfToExcelJob pdfToExcelJob = new PdfToExcelJob(this.$startPage, this.$endPage, this.$activity, this.$inputPath, this.$outputPath, completion);
        // Keeps the coroutine scope passed at start, which l reads back.
        pdfToExcelJob.L$0 = value;
        return pdfToExcelJob;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PdfToExcelJob) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.L$0;
        int i = this.$startPage;
        String inputPath = this.$inputPath;
        String outputPath = this.$outputPath;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inputPath, "inputPath");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outputPath, "outputPath");
        try {
            int pageCount = com.tom_roush.pdfbox.pdmodel.PDDocument.load(new File(inputPath)).l();
            int endPage = this.$endPage;
            // An end page below 1 or past the document means the last page. For a 12-page file, 0
            // or 15 both become 12.
            if (endPage < 1 || endPage > pageCount) {
                endPage = pageCount;
            }
            kotlin.ranges.RangesKt.coerceIn(i, 1, endPage);
            new ba.e_2().B = true;
            new df.q_2();
            // Always fails here; the failure is logged below
            throw null;
        } catch (Exception e) {
            // Failures are logged with the input path and reported as FALSE, never rethrown.
            Log.e("DocumentHelper", "pdfToExcel(pages) failed: input=".concat(inputPath), e);
            return Boolean.FALSE;
        }
    }
}
