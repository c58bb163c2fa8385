package app.audio.merge;

import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity;

/**
 * Coroutine body that returns the duration of path as a Long. a() makes a fresh copy for each
 * continuation, g() starts it, and l() finishes without suspending.
 */
public final class AudioDurationLoader extends la.g_2 implements ra.p {
    public final AudioMergeProgressActivity activity;
    public final String path;

    public AudioDurationLoader(AudioMergeProgressActivity audioMergeProgressActivity, String str, ja.e_2 continuation) {
        super(continuation);
        this.activity = audioMergeProgressActivity;
        this.path = str;
    }

    @Override
    public final ja.e_2 a(Object obj, ja.e_2 continuation) {
        return new AudioDurationLoader(this.activity, this.path, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((AudioDurationLoader) a((za.r_2) obj, (ja.e_2) obj2)).l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        return new Long(AudioMergeProgressActivity.getAudioDuration(this.activity, this.path));
    }
}
