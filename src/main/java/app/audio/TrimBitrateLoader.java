/*
 * A coroutine block that finds the input file's bitrate in kilobits per second. create makes a new
 * instance bound to the same activity and item for each launch, and invoke builds one and runs it
 * at once. invokeSuspend never suspends, so the metadata read blocks whichever thread the
 * coroutine runs on.
 */
package app.audio;

import android.media.MediaMetadataRetriever;

import com.brisabex.offline.audio.ui.audio.AudioTrimActivity;

import java.util.List;

/**
 * Coroutine body that reads the bitrate of the item's input file and returns it divided by
 * 1000 as an int.
 */
public final class TrimBitrateLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AudioTrimActivity activity;
    public final ConvertFileItem item;

    public TrimBitrateLoader(AudioTrimActivity activity, ConvertFileItem item, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new TrimBitrateLoader(activity, item, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TrimBitrateLoader) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before the file is touched.
        kotlin.ResultKt.throwOnFailure(result);
        // The path comes from the item given at construction. The value passed to invoke is not
        // used.
        String inputPath = item.inputPath;
        List formats = AudioTrimActivity.FORMATS;
        activity.getClass();
        int kbps = 0;
        // Any exception while opening or reading the file yields 0 instead of failing the
        // coroutine.
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(inputPath);
            String bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            // Missing or non-integer metadata gives 0. Integer division truncates, so 65432 gives
            // 65.
            int parsed = 0;
            if (bitrate != null) {
                Integer intOrNull = kotlin.text.StringsKt.toIntOrNull(bitrate);
                parsed = intOrNull != null ? intOrNull.intValue() : 0;
            }
            retriever.release();
            kbps = parsed / 1000;
        } catch (Exception ex) {
            // Bitrate unavailable; 0 is returned
        }
        // The int becomes the coroutine's boxed result. A caller cannot tell 0 from a failure
        // apart from a real bitrate below 1000 bits per second, which also divides to 0.
        return kbps;
    }
}
