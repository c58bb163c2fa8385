/*
 * Fits the merge into the two-argument function shape that a coroutine launcher takes. The
 * activity, output path and path list are fixed at construction. Each invoke passes them, with the
 * caller's continuation, to mergePdfFiles and returns its result unchanged, including a suspension
 * marker.
 */
package app.document.convert;

import com.brisabex.offline.document.ui.result.PdfMergeProcessingActivity;

import java.util.List;

/**
 * The coroutine body the merge processing screen launches: it merges the listed PDFs in order into
 * the output path (PdfMergeSteps.kt).
 */
public final class PdfMergeResultTask implements kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
    public final PdfMergeProcessingActivity activity;
    public final String outputPath;
    public final List<String> filePaths;

    public PdfMergeResultTask(PdfMergeProcessingActivity activity, String outputPath, List<String> filePaths, kotlin.coroutines.Continuation continuation) {
        this.activity = activity;
        this.outputPath = outputPath;
        this.filePaths = filePaths;
    }

    @Override
    public Object invoke(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return PdfMergeStepsKt.mergePdfFiles(activity, outputPath, filePaths, continuation);
    }
}
