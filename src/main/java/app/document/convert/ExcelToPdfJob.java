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
     * Set only in a(); l reads it as the scope that progress jobs are started on.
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
        return ((ExcelToPdfJob) a(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        // stepIndex 0 routes progress to ConvertProgressCoroutine.
        ProgressRelay relay = new ProgressRelay(coroutineScope, this.activity, 0);

        String inputPath = this.inputPath;

        try {
            relay.c(new DocProgress(10, 0, 0, 12, "\u6b63\u5728\u89e3\u6790\u8868\u683c..."));

            // Lowercased with Locale.ROOT, so "XLSX" matches and the device locale cannot change
            // the result.
            String lower = ya.k_2.K2(inputPath, '.', "").toLowerCase(Locale.ROOT);

            if (kotlin.jvm.internal.Intrinsics.areEqual(lower, "xls") || kotlin.jvm.internal.Intrinsics.areEqual(lower, "xlsx")) {
                FileInputStream fis = new FileInputStream(new File(inputPath));
                new df.q_2(fis);
                // 此处总会抛出异常，由下方 catch 记录失败
                throw null;
            }
        } catch (Exception e) {
            Log.e("DocumentHelper", "excelToPdf(progress) failed: input=" + inputPath, e);
        }
        // Every path ends here, so this job returns FALSE; inputs other than xls or xlsx return
        // without a log entry.
        return Boolean.FALSE;
    }
}
