package app.audio.merge;

import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity;

/**
 * 音频长度提取挂起 Lambda。
 * 持有 Activity 实例和文件路径，调用音频时长（长度）提取方法。
 */
public final class LengthSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /** 执行音频长度提取的 Activity 实例 */
    public final AudioMergeProgressActivity activity;
    /** 待提取长度的文件路径 */
    public final String path;

    /**
     * 构造音频长度提取挂起 Lambda。
     *
     * @param activity 执行音频长度提取的 Activity 实例
     * @param path 待提取长度的音频文件路径
     * @param completion 协程续执行回调
     */
    public LengthSuspendLambda(AudioMergeProgressActivity activity, String path, kotlin.coroutines.Continuation completion) {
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
        // The value argument is ignored. The copy keeps activity and path and takes the new
        // completion.
        return new LengthSuspendLambda(activity, path, completion);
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
        // The scope must be a kotlinx.coroutines.CoroutineScope or the cast throws. Each call runs a fresh copy.
        return ((LengthSuspendLambda) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation))
            .invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /**
     * 执行入口 - 调用 AudioMergeProgressActivity.getAudioDuration() 提取当前路径的音频长度。
     *
     * @param result 恢复值
     * @return 音频时长
     */
    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Called synchronously inside l. Nothing suspends between the resume value and the lookup.
        long duration = AudioMergeProgressActivity.getAudioDuration(activity, path);
        // Boxed because l returns Object.
        return new Long(duration);
    }
}
