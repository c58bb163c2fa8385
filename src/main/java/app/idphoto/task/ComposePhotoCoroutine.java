/*
 * Suspending task for the ID photo editor that composes the photo for one index through
 * IdPhotoMatting and sizes it to the editor's current spec; its result is the finished bitmap, or
 * null when composing yields nothing.
 */
package app.idphoto.task;

import android.graphics.Bitmap;

import com.brisabex.offline.idphoto.matting.IdPhotoMatting;
import com.brisabex.offline.idphoto.ui.IdPhotoEditActivity;

import app.spec.Spec;

public final class ComposePhotoCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int idIndex;
    public final IdPhotoEditActivity activity;

    public ComposePhotoCoroutine(int idIndex, IdPhotoEditActivity activity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.idIndex = idIndex;
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ComposePhotoCoroutine(this.idIndex, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invocation builds a fresh copy bound to the given continuation and runs its body at
        // once.
        return ((ComposePhotoCoroutine) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Bitmap bitmap = IdPhotoMatting.INSTANCE.compose(this.idIndex);
        if (bitmap == null) {
            return null;
        }
        // Scale the composed photo to the spec's pixel size
        Spec spec = this.activity.spec;
        // extractThumbnail scales the image to cover the target and crops the centre, so the
        // result is exactly pxWidth by pxHeight even when the aspect ratio differs.
        return android.media.ThumbnailUtils.extractThumbnail(bitmap, spec.pxWidth, spec.pxHeight);
    }
}
