/*
 * Coroutine body that extracts a thumbnail for the activity's filePath through ThumbnailExtractor
 * and returns it as the coroutine's result. invoke builds a fresh instance bound to the same
 * activity and runs it with Unit. invokeSuspend rethrows any failure handed in, then makes the
 * extraction call directly without suspending, so the call runs on the dispatcher the coroutine
 * was launched on.
 */
package app.videopreview;

import com.brisabex.offline.video.ui.preview.VideoPreviewActivity;

import app.video.ThumbnailExtractor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

public final class PreviewLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final VideoPreviewActivity activity;

    public PreviewLoadCoroutine(VideoPreviewActivity videoPreviewActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = videoPreviewActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PreviewLoadCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PreviewLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in on resume is thrown here, before any extraction.
        kotlin.ResultKt.throwOnFailure(obj);
        VideoPreviewActivity videoPreviewActivity = this.activity;
        return ThumbnailExtractor.extractThumbnail(videoPreviewActivity, videoPreviewActivity.filePath);
    }
}
