/*
 * Runs the thumbnail-loading call as a coroutine body. The scope calls invoke, which builds a
 * fresh copy through create and runs invokeSuspend. invokeSuspend hands the activity, path and
 * duration to loadVideoList, with itself as the continuation.
 */
package app.gif.ui;

import com.brisabex.offline.gif.ui.gif.VideoToGifActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The video-to-GIF screen's thumbnail job, launched on its lifecycle scope: runs loadVideoList
 * (VideoListLoader.kt) for the loaded video.
 */
public final class VideoListLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoToGifActivity activity;
    public final String path;
    public final long durationMs;
    public int label;

    public VideoListLoader(VideoToGifActivity activity, String path, long durationMs, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.path = path;
        this.durationMs = durationMs;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VideoListLoader(activity, path, durationMs, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VideoListLoader) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Label 0 marks the first run. Setting label to 1 before the call means a resume after
        // suspension goes straight to returning Unit and does not load again.
        if (label == 0) {
            label = 1;
            Object done = VideoListLoaderKt.loadVideoList(activity, path, durationMs, this);
            // When loadVideoList suspends, the marker goes back so the caller waits. Any other
            // value it returns is not used.
            if (done == CoroutineSingletons.COROUTINE_SUSPENDED) return done;
        }
        return Unit.INSTANCE;
    }
}
