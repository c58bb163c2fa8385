package app.document.convert;

import java.io.File;

import pdf.DocumentHelper;

/**
 * 按文件路径读取文本用于预览，最多取前 5000 个字符；失败时返回空字符串。
 */
public final class PathTextPreviewJob extends la.g_2 implements ra.p {

    public final File file;

    /**
     * Only the absolute path of the file is used.
     */
    public PathTextPreviewJob(File file, ja.e_2 continuation) {
        super(continuation);
        this.file = file;
    }

    @Override
    public final ja.e_2 a(Object scope, ja.e_2 continuation) {
        return new PathTextPreviewJob(this.file, continuation);
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        return ((PathTextPreviewJob) a(scope, (ja.e_2) continuation))
                .l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object result) {
        try {
            String absPath = this.file.getAbsolutePath();
            String text = DocumentHelper.readDocxText(absPath);
            // Reads the whole text first, then cuts it to 5000 characters; any Exception while
            // reading gives "".
            return ya.l_2.R2(5000, text);
        } catch (Exception e) {
            return "";
        }
    }
}
