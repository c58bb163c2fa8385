/*
 * Runs as a coroutine body that loads the PDF at activity.selectedPath, saves it again to
 * outputPath and reports the outcome as a DocResult. It checks the input file, then the page
 * count, then the written output. Each failed check yields its own unsuccessful result with a
 * message. invoke creates a fresh instance and runs the body at once, and nothing suspends.
 */
package app.pdf.task;

import android.util.Log;

import app.jaldetro.DocResult;
import com.brisabex.offline.document.ui.pdf.PdfRepairActivity;

import java.io.File;

public final class PdfRepairTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PdfRepairActivity activity;
    public final String outputPath;

    public PdfRepairTask(PdfRepairActivity pdfRepairActivity, String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = pdfRepairActivity;
        this.outputPath = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        String str = this.outputPath;
        return new PdfRepairTask(this.activity, str, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PdfRepairTask) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        String inputPath = this.activity.selectedPath;
        String outputPath = this.outputPath;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(outputPath, "$outputPath");
        // Both null checks run before the try, so a null selectedPath or outputPath throws out of
        // the coroutine instead of becoming a DocResult.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inputPath, "inputPath");
        DocResult docResult;
        try {
            File file = new File(inputPath);
            // A missing file and a zero-length file get the same failure message, and neither
            // reaches com.tom_roush.pdfbox.pdmodel.PDDocument.D.
            if (file.exists() && file.length() != 0L) {
                com.tom_roush.pdfbox.pdmodel.PDDocument document = com.tom_roush.pdfbox.pdmodel.PDDocument.load(file);
                int pageCount = document.getNumberOfPages();
                // A document with no pages is closed without writing anything.
                if (pageCount == 0) {
                    document.close();
                    docResult = new DocResult(false, 0, "文件无有效页面内容", false, false, null, 0, 0, 250);
                } else {
                    File parentFile = new File(outputPath).getParentFile();
                    if (parentFile != null) {
                        // Missing parent folders are created first so save has somewhere to write.
                        // The result of mkdirs is ignored.
                        parentFile.mkdirs();
                    }
                    document.save(new File(outputPath));
                    document.close();
                    File outputFile = new File(outputPath);
                    // Success needs the saved file to exist and be non-empty. A 12-page input
                    // gives a successful result with page count 12 and that count in its message.
                    docResult = outputFile.exists() && outputFile.length() > 0L
                            ? new DocResult(true, pageCount, "修复成功，共 " + pageCount + " 页", false, false, null, 0, 0, 248)
                            : new DocResult(false, 0, "修复后文件无效", false, false, null, 0, 0, 250);
                }
            } else {
                docResult = new DocResult(false, 0, "文件不存在或为空", false, false, null, 0, 0, 250);
            }
        } catch (Exception e) {
            Log.e("DocumentHelper", "pdfRepair failed: input=".concat(inputPath), e);
            docResult = new DocResult(false, 0, "文件严重损坏，无法修复", false, false, null, 0, 0, 250);
        }
        return docResult;
    }
}
