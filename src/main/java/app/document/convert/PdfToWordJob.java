package app.document.convert;

import android.util.Log;

import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

import app.jaldetro.DocProgress;

import java.io.File;

/**
 * PDF 转 Word 协程：按页码范围提取文本。
 */
public final class PdfToWordJob extends la.g_2 implements ra.p {

    /**
     * Set only in a(); l reads it as the scope that progress jobs are started on.
     */
    public Object scope;
    public final String inputPath;
    public final String outputPath;
    public final int startPage;
    public final int endPage;
    public final DocConvertProcessingActivity activity;

    public PdfToWordJob(int startPage, int endPage, DocConvertProcessingActivity activity, String inputPath, String outputPath, ja.e_2 continuation) {
        super(continuation);
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.startPage = startPage;
        this.endPage = endPage;
        this.activity = activity;
    }

    @Override
    public final ja.e_2 a(Object scope, ja.e_2 continuation) {
        PdfToWordJob job = new PdfToWordJob(this.startPage, this.endPage, this.activity, this.inputPath, this.outputPath, continuation);
        job.scope = scope;
        return job;
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        return ((PdfToWordJob) a(scope, (ja.e_2) continuation)).l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object result) {
        za.r_2 coroutineScope = (za.r_2) this.scope;
        int m = this.startPage;
        // stepIndex 7 routes progress to ProgressUpdateJob.
        ProgressRelay relay = new ProgressRelay(coroutineScope, this.activity, 7);

        String inputPath = this.inputPath;

        try {
            File file = new File(inputPath);
            c9.d_2 doc = c9.d_2.D(file);
            int pageCount = doc.l();
            int pn2 = this.endPage;
            // 结束页不在有效范围内时取最后一页
            if (pn2 < 1 || pn2 > pageCount) pn2 = pageCount;

            int startPage = kotlin.ranges.RangesKt.coerceIn(m, 1, pn2);

            ba.e_2 stripper = new ba.e_2();
            stripper.B = true;
            stripper.C = true;
            stripper.m = "\n";
            stripper.o = "";
            stripper.p = "\n";
            stripper.n = " ";
            stripper.v = startPage;
            stripper.w = pn2;
            stripper.y(doc);
            doc.close();

            // 50% is reported only after the text of the chosen pages has been read and the
            // document has been closed.
            relay.c(new DocProgress(50, 0, 0, 14, null));

            new ef.d_2();
            // 此处总会抛出异常，由下方 catch 记录失败
            throw null;
        } catch (Exception e) {
            Log.e("DocumentHelper", "pdfToWord(pages) failed: input=" + inputPath, e);
            // Any failure, including an unreadable PDF, is logged with the input path and returns
            // FALSE.
            return Boolean.FALSE;
        }
    }
}
