/*
 * Builds a text preview from a file path: it reads the file's text with
 * DocumentHelper.readDocxText on the absolute path and returns what ya.l_2.R2 gives for 5000 and
 * that text. Any Exception yields "" instead.
 */
package app.document.convert;

import java.io.File;

import pdf.DocumentHelper;

/**
 * 按文件路径读取文本用于预览，最多取前 5000 个字符；失败时返回空字符串。
 */
public final class PathTextPreviewJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final File file;

    public PathTextPreviewJob(File file, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.file = file;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        return new PathTextPreviewJob(this.file, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PathTextPreviewJob) create(scope, (kotlin.coroutines.Continuation) continuation))
                .invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // The absolute path is passed so the helper does not depend on the process working
            // directory.
            String absPath = this.file.getAbsolutePath();
            String text = DocumentHelper.readDocxText(absPath);
            return ya.l_2.R2(5000, text);
        } catch (Exception e) {
            // Any failure to read gives an empty preview rather than an error.
            return "";
        }
    }
}
