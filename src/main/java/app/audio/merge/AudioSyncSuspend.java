/*
 * Coroutine wrapper around the activity's first-invalid-input search. create clones it with the
 * captured activity for each continuation, and invokeSuspend returns the search result directly.
 * Because the lambda keeps no label or locals, running it twice gives two independent calls to the
 * search.
 */
package app.audio.merge;

import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity;

public final class AudioSyncSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AudioMergeProgressActivity activity;

    public AudioSyncSuspend(AudioMergeProgressActivity audioMergeProgressActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = audioMergeProgressActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new AudioSyncSuspend(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AudioSyncSuspend) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure turns a failed Result passed in on resume into a thrown exception before
        // any work runs.
        kotlin.ResultKt.throwOnFailure(obj);
        return AudioMergeProgressActivity.findFirstInvalidInput(this.activity);
    }
}
