/*
 * Wraps one call to AudioMergeProgressActivity.getAudioDuration in a two-argument suspend lambda,
 * so a coroutine builder can run it and receive the duration boxed as a Long. invoke builds a
 * fresh instance through create and then runs invokeSuspend once. The body never suspends, so the
 * result comes back in that single pass.
 */
package app.audio.merge;

import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity;

public final class AudioDurationCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final String filePath;
    public final AudioMergeProgressActivity activity;

    /**
     * Arity 2 matches the scope and continuation arguments that invoke receives.
     */
    public AudioDurationCoroutine(AudioMergeProgressActivity audioMergeProgressActivity, String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = audioMergeProgressActivity;
        this.filePath = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new AudioDurationCoroutine(this.activity, this.filePath, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AudioDurationCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume value is rethrown before the duration is read.
        kotlin.ResultKt.throwOnFailure(obj);
        return new Long(AudioMergeProgressActivity.getAudioDuration(this.activity, this.filePath));
    }
}
