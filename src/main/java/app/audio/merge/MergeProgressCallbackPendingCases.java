package app.audio.merge;

import com.brisabex.offline.gif.ui.gif.GifFrameExtractActivity;

// Left out of the build (build/left-out.txt): MergeProgressCallback's cases for screens not in the build yet.
// Moved here verbatim; move each case back when its screen lands.
final class MergeProgressCallbackPendingCases {
    public final void notifyProgress(String message, boolean isComplete) {
        switch (type) {
            default: {
                // Covers type 5 from the second constructor, where currentFile is a File and
                // message is forwarded.
                GifFrameExtractActivity gifActivity = (GifFrameExtractActivity) activity;
                Handler handler = gifActivity.mainHandler;
                handler.post(
                    new ResultUpdateTask(
                        gifActivity,
                        isComplete,
                        outputFile,
                        (File) currentFile,
                        message
                    )
                );
                return;
            }
        }
    }

    /**
     * 构造 GifFrameExtractActivity 的回调。
     *
     * @param activity 回调所属的 GifFrameExtractActivity 实例
     * @param outputFile 输出文件
     * @param currentFile 第二个文件
     */
    public MergeProgressCallback(GifFrameExtractActivity activity, File outputFile, File currentFile) {
        super(2);
        this.type = 5;
        this.activity = activity;
        this.outputFile = outputFile;
        this.currentFile = currentFile;
    }
}
