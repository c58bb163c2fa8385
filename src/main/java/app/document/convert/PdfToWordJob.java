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
     * Set only in a(); l reads it as the scope that progress jobs are started on.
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
        return ((PdfToWordJob) a(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        int m = this.startPage;
        // stepIndex 7 routes progress to ProgressUpdateJob.
        ProgressRelay relay = new ProgressRelay(coroutineScope, this.activity, 7);

        String inputPath = this.inputPath;

        try {
            File file = new File(inputPath);
            com.tom_roush.pdfbox.pdmodel.PDDocument doc = com.tom_roush.pdfbox.pdmodel.PDDocument.load(file);
            int pageCount = doc.getNumberOfPages();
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
