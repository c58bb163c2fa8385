package app.audio;

import android.media.MediaMetadataRetriever;

import com.brisabex.offline.audio.ui.audio.AudioCompressActivity;

import java.util.List;

import app.continuation.ResumeHandle;
import app.core.NoValue;
import app.coroutine.CoroutineBlock;
import app.functions.BinaryFunction;
import app.scope.TaskScope;

/**
 * Coroutine body that reads an audio file's duration in milliseconds from its metadata.
 */
public final class DurationReader extends CoroutineBlock implements BinaryFunction {
    public final AudioCompressActivity activity;
    public final String path;

    public DurationReader(AudioCompressActivity audioCompressActivity, String str, ResumeHandle continuation) {
        super(continuation);
        this.activity = audioCompressActivity;
        this.path = str;
    }

    @Override
    public final ResumeHandle create(Object obj, ResumeHandle continuation) {
        return new DurationReader(this.activity, this.path, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DurationReader) create((TaskScope) obj, (ResumeHandle) obj2)).invokeSuspend(NoValue.INSTANCE);
    }

    /**
     * Always returns a Long and never throws for a bad file. Missing metadata, non-numeric
     * metadata or any failure to open the file all give 0.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        String path = this.path;
        List list = AudioCompressActivity.FORMATS;
        long duration = 0L;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            long longValue;
            try {
                retriever.setDataSource(path);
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
                // The retriever is closed even when reading throws. The Throwable is then passed
                // to the outer catch, which turns an Exception into 0.
                kotlin.io.CloseableKt.closeFinally(retriever, t);
                throw t;
            }
            kotlin.io.CloseableKt.closeFinally(retriever, null);
            duration = longValue;
        } catch (Exception e) {
            // An unreadable file counts as zero duration.
        }
        return Long.valueOf(duration);
    }
}
