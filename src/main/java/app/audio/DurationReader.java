/*
 * A coroutine body that reads an audio file's duration in milliseconds through
 * MediaMetadataRetriever and returns it boxed as a Long. create builds a new instance bound to the
 * same activity and path for each run. invoke starts it at once with Unit, and invokeSuspend does
 * all the work without suspending. A missing, non-numeric or unreadable duration gives 0.
 */
package app.audio;

import android.media.MediaMetadataRetriever;

import com.brisabex.offline.audio.ui.audio.AudioCompressActivity;

import java.util.List;


public final class DurationReader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AudioCompressActivity activity;
    public final String path;

    public DurationReader(AudioCompressActivity audioCompressActivity, String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = audioCompressActivity;
        this.path = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new DurationReader(this.activity, this.path, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DurationReader) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the coroutine is resumed with a failure result, that exception is rethrown before any
        // file is opened.
        kotlin.ResultKt.throwOnFailure(obj);
        String path = this.path;
        List list = AudioCompressActivity.FORMATS;
        // duration stays 0 unless the whole read below succeeds.
        long duration = 0L;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            long longValue;
            try {
                retriever.setDataSource(path);
                // METADATA_KEY_DURATION is a decimal string of milliseconds. "183000" yields
                // 183000, while null or "abc" yields 0.
                String s = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (s != null) {
                    Long parsed = kotlin.text.StringsKt.toLongOrNull(s);
                    if (parsed != null) {
                        longValue = parsed;
                    } else {
                        longValue = 0L;
                    }
                } else {
                    longValue = 0L;
                }
            } catch (Throwable t) {
                // On a failure, the retriever is closed while the original exception is kept as
                // the primary one. The outer catch then turns any Exception into a duration of 0.
                kotlin.jdk7.AutoCloseableKt.closeFinally(retriever, t);
                throw t;
            }
            // On the normal path, the retriever is closed before the parsed value is published.
            kotlin.jdk7.AutoCloseableKt.closeFinally(retriever, null);
            duration = longValue;
        } catch (Exception e) {
            // An unreadable file counts as zero duration.
        }
        return Long.valueOf(duration);
    }
}
