package app.audio.merge;

import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity;

/**
 * 在协程中调用 AudioMergeProgressActivity.findFirstInvalidInput 并返回其结果的挂起 Lambda。
 */
public final class MergeStateSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /** 被查询的 Activity 实例 */
    public final AudioMergeProgressActivity activity;

    /**
     * 构造挂起 Lambda。
     *
     * @param activity 被查询的 Activity 实例
     * @param completion 协程续执行回调
     */
    public MergeStateSuspendLambda(AudioMergeProgressActivity activity, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    /**
     * 创建持有相同 Activity 引用的新实例。
     *
     * @param value 协程作用域
     * @param completion 协程续执行回调
     * @return 创建的实例
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // The value argument is ignored. Only the activity carries over, bound to the new
        // completion.
        return new MergeStateSuspendLambda(activity, completion);
    }

    /**
     * 创建新实例并立即执行。
     *
     * @param scope 协程作用域
     * @param continuation 协程续执行回调
     * @return 执行结果
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs a fresh copy instead of this instance, so the same object can be invoked again.
        return ((MergeStateSuspendLambda) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation))
            .invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /**
     * 执行入口 - 查询当前 Activity。
     *
     * @param result 恢复值
     * @return 查询结果
     */
    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The query runs directly in l with no suspension, on whichever thread calls l.
        return AudioMergeProgressActivity.findFirstInvalidInput(this.activity);
    }
}
