/*
 * Written as a suspend lambda that takes a scope and a continuation. invoke makes a fresh copy
 * through create and runs its invokeSuspend. That step switches to the IO dispatcher with
 * VideoMergeLoader, then resumes on the launching dispatcher to set the bitmap, so the ImageView
 * is touched only after the load has returned.
 */
package app.video.listeners;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.brisabex.offline.video.ui.video.VideoMergeActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/** Loads a merge input's thumbnail off the main thread (VideoMergeLoader on IO) into its row's image. */
public final class PreviewLoadJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImageView thumbView;
    public final VideoMergeActivity activity;
    public final String path;
    /**
     * Resume point of the state machine: 0 before the first run, 1 once the IO load has started.
     */
    public int label;

    public PreviewLoadJob(ImageView thumbView, VideoMergeActivity activity, String path, Continuation continuation) {
        // 2 is the arity: a scope plus a continuation.
        super(2, continuation);
        this.thumbView = thumbView;
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets its own instance, so one run's label never affects another run.
        return new PreviewLoadJob(this.thumbView, this.activity, this.path, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PreviewLoadJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                // Rethrows if the starting value carries a failure.
                ResultKt.throwOnFailure(result);
                // Set before suspending, so that the resume after the load lands in case 1.
                this.label = 1;
                result = BuildersKt.withContext(Dispatchers.getIO(), new VideoMergeLoader(this.activity, this.path, null), this);
                // If the load suspends, invokeSuspend is called again later with the bitmap as
                // result.
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // A failure thrown by the loader is rethrown here, so a failed load never reaches
                // the image.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // A null bitmap leaves the row's current image in place.
        if (result != null) {
            this.thumbView.setImageBitmap((Bitmap) result);
        }
        return Unit.INSTANCE;
    }
}
