package app.audio.merge;

import com.brisabex.offline.gif.ui.gif.GifFrameExtractActivity;
import android.os.Handler;

import app.base.BaseActivity;

import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity;

import java.io.File;

/**
 * 进度/结果回调实现。
 * 类型 0-4 将结果转发到 AudioMergeProgressActivity 的 UI 线程，
 * 类型 5 通过 GifFrameExtractActivity 的 Handler 转发结果。
 */
public final class MergeProgressCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    /** 回调类型：0-4 对应 AudioMergeProgressActivity，5 对应 GifFrameExtractActivity */
    public final int type;
    /** 回调所属的 Activity 实例 */
    public final BaseActivity activity;
    /** 类型 0-4 时为文件路径（String），类型 5 时为第二个文件（File） */
    public final Object currentFile;
    /** 输出文件 */
    public final File outputFile;

    /**
     * 构造 AudioMergeProgressActivity 的回调。
     *
     * @param activity 回调所属的 AudioMergeProgressActivity 实例
     * @param currentFile 文件路径
     * @param outputFile 输出文件
     * @param type 回调类型（0-4）
     */
    public MergeProgressCallback(AudioMergeProgressActivity activity, String currentFile, File outputFile, int type) {
        // The audio constructor keeps any type it is given. notifyProgress only sends 0-4 to the
        // audio path, so other values must not be passed here.
        super(2);
        this.type = type;
        this.activity = activity;
        this.currentFile = currentFile;
        this.outputFile = outputFile;
    }


    /**
     * 将结果切回主线程处理：音频任务通过 Activity.runOnUiThread，GIF 任务通过 Activity 的 Handler。
     *
     * @param message 状态消息
     * @param isComplete 结果标志
     */
    public final void notifyProgress(String message, boolean isComplete) {
        // Type picks both the Activity cast and how currentFile is read. An audio instance built
        // with a type other than 0-4 reaches default and throws ClassCastException.
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4: {
                // Only the first constructor stores an AudioMergeProgressActivity with a String
                // path, so these casts hold for types 0-4.
                AudioMergeProgressActivity progressActivity = (AudioMergeProgressActivity) activity;
                // The audio path drops message; only isComplete, the path, the output file and
                // type reach the runnable.
                progressActivity.runOnUiThread(
                    new AudioMergeFileRunnable(
                        isComplete,
                        (String) currentFile,
                        progressActivity,
                        outputFile,
                        type
                    )
                );
                return;
            }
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

    @Override
    public final Object invoke(Object isComplete, Object message) {
        // Unboxing throws NullPointerException if the first argument is null.
        boolean complete = (Boolean) isComplete;
        notifyProgress((String) message, complete);
        return kotlin.Unit.INSTANCE;
    }
}
