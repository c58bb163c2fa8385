package app.audio.merge;

import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity;

/**
 * Returns the duration that AudioMergeProgressActivity.getAudioDuration reports for filePath,
 * boxed as a Long.
 */
public final class AudioDurationCoroutine extends la.g_2 implements ra.p {

    public final String filePath;
    public final AudioMergeProgressActivity activity;

    public AudioDurationCoroutine(AudioMergeProgressActivity audioMergeProgressActivity, String str, ja.e_2 continuation) {
        super(continuation);
        this.activity = audioMergeProgressActivity;
        this.filePath = str;
    }

    @Override
    public final ja.e_2 a(Object obj, ja.e_2 continuation) {
        return new AudioDurationCoroutine(this.activity, this.filePath, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((AudioDurationCoroutine) a((za.r_2) obj, (ja.e_2) obj2)).l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        return new Long(AudioMergeProgressActivity.getAudioDuration(this.activity, this.filePath));
    }
}
