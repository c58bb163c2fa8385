/*
 * Wraps a single call that measures an audio file's duration as a coroutine body. A coroutine
 * scope can run it on whatever dispatcher the caller picks and gets the result back as a boxed
 * Long. The activity and path are captured at construction, and create copies both into each fresh
 * instance it builds for a new continuation.
 */
package app.audio.merge;

import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity;

public final class AudioDurationLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AudioMergeProgressActivity activity;
    public final String path;

    public AudioDurationLoader(AudioMergeProgressActivity audioMergeProgressActivity, String str, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, continuation);
        this.activity = audioMergeProgressActivity;
        this.path = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new AudioDurationLoader(this.activity, this.path, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AudioDurationLoader) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // The body never suspends, so it only rethrows a failure passed in on resume and then
        // returns the duration straight away.
        kotlin.ResultKt.throwOnFailure(obj);
        return new Long(AudioMergeProgressActivity.getAudioDuration(this.activity, this.path));
    }
}
