/*
 * Coroutine body that writes a page-rotated copy of the activity's current PDF to outputPath by
 * delegating to DocumentHelper.rotatePages with the options map, and returns that call's Boolean.
 * Every exception in the try, including the one from a null outputPath, becomes FALSE.
 */
package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfRotateActivity;

import java.util.Map;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import pdf.DocumentHelper;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Intrinsics;

public final class PdfRotateTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PdfRotateActivity activity;
    public final String outputPath;
    /**
     * Passed to rotatePages unchanged; this class never reads its entries.
     */
    public final Map options;

    public PdfRotateTask(PdfRotateActivity activity, String outputPath, Map options, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.outputPath = outputPath;
        this.options = options;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PdfRotateTask(activity, outputPath, options, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PdfRotateTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.ResultKt.throwOnFailure(value);
        try {
            // inputPath is read when the body runs, not when the task is built, so it reflects the
            // activity's value at that moment.
            String inputPath = activity.inputPath;
            Intrinsics.checkNotNullExpressionValue(this.outputPath, "$outputPath");
            return Boolean.valueOf(DocumentHelper.rotatePages(inputPath, this.outputPath, this.options));
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }
}
