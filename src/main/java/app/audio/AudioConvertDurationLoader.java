/*
 * Coroutine body that reads the playback length of one audio file and returns it as a boxed `Long`
 * in milliseconds. `create` builds a fresh instance holding the same activity and path, and
 * `invoke` runs it once with `Unit`. The body never suspends. It returns 0 when the metadata is
 * missing, is not a whole number, or when reading it throws an Exception.
 */
package app.audio;

import android.media.MediaMetadataRetriever;

import com.brisabex.offline.audio.ui.audio.AudioFormatConvertActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AudioConvertDurationLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final AudioFormatConvertActivity activity;
    public final String path;

    public AudioConvertDurationLoader(AudioFormatConvertActivity audioFormatConvertActivity, String str, Continuation continuation) {
        super(2, continuation);
        this.activity = audioFormatConvertActivity;
        this.path = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AudioConvertDurationLoader(this.activity, this.path, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AudioConvertDurationLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        long jLongValue;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure result, this rethrows it before any file is
        // touched.
        kotlin.ResultKt.throwOnFailure(obj);
        String str = this.path;
        List list = AudioFormatConvertActivity.supportedFormats;
        this.activity.getClass();
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            // A missing or unreadable path makes this throw; the Exception catch below turns that
            // into a duration of 0.
            mediaMetadataRetriever.setDataSource(str);
            // 9 is the duration key, in milliseconds
            String extractMetadata = mediaMetadataRetriever.extractMetadata(9);
            if (extractMetadata != null) {
                // `toLongOrNull` returns null for any non-integer text; for example "12.5" gives
                // null and so a duration of 0.
                Long l = kotlin.text.StringsKt.toLongOrNull(extractMetadata);
                jLongValue = l != null ? l.longValue() : 0L;
            } else {
                jLongValue = 0;
            }
        } catch (Exception unused) {
            jLongValue = 0;
        } catch (Throwable th) {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception unused2) {
            }
            throw th;
        }
        // Reached after success or a caught Exception, so the retriever is released on both paths;
        // a failure during release is ignored.
        try {
            mediaMetadataRetriever.release();
        } catch (Exception unused3) {
        }
        return new Long(jLongValue);
    }
}
