/*
 * Coroutine body that writes a bitmap from IdPhotoPlateActivity into the gallery and returns the
 * result of saveBitmapToGallery as a Boolean. When noWatermark is false, it first draws the
 * localized idphoto_watermark text onto the image through CollectionUtils.drawWatermark. It does
 * no suspending work itself.
 */
package app.idphoto.task;

import android.graphics.Bitmap;

import com.brisabex.offline.idphoto.ui.IdPhotoPlateActivity;
import com.ralvonia.decompressionking.R;

import util.CollectionUtils;

public final class SaveBitmapCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Bitmap bitmap;
    /**
     * Picks the branch; true saves the bitmap as given.
     */
    public final boolean noWatermark;
    public final IdPhotoPlateActivity activity;

    public SaveBitmapCoroutine(boolean z, IdPhotoPlateActivity idPhotoPlateActivity, Bitmap bitmap, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.noWatermark = z;
        this.activity = idPhotoPlateActivity;
        this.bitmap = bitmap;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        IdPhotoPlateActivity idPhotoPlateActivity = this.activity;
        Bitmap bitmap = this.bitmap;
        // The receiver argument is dropped; only the captured flag, activity and bitmap carry
        // over.
        return new SaveBitmapCoroutine(this.noWatermark, idPhotoPlateActivity, bitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveBitmapCoroutine) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    // Saves the bitmap at quality 100, or watermarked at quality 75
    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        if (!this.noWatermark) {
            IdPhotoPlateActivity idPhotoPlateActivity = this.activity;
            // The watermark text is read from resources when the coroutine runs, so it follows the
            // app's current locale.
            String string = idPhotoPlateActivity.getString(R.string.idphoto_watermark);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return Boolean.valueOf(CollectionUtils.saveBitmapToGallery(idPhotoPlateActivity, CollectionUtils.drawWatermark(this.bitmap, string), 75));
        }
        return Boolean.valueOf(CollectionUtils.saveBitmapToGallery(this.activity, this.bitmap, 100));
    }
}
