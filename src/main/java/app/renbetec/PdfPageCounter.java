/*
 * Runs as a coroutine body that opens the PDF at the captured path with PdfBox, reads its page
 * count, closes it and returns the count as a boxed Integer. No exception escapes. A load or count
 * error is logged under the DocumentHelper tag and gives 0. Any other exception, including a null
 * path failing the not-null check, is logged under the PdfPreviewActivity tag and also gives 0.
 */
package app.renbetec;

import android.util.Log;

import java.io.File;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PdfPageCounter extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final String pdfPath;

    public PdfPageCounter(String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.pdfPath = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new PdfPageCounter(this.pdfPath, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PdfPageCounter) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Replaced only after the inner block completes; every failure path leaves it at 0.
        int i = 0;
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.pdfPath, "pdfPath");
            int pageCount;
            try {
                com.tom_roush.pdfbox.pdmodel.PDDocument document = com.tom_roush.pdfbox.pdmodel.PDDocument.load(new File(this.pdfPath));
                pageCount = document.getNumberOfPages();
                document.close();
            } catch (Exception e) {
                Log.e("DocumentHelper", "getPdfPageCount failed: input=".concat(this.pdfPath), e);
                pageCount = 0;
            }
            Log.d("PdfPreviewActivity", "PDF page count: " + pageCount + ", path: " + this.pdfPath);
            i = pageCount;
        } catch (Exception e) {
            Log.e("PdfPreviewActivity", "Failed to get PDF page count", e);
        }
        return new Integer(i);
    }
}
