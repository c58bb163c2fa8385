/*
 * Suspending task that saves an ID photo to the gallery and returns whether the save succeeded as
 * a Boolean.
 */
package app.idphoto.task;

import android.graphics.Bitmap;

import com.brisabex.offline.idphoto.ui.IdPhotoEditActivity;
import com.ralvonia.decompressionking.R;

public final class SaveImageCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Selects between saving the bitmap as is at quality 100 and saving a watermarked copy at
     * quality 75.
     */
    public final boolean highQuality;
    public final IdPhotoEditActivity activity;
    public final Bitmap bitmap;

    public SaveImageCoroutine(boolean highQuality, IdPhotoEditActivity activity, Bitmap bitmap, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.highQuality = highQuality;
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new SaveImageCoroutine(this.highQuality, this.activity, this.bitmap, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SaveImageCoroutine) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Without the flag the photo is saved watermarked and at a lower quality
        return this.highQuality ? Boolean.valueOf(util.CollectionUtils.saveBitmapToGallery(this.activity, this.bitmap, 100)) : Boolean.valueOf(util.CollectionUtils.saveBitmapToGallery(this.activity, util.CollectionUtils.drawWatermark(this.bitmap, this.activity.getString(R.string.idphoto_watermark)), 75));
    }
}
