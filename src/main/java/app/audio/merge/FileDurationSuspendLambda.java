package app.audio.merge;

import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity;

/**
 * 文件时长提取挂起 Lambda。
 * 调用 AudioMergeProgressActivity.getAudioDuration 获取指定文件的时长。
 */
public final class FileDurationSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /** 执行时长提取的 Activity 实例 */
    public final AudioMergeProgressActivity activity;
    /** 待提取时长的音频文件路径 */
    public final String path;

    /**
     * 构造文件时长提取挂起 Lambda。
     *
     * @param activity 执行音频时长提取的 Activity 实例
     * @param path 待提取时长的音频文件路径
     * @param completion 协程续执行回调
     */
    public FileDurationSuspendLambda(AudioMergeProgressActivity activity, String path, kotlin.coroutines.Continuation completion) {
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
        // The value argument is ignored. Activity and path are copied so the new instance measures
        // the same file.
        return new FileDurationSuspendLambda(activity, path, completion);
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
        // The scope must be a kotlinx.coroutines.CoroutineScope or the cast throws ClassCastException. Work runs on a fresh
        // copy.
        return ((FileDurationSuspendLambda) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation))
            .invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /**
     * 执行入口 - 调用 AudioMergeProgressActivity.getAudioDuration() 提取指定音频文件的时长。
     *
     * @param result 恢复值
     * @return 音频时长
     */
    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Blocks the thread calling l until the duration lookup returns.
        long duration = AudioMergeProgressActivity.getAudioDuration(activity, path);
        // The result is boxed to Long to fit the Object return type.
        return new Long(duration);
    }
}
