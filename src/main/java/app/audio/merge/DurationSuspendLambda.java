package app.audio.merge;

import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity;

/**
 * 音频时长提取挂起 Lambda。
 * 调用 AudioMergeProgressActivity.getAudioDuration 并返回结果。
 */
public final class DurationSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /** 执行时长提取的宿主 Activity */
    public final AudioMergeProgressActivity activity;
    /** 被测量时长的音频文件路径 */
    public final String path;

    /**
     * 构造音频时长提取挂起 Lambda。
     *
     * @param activity 执行时长提取的 Activity 实例
     * @param path 待提取音频时长的文件路径
     * @param completion 协程续执行回调
     */
    public DurationSuspendLambda(AudioMergeProgressActivity activity, String path, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.path = path;
    }

    /**
     * 创建持有相同 Activity 和文件路径的新实例。
     *
     * @param value 协程作用域
     * @param completion 协程续执行回调
     * @return 创建的实例
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // The value argument is ignored. Activity and path are copied so each run measures the
        // same file.
        return new DurationSuspendLambda(activity, path, completion);
    }

    /**
     * 创建新实例并立即执行。
     *
     * @param scope 协程作用域
     * @param continuation 协程续执行回调
     * @return 提取的时长
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope must be a kotlinx.coroutines.CoroutineScope or the cast throws ClassCastException. A fresh copy is run
        // each time.
        return ((DurationSuspendLambda) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation))
            .invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /**
     * 执行入口 - 调用 AudioMergeProgressActivity.getAudioDuration() 提取音频时长。
     *
     * @param result 恢复值
     * @return 音频时长
     */
    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Runs synchronously on the thread calling l; l does not return until the duration is
        // read.
        long duration = AudioMergeProgressActivity.getAudioDuration(this.activity, this.path);
        // The long is boxed because l returns Object.
        return new Long(duration);
    }
}
