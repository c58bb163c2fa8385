package app.pdf.task;

import java.io.File;

/**
 * Reads the page count and the flag from x(), returning them as a triple with a null third
 * element.
 */
public final class PdfPageCountTask2 extends la.g_2 implements ra.p {
    public final File file;

    public PdfPageCountTask2(File file, ja.e_2 continuation) {
        super(continuation);
        this.file = file;
    }

    @Override
    public final ja.e_2 a(Object obj, ja.e_2 continuation) {
        return new PdfPageCountTask2(this.file, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((PdfPageCountTask2) a((za.r_2) obj, (ja.e_2) obj2)).l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object obj) {
        fa.f_2 triple;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            c9.d_2 open = c9.d_2.D(this.file);
            int pageCount = open.l();
            boolean isEncrypted = open.x();
            open.close();
            triple = new fa.f_2(new Integer(pageCount), Boolean.valueOf(isEncrypted), null);
        } catch (Exception e) {
            // On failure the result is 0, false and the exception message. That message may be
            // null.
            triple = new fa.f_2(new Integer(0), Boolean.FALSE, e.getMessage());
        }
        return triple;
    }
}
