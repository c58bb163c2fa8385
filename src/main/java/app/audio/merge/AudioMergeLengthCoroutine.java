/*
 * Coroutine body that looks up the duration of the audio at path through
 * AudioMergeProgressActivity.getAudioDuration and returns it boxed as a Long; create copies
 * activity and path into a fresh instance for each continuation, and invoke builds one and runs
 * it.
 */
package app.audio.merge;

import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AudioMergeLengthCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AudioMergeProgressActivity activity;
    public final String path;

    public AudioMergeLengthCoroutine(AudioMergeProgressActivity activity, String path, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AudioMergeLengthCoroutine(this.activity, this.path, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AudioMergeLengthCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure; the body has no suspension point,
        // so it finishes in this one call.
        ResultKt.throwOnFailure(obj);
        return new Long(AudioMergeProgressActivity.getAudioDuration(this.activity, this.path));
    }
}
