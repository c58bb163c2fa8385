package app.audio.merge;

import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity;

/**
 * Same body as AudioDurationCoroutine: it gives getAudioDuration for filePath as a Long.
 */
public final class AudioDurationCoroutineAlt extends la.g_2 implements ra.p {

    public final String filePath;
    public final AudioMergeProgressActivity activity;

    public AudioDurationCoroutineAlt(AudioMergeProgressActivity audioMergeProgressActivity, String str, ja.e_2 continuation) {
        super(continuation);
        this.activity = audioMergeProgressActivity;
        this.filePath = str;
    }

    @Override
    public final ja.e_2 a(Object obj, ja.e_2 continuation) {
        return new AudioDurationCoroutineAlt(this.activity, this.filePath, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((AudioDurationCoroutineAlt) a((za.r_2) obj, (ja.e_2) obj2)).l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // The body has no suspension point; it reads the duration in one direct call and returns
        // it.
        kotlin.ResultKt.throwOnFailure(obj);
        return new Long(AudioMergeProgressActivity.getAudioDuration(this.activity, this.filePath));
    }
}
