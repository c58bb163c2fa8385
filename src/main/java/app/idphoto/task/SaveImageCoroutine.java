package app.idphoto.task;

import android.graphics.Bitmap;

import com.brisabex.offline.idphoto.ui.IdPhotoEditActivity;
import com.ralvonia.decompressionking.R;

/**
 * Coroutine body that saves the bitmap and returns the Boolean result of k9.p.I1.
 */
public final class SaveImageCoroutine extends la.g_2 implements ra.p {
    public final boolean highQuality;
    public final IdPhotoEditActivity activity;
    public final Bitmap bitmap;

    public SaveImageCoroutine(boolean highQuality, IdPhotoEditActivity activity, Bitmap bitmap, ja.e_2 continuation) {
        super(continuation);
        this.highQuality = highQuality;
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final ja.e_2 a(Object value, ja.e_2 continuation) {
        // Each continuation gets a new instance carrying the same quality flag, activity and
        // bitmap.
        return new SaveImageCoroutine(this.highQuality, this.activity, this.bitmap, continuation);
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        // Builds a fresh instance and runs its body directly with unit as the result.
        return ((SaveImageCoroutine) a(scope, (ja.e_2) continuation)).l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object result) {
        // Without the flag the photo is saved watermarked and at a lower quality
        return this.highQuality ? Boolean.valueOf(k9.p.I1(this.activity, this.bitmap, 100)) : Boolean.valueOf(k9.p.I1(this.activity, za.t_2.h(this.bitmap, this.activity.getString(R.string.idphoto_watermark)), 75));
    }
}
