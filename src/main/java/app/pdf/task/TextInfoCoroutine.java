package app.pdf.task;

import java.io.File;

/**
 * Opens a PDF and yields (page count, encrypted flag, error message or null).
 */
public final class TextInfoCoroutine extends la.g_2 implements ra.p {

    public final File file;

    public TextInfoCoroutine(File file, ja.e_2 completion) {
        super(completion);
        this.file = file;
    }

    @Override
    public final ja.e_2 a(Object value, ja.e_2 completion) {
        // value is ignored. Each call builds a fresh instance on the same file.
        return new TextInfoCoroutine(file, completion);
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        return ((TextInfoCoroutine) a((za.r_2) scope, (ja.e_2) continuation)).l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Any failure to open or read gives page count 0 and not encrypted. The message comes from
        // getMessage() and may itself be null, so a null third value alone does not prove success.
        try {
            c9.d_2 doc = c9.d_2.D(this.file);
            int pc = doc.l();
            boolean enc = doc.x();
            doc.close();
            return new fa.f_2(pc, enc, (String) null);
        } catch (Exception e) {
            return new fa.f_2(0, false, e.getMessage());
        }
    }
}
