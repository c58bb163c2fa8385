/*
 * Coroutine body that returns whatever AudioMergeProgressActivity.findFirstInvalidInput yields for
 * activity; its body matches AudioMergeStatusCoroutine's, so the two differ only in type.
 */
package app.audio.merge;

import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AudioMergeTaskCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AudioMergeProgressActivity activity;

    /**
     * Arity 2 matches Function2, which takes the coroutine scope and the continuation.
     */
    public AudioMergeTaskCoroutine(AudioMergeProgressActivity audioMergeProgressActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = audioMergeProgressActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AudioMergeTaskCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast but unused by the body; invokeSuspend is started with Unit as
        // its resume value.
        return ((AudioMergeTaskCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return AudioMergeProgressActivity.findFirstInvalidInput(this.activity);
    }
}
