/*
 * Coroutine body for the trim screen that reads an audio file's duration in milliseconds and
 * returns it as a boxed `Long`. `create` copies the activity and path into a new instance, and
 * `invoke` runs it with `Unit`. Any Exception while opening, reading or releasing the retriever
 * leaves the result at 0.
 */
package app.audio;

import android.media.MediaMetadataRetriever;

import com.brisabex.offline.audio.ui.audio.AudioTrimActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AudioTrimDurationLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final AudioTrimActivity activity;
    public final String path;

    public AudioTrimDurationLoader(AudioTrimActivity audioTrimActivity, String str, Continuation continuation) {
        super(2, continuation);
        this.activity = audioTrimActivity;
        this.path = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AudioTrimDurationLoader(this.activity, this.path, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AudioTrimDurationLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        String str = this.path;
        List list = AudioTrimActivity.FORMATS;
        this.activity.getClass();
        // Stays 0 unless the whole try block completes, so 0 is the "unknown duration" result.
        long duration = 0L;
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(str);
            // 9 is the duration key, in milliseconds
            String extractMetadata = mediaMetadataRetriever.extractMetadata(9);
            Long parsed;
            long longValue;
            // Both a null metadata value and text that does not parse as an integer fall through
            // to 0.
            if (extractMetadata != null && (parsed = kotlin.text.StringsKt.toLongOrNull(extractMetadata)) != null) {
                longValue = parsed;
            } else {
                longValue = 0L;
            }
            mediaMetadataRetriever.release();
            // Assigned only after `release` returns, so an Exception thrown by `release` also
            // leaves the result at 0.
            duration = longValue;
        } catch (Exception unused) {
        }
        return new Long(duration);
    }
}
