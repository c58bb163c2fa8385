/*
 * Coroutine body that extracts a thumbnail for a given path using the controller's context and
 * returns it as the coroutine's result. create copies the controller and path into a new instance,
 * and invoke runs that instance with Unit. invokeSuspend rethrows a failed Result and otherwise
 * calls ThumbnailExtractor directly, with no suspension point of its own.
 */
package app.videopreview;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

import app.video.ThumbnailExtractor;

public final class ThumbnailCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final VideoPreviewController controller;

    public final String path;

    public ThumbnailCoroutine(VideoPreviewController videoPreviewController, String str, Continuation continuation) {
        super(2, continuation);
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
        // A failed Result passed in on resume is thrown here, before any extraction.
        kotlin.ResultKt.throwOnFailure(obj);
        return ThumbnailExtractor.extractThumbnail(this.controller.context, this.path);
    }
}
