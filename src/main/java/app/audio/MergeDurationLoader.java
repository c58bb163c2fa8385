/*
 * A coroutine body that reads an audio file's duration in milliseconds with MediaMetadataRetriever
 * and returns it as a Long. create makes a fresh copy for each run, and invoke starts that copy
 * with Unit. No step suspends, so invokeSuspend returns the result on its first call, and any read
 * failure that is an Exception gives 0.
 */
package app.audio;

import android.media.MediaMetadataRetriever;

import com.brisabex.offline.audio.ui.audio.AudioMergeActivity;

import java.util.List;

public final class MergeDurationLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AudioMergeActivity activity;
    public final String path;

    public MergeDurationLoader(AudioMergeActivity activity, String path, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new MergeDurationLoader(activity, path, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MergeDurationLoader) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine is resumed with a failure, that exception is thrown here before any
        // file access.
        kotlin.ResultKt.throwOnFailure(result);
        String path = this.path;
        List formatOptions = AudioMergeActivity.formatOptions;
        activity.getClass();
        long j = 0;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            long durationMs;
            try {
                retriever.setDataSource(path);
                // 9 is MediaMetadataRetriever.METADATA_KEY_DURATION, returned as a string of
                // milliseconds or null.
                String value = retriever.extractMetadata(9);
                if (value != null) {
                    // Non-numeric text, for example "abc", gives 0 instead of throwing.
                    Long longOrNull = kotlin.text.StringsKt.toLongOrNull(value);
                    durationMs = longOrNull != null ? longOrNull.longValue() : 0L;
                } else {
                    durationMs = 0L;
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable th2) {
                    // closeFinally closes the retriever before the original throwable leaves this
                    // block.
                    kotlin.jdk7.AutoCloseableKt.closeFinally(retriever, th);
                    throw th2;
                }
            }
            // The success path releases the retriever as well, before the duration is taken.
            kotlin.jdk7.AutoCloseableKt.closeFinally(retriever, null);
            j = durationMs;
        } catch (Exception ex) {
            // Duration unavailable; 0 is returned
        }
        // Exceptions from setDataSource, extraction or close end in the catch above and leave 0
        // here; an Error still propagates.
        return j;
    }
}
