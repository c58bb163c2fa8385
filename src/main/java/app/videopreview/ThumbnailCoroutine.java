package app.videopreview;

import functions.Function2;
import scope.CoroutineScope;
import coroutines.Continuation;
import continuations.SuspendBlock;
import core.Unit;
import intrinsics.CoroutineSingletons;
import runtime.RuntimeHelpers;

import app.video.ThumbnailExtractor;

/**
 * Coroutine body that extracts a thumbnail for path using the controller's context. create()
 * builds a fresh instance with the same controller and path.
 */
public final class ThumbnailCoroutine extends SuspendBlock implements Function2 {

    public final VideoPreviewController controller;

    public final String path;

    public ThumbnailCoroutine(VideoPreviewController videoPreviewController, String str, Continuation continuation) {
        super(continuation);
        this.controller = videoPreviewController;
        this.path = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ThumbnailCoroutine(this.controller, this.path, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ThumbnailCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        RuntimeHelpers.throwOnFailure(obj);
        // throwOnFailure rethrows a failed resume result first. The extractor's return value
        // becomes the coroutine result.
        return ThumbnailExtractor.extractThumbnail(this.controller.context, this.path);
    }
}
