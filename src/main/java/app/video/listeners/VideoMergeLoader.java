/*
 * Wraps ThumbnailExtractor.extractThumbnail for one input path as a two-argument suspend lambda
 * bound to the merge activity.
 */
package app.video.listeners;

import com.brisabex.offline.video.ui.video.VideoMergeActivity;

import app.video.ThumbnailExtractor;

/** Suspend block that extracts the thumbnail of a merge input. */
public final class VideoMergeLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final VideoMergeActivity activity;
    public final String path;

    public VideoMergeLoader(VideoMergeActivity activity, String path, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        // Each run gets a fresh instance that carries the same activity and path but the new
        // completion.
        return new VideoMergeLoader(this.activity, this.path, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((VideoMergeLoader) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The extractor is called as a plain method with no suspension point, so the whole
        // extraction runs within this single resume and its result becomes the lambda's result;
        // the incoming argument is ignored.
        return ThumbnailExtractor.extractThumbnail(this.activity, this.path);
    }
}
