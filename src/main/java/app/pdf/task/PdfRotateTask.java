package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfRotateActivity;

import java.util.Map;

import kotlin.Unit;

import ja.e_2;

import la.g_2;

import pdf.DocumentHelper;

import ra.p;

import za.r_2;

import z8.a_2;

public final class PdfRotateTask extends g_2 implements p {
    public final PdfRotateActivity activity;
    public final String outputPath;
    public final Map options;

    public PdfRotateTask(PdfRotateActivity activity, String outputPath, Map options, e_2 continuation) {
        super(continuation);
        this.activity = activity;
        this.outputPath = outputPath;
        this.options = options;
    }

    @Override
    public final e_2 a(Object value, e_2 completion) {
        return new PdfRotateTask(activity, outputPath, options, completion);
    }

    @Override
    public final Object g(Object p1, Object p2) {
        return ((PdfRotateTask) a((r_2) p1, (e_2) p2)).l(h_2.a);
    }

    @Override
    public final Object l(Object value) {
        a_2.L(value);
        try {
            // The input path is read from the activity when the task runs, not when it is built.
            String inputPath = activity.inputPath;
            a_2.i(this.outputPath, "$outputPath");
            return Boolean.valueOf(DocumentHelper.rotatePdfPages(inputPath, this.outputPath, this.options));
        } catch (Exception e) {
            // Any exception is reported as FALSE, the same as an unsuccessful rotation, so the
            // cause is lost.
            return Boolean.FALSE;
        }
    }
}
