/*
 * Written as a suspend lambda. invoke makes a fresh copy through create and runs its
 * invokeSuspend. That step loads a bitmap with ThumbnailCoroutine on the IO dispatcher, then, back
 * on the launching dispatcher, puts it in the controller's thumbnailFallback view and makes that
 * view visible. label records whether the load has begun, so the resumed call goes straight to
 * showing the result.
 */
package app.videopreview;

import android.graphics.Bitmap;
import android.widget.ImageView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * Reads the video's thumbnail off the main thread (ThumbnailCoroutine on the IO dispatcher) and
 * shows it in the fallback image, which covers the preview until playback starts and stays as
 * the only picture of a format that cannot be played.
 */
public final class LoadVideoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoPreviewController controller;
    public final boolean supported;
    public final String path;
    /**
     * Resume point: 0 before the first run, 1 after the IO load has started.
     */
    public int label;

    public LoadVideoCoroutine(VideoPreviewController controller, boolean supported, String path, Continuation continuation) {
        // 2 is the arity: a scope plus a continuation.
        super(2, continuation);
        this.controller = controller;
        this.supported = supported;
        this.path = path;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch runs on its own copy carrying the same controller, flag and path.
        return new LoadVideoCoroutine(this.controller, this.supported, this.path, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadVideoCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before suspending, so the resume after the load lands in case 1.
                this.label = 1;
                result = BuildersKt.withContext(Dispatchers.getIO(), new ThumbnailCoroutine(this.controller, this.path, null), this);
                // If the load suspends, invokeSuspend is called again later with the bitmap as
                // result.
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // A failure from the thumbnail load is rethrown, so nothing is shown for it.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // The view is read after the load returns, and it may be null.
        ImageView thumbnail = this.controller.views.thumbnailFallback;
        // Showing needs both a bitmap and a view. If either is missing, nothing changes, and the
        // fallback keeps its previous image and visibility.
        if (result != null && thumbnail != null) {
            thumbnail.setImageBitmap((Bitmap) result);
            // 0 is View.VISIBLE.
            thumbnail.setVisibility(0);
        }
        return Unit.INSTANCE;
    }
}
