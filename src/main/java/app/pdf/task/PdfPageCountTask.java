package app.pdf.task;

import java.io.File;

/**
 * Coroutine body that opens the file and returns its page count, the x() flag and an error
 * message. The message is null on success.
 */
public final class PdfPageCountTask extends la.g_2 implements ra.p {
    public final File file;

    public PdfPageCountTask(File file, ja.e_2 continuation) {
        super(continuation);
        this.file = file;
    }

    @Override
    public final ja.e_2 a(Object obj, ja.e_2 continuation) {
        return new PdfPageCountTask(this.file, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((PdfPageCountTask) a((za.r_2) obj, (ja.e_2) obj2)).l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            c9.d_2 document = c9.d_2.D(this.file);
            int l = document.l();
            boolean x = document.x();
            document.close();
            obj = new fa.f_2(new Integer(l), Boolean.valueOf(x), null);
        } catch (Exception e) {
            // Any exception yields 0 pages, false and the exception message, so callers get a
            // result instead of an exception.
            obj = new fa.f_2(new Integer(0), Boolean.FALSE, e.getMessage());
        }
        return obj;
    }
}
