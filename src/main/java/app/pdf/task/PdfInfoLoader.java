package app.pdf.task;

import java.io.File;

/**
 * Coroutine body that reads the page count and encryption flag of file. a builds a fresh instance
 * for each run.
 */
public final class PdfInfoLoader extends la.g_2 implements ra.p {
    public final File file;

    public PdfInfoLoader(File file, ja.e_2 completion) {
        super(completion);
        this.file = file;
    }

    @Override
    public final ja.e_2 a(Object value, ja.e_2 completion) {
        return new PdfInfoLoader(this.file, completion);
    }

    @Override
    public final Object g(Object scope, Object completion) {
        return ((PdfInfoLoader) a((za.r_2) scope, (ja.e_2) completion)).l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspendedMarker = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

        fa.f_2 info;
        kotlin.ResultKt.throwOnFailure(value);
        try {
            c9.d_2 doc = c9.d_2.D(this.file);
            int pageCount = doc.l();
            boolean encrypted = doc.x();
            // The document is closed before the result is built. A null third slot means success.
            doc.close();
            info = new fa.f_2(new Integer(pageCount), Boolean.valueOf(encrypted), null);
        } catch (Exception e) {
            // Any exception yields 0 pages, not encrypted, and the exception message.
            info = new fa.f_2(new Integer(0), Boolean.valueOf(false), e.getMessage());
        }

        return info;
    }
}
