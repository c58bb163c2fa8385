/*
 * Runs as a suspendable two-argument function: invoke builds a fresh instance through create from
 * the scope and continuation, then calls invokeSuspend with Unit, and invokeSuspend passes
 * straight on to l, which does the rendering.
 */
package app.document.convert;

import pdf.DocumentHelper;

import java.io.File;

/**
 * Coroutine body that renders a thumbnail of one file through DocumentHelper.renderPdfPage. It
 * passes the absolute path and returns that call's result unchanged.
 */
public final class FileThumbnailJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final File $file;

    public FileThumbnailJob(File newStartPage, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$file = newStartPage;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // The scope argument is dropped and only the file carries over, so each run starts from a
        // new instance tied to the given completion.
        return new FileThumbnailJob(this.$file, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FileThumbnailJob) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        return l($result);
    }

    public final Object l(Object $result) {
        // If the job was resumed with a failure, this rethrows it before any rendering starts.
        kotlin.ResultKt.throwOnFailure($result);
        String absolutePath = this.$file.getAbsolutePath();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
        return DocumentHelper.renderPdfPage(0, 200, absolutePath);
    }
}
