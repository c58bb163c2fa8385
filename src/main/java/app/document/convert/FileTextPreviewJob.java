/*
 * Builds a text preview of a file for display: it opens the file, wraps the stream in jd.a_2 and
 * then ld.a_2, reads the text with a(), and returns what ya.l_2.R2 gives for 5000 and that text.
 * Any Exception, including a missing file, yields "" instead.
 */
package app.document.convert;

import java.io.File;
import java.io.FileInputStream;

/**
 * 读取文件文本用于预览，最多取前 5000 个字符；失败时返回空字符串。
 */
public final class FileTextPreviewJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final File file;

    public FileTextPreviewJob(File file, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.file = file;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        return new FileTextPreviewJob(this.file, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FileTextPreviewJob) create(scope, (kotlin.coroutines.Continuation) continuation))
                .invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // A missing or unreadable file throws here and reaches the outer catch, giving "".
            FileInputStream fis = new FileInputStream(this.file);
            String preview;
            try {
                jd.a_2 sw = new jd.a_2(fis);
                ld.a_2 textReader = new ld.a_2(sw);
                String text = textReader.a();
                preview = ya.l_2.R2(5000, text);
                // The readers are closed in reverse order of creation, before the stream itself.
                textReader.close();
                sw.close();
            } catch (Throwable t) {
                // 关闭输入流后重新抛出原异常
                kotlin.io.CloseableKt.closeFinally(fis, t);
                // After the rethrow, the outer catch turns any Exception into ""; an Error is not
                // caught there and propagates.
                throw t;
            }
            // On success closeFinally with no cause simply closes the stream.
            kotlin.io.CloseableKt.closeFinally(fis, null);
            return preview;
        } catch (Exception e) {
            return "";
        }
    }
}
