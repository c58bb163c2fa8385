package app.document.convert;

import pdf.DocumentHelper;

import java.io.File;

/**
 * Coroutine body that renders a thumbnail of one file through DocumentHelper.renderThumbnail. It
 * passes the absolute path and returns that call's result unchanged.
 */
public final class FileThumbnailJob extends la.g_2 implements ra.p {
    public final File $file;

    public FileThumbnailJob(File newStartPage, ja.e_2 continuation) {
        this.$file = newStartPage;
        super(continuation);
    }

    @Override
    public final ja.e_2 a(Object value, ja.e_2 completion) {
        return new FileThumbnailJob(this.$file, completion);
    }

    @Override
    public final Object g(Object p1, Object p2) {
        return ((FileThumbnailJob) a((za.r_2) p1, (ja.e_2) p2)).l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        String absolutePath = this.$file.getAbsolutePath();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
        return DocumentHelper.renderThumbnail(0, 200, absolutePath);
    }
}
