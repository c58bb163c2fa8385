package app.pdf.task;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Renders the PDF at path to a Bitmap through aa.c_2.
 */
public final class PdfThumbnailTask extends la.g_2 implements ra.p {
    public final String path;

    public PdfThumbnailTask(String str, ja.e_2 continuation) {
        super(continuation);
        this.path = str;
    }

    @Override
    public final ja.e_2 a(Object obj, ja.e_2 continuation) {
        return new PdfThumbnailTask(this.path, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((PdfThumbnailTask) a((za.r_2) obj, (ja.e_2) obj2)).l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object obj) {
        Bitmap bitmap;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            c9.d_2 open = c9.d_2.D(new File(this.path));
            bitmap = new aa.c_2(open).a(0.5f, 0);
            open.close();
        } catch (Exception e) {
            // Every failure yields null, so callers must handle a null bitmap.
            bitmap = null;
        }
        return bitmap;
    }
}
