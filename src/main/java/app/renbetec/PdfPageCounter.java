package app.renbetec;

import android.util.Log;

import java.io.File;

import ra.p;

import za.r_2;

/**
 * Returns the page count as an Integer. Any failure gives 0, the same value an empty document
 * would give.
 */
public final class PdfPageCounter extends la.g_2 implements p {

    public final String pdfPath;

    public PdfPageCounter(String str, ja.e_2 continuation) {
        super(continuation);
        this.pdfPath = str;
    }

    @Override
    public final ja.e_2 a(Object obj, ja.e_2 continuation) {
        return new PdfPageCounter(this.pdfPath, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((PdfPageCounter) a((r_2) obj, (ja.e_2) obj2)).l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        int i = 0;
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.pdfPath, "pdfPath");
            int pageCount;
            try {
                c9.d_2 document = c9.d_2.D(new File(this.pdfPath));
                pageCount = document.l();
                document.close();
            } catch (Exception e) {
                Log.e("DocumentHelper", "getPdfPageCount failed: input=".concat(this.pdfPath), e);
                // The inner catch logs and falls back to 0, so the count log below still runs.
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
