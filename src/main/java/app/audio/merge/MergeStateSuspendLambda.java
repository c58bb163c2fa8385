package app.audio.merge;

import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity;

/**
 * 在协程中调用 AudioMergeProgressActivity.findFirstInvalidInput 并返回其结果的挂起 Lambda。
 */
public final class MergeStateSuspendLambda extends la.g_2 implements ra.p {

    /** 被查询的 Activity 实例 */
    public final AudioMergeProgressActivity activity;

    /**
     * 构造挂起 Lambda。
     *
     * @param activity 被查询的 Activity 实例
     * @param completion 协程续执行回调
     */
    public MergeStateSuspendLambda(AudioMergeProgressActivity activity, ja.e_2 completion) {
        super(completion);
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
    public final ja.e_2 a(Object value, ja.e_2 completion) {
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
    public final Object g(Object scope, Object continuation) {
        // Runs a fresh copy instead of this instance, so the same object can be invoked again.
        return ((MergeStateSuspendLambda) a((za.r_2) scope, (ja.e_2) continuation))
            .l(kotlin.Unit.INSTANCE);
    }

    /**
     * 执行入口 - 查询当前 Activity。
     *
     * @param result 恢复值
     * @return 查询结果
     */
    @Override
    public final Object l(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The query runs directly in l with no suspension, on whichever thread calls l.
        return AudioMergeProgressActivity.findFirstInvalidInput(this.activity);
    }
}
