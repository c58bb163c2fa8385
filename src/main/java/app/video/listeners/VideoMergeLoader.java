package app.video.listeners;

import com.brisabex.offline.video.ui.video.VideoMergeActivity;

import app.video.ThumbnailExtractor;

/** Suspend block that extracts the thumbnail of a merge input. */
public final class VideoMergeLoader extends la.g_2 implements ra.p {
    public final VideoMergeActivity activity;
    public final String path;

    public VideoMergeLoader(VideoMergeActivity activity, String path, ja.e_2 completion) {
        super(completion);
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final ja.e_2 a(Object obj, ja.e_2 completion) {
        // Each completion gets its own instance that shares the same activity and path.
        return new VideoMergeLoader(this.activity, this.path, completion);
    }

    @Override
    public final Object g(Object p1, Object p2) {
        // A fresh instance is created and its body is run directly.
        return ((VideoMergeLoader) a(p1, (ja.e_2) p2)).l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object obj) {
        // The extraction runs on every invocation, and its return value is the block's result.
        return ThumbnailExtractor.extractThumbnail(this.activity, this.path);
    }
}
