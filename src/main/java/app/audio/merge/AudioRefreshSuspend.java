package app.audio.merge;

import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity;

/**
 * Coroutine body that returns the result of findFirstInvalidInput for the activity. a() makes a
 * fresh copy for each continuation, and l() never suspends.
 */
public final class AudioRefreshSuspend extends la.g_2 implements ra.p {
    public final AudioMergeProgressActivity activity;

    public AudioRefreshSuspend(AudioMergeProgressActivity audioMergeProgressActivity, ja.e_2 continuation) {
        super(continuation);
        this.activity = audioMergeProgressActivity;
    }

    @Override
    public final ja.e_2 a(Object obj, ja.e_2 continuation) {
        return new AudioRefreshSuspend(this.activity, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((AudioRefreshSuspend) a((za.r_2) obj, (ja.e_2) obj2)).l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        return AudioMergeProgressActivity.findFirstInvalidInput(this.activity);
    }
}
