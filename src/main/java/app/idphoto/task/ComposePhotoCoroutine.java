package app.idphoto.task;

import android.graphics.Bitmap;

import com.brisabex.offline.idphoto.matting.IdPhotoMatting;
import com.brisabex.offline.idphoto.ui.IdPhotoEditActivity;

import app.spec.Spec;

/**
 * Composes the photo for idIndex and scales it to the spec size. The result is null when composing
 * yields nothing.
 */
public final class ComposePhotoCoroutine extends la.g_2 implements ra.p {
    public final int idIndex;
    public final IdPhotoEditActivity activity;

    public ComposePhotoCoroutine(int idIndex, IdPhotoEditActivity activity, ja.e_2 continuation) {
        super(continuation);
        this.idIndex = idIndex;
        this.activity = activity;
    }

    @Override
    public final ja.e_2 a(Object value, ja.e_2 continuation) {
        return new ComposePhotoCoroutine(this.idIndex, this.activity, continuation);
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        return ((ComposePhotoCoroutine) a(scope, (ja.e_2) continuation)).l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object result) {
        Bitmap bitmap = IdPhotoMatting.INSTANCE.compose(this.idIndex);
        if (bitmap == null) {
            // A null compose result is passed on unscaled as null; the caller must handle it.
            return null;
        }
        // Scale the composed photo to the spec's pixel size
        Spec spec = this.activity.spec;
        return com.bumptech.glide.d_2.r0(bitmap, spec.pxWidth, spec.pxHeight);
    }
}
