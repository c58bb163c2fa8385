/*
 * Calls DocumentHelper.renderPdfPage with 0, 200 and the absolute path of the held file, and
 * returns whatever that call produces as the coroutine result. invoke creates a fresh instance for
 * the continuation and returns the body's result directly. The progress coroutines in this
 * package, by contrast, return Unit.
 */
package app.document.convert;

import fa.Unit;
import java.io.File;
import ja.Continuation;
import ka.CoroutineSingletons;
import la.SuspendLambda;
import pdf.DocumentHelper;
import ra.Function2;
import kotlin.ResultKt;
import za.CoroutineScope;

public final class ResolvePathCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;

    public ResolvePathCoroutine(File file, Continuation continuation) {
        super(2, continuation);
        this.file = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the file carries over; the scope argument is not kept.
        return new ResolvePathCoroutine(this.file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ResolvePathCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the file is used.
        kotlin.ResultKt.throwOnFailure(obj);
        // A relative File is resolved against the process working directory here, before it is
        // handed on.
        String absolutePath = this.file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
        return DocumentHelper.renderPdfPage(0, 200, absolutePath);
    }
}
