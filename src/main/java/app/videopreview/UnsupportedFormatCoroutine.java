/*
 * Written as a suspend lambda. invoke makes a fresh copy through create and runs its
 * invokeSuspend. That step loads a bitmap with PreviewLoadCoroutine on the IO dispatcher, then,
 * back on the launching dispatcher, shows it in the activity binding's thumbnailFallback and makes
 * that view visible. label marks whether the load has begun, so the resumed call goes straight to
 * showing the result.
 */
package app.videopreview;

import android.graphics.Bitmap;

import app.binding.editor.VideoPreviewBinding;

import com.brisabex.offline.video.ui.preview.VideoPreviewActivity;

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
 * For a file the preview can't play: reads its thumbnail off the main thread (PreviewLoadCoroutine
 * on IO) and shows it in place of the video.
 */
public final class UnsupportedFormatCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoPreviewActivity activity;
    /**
     * Resume point: 0 before the first run, 1 after the IO load has started.
     */
    public int label;

    public UnsupportedFormatCoroutine(VideoPreviewActivity activity, Continuation continuation) {
        // 2 is the arity: a scope plus a continuation.
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch runs on its own copy for the same activity.
        return new UnsupportedFormatCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UnsupportedFormatCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before suspending, so the resume after the load lands in case 1.
                this.label = 1;
                result = BuildersKt.withContext(Dispatchers.getIO(), new PreviewLoadCoroutine(this.activity, null), this);
                // If the load suspends, invokeSuspend is called again later with the bitmap as
                // result.
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // A failure from the load is rethrown, so the fallback is not shown for it.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // A null bitmap leaves the fallback image and its visibility unchanged.
        if (result != null) {
            // The binding is fetched after the load and cast to VideoPreviewBinding. Its
            // thumbnailFallback is used without a null check.
            VideoPreviewBinding binding = (VideoPreviewBinding) this.activity.getBinding();
            binding.thumbnailFallback.setImageBitmap((Bitmap) result);
            // 0 is View.VISIBLE.
            binding.thumbnailFallback.setVisibility(0);
        }
        return Unit.INSTANCE;
    }
}
