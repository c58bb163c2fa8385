package app.pdf.task;

import java.io.File;

/**
 * Returns three values: the encrypted flag, the page count and an error message, which is null on
 * success.
 */
public final class PdfPageCountLoader2 extends la.g_2 implements ra.p {
    public final File file;

    public PdfPageCountLoader2(File file, ja.e_2 continuation) {
        super(continuation);
        this.file = file;
    }

    @Override
    public final ja.e_2 a(Object obj, ja.e_2 continuation) {
        return new PdfPageCountLoader2(this.file, continuation);
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        return ((PdfPageCountLoader2) a((za.r_2) scope, (ja.e_2) continuation)).l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object obj) {
        fa.f_2 result;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            c9.d_2 document = c9.d_2.D(this.file);
            boolean encrypted = document.x();
            int pageCount = document.l();
            document.close();
            result = new fa.f_2(Boolean.valueOf(encrypted), new Integer(pageCount), null);
        } catch (h9.a_2 e) {
            // h9.a_2 is reported as encrypted with page count -1, kept apart from the 0 used for
            // other failures.
            result = new fa.f_2(Boolean.TRUE, new Integer(-1), null);
        } catch (Exception ex) {
            // Any other exception gives false, 0 and its message.
            result = new fa.f_2(Boolean.FALSE, new Integer(0), ex.getMessage());
        }
        return result;
    }
}
