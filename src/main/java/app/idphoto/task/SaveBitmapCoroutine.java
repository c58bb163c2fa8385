package app.idphoto.task;

import android.graphics.Bitmap;

import com.brisabex.offline.idphoto.ui.IdPhotoPlateActivity;
import com.ralvonia.decompressionking.R;

import util.CollectionUtils;

/**
 * Coroutine body that writes a bitmap to the gallery and yields the save's boolean result.
 */
public final class SaveBitmapCoroutine extends la.g_2 implements ra.p {
    public final Bitmap bitmap;
    public final boolean noWatermark;
    public final IdPhotoPlateActivity activity;

    public SaveBitmapCoroutine(boolean z, IdPhotoPlateActivity idPhotoPlateActivity, Bitmap bitmap, ja.e_2 continuation) {
        super(continuation);
        this.noWatermark = z;
        this.activity = idPhotoPlateActivity;
        this.bitmap = bitmap;
    }

    @Override
    public final ja.e_2 a(Object obj, ja.e_2 continuation) {
        // Each new continuation gets a fresh instance carrying the same flag, activity and bitmap.
        IdPhotoPlateActivity idPhotoPlateActivity = this.activity;
        Bitmap bitmap = this.bitmap;
        return new SaveBitmapCoroutine(this.noWatermark, idPhotoPlateActivity, bitmap, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((SaveBitmapCoroutine) a((za.r_2) obj, (ja.e_2) obj2)).l(kotlin.Unit.INSTANCE);
    }

    // Saves the bitmap at quality 100, or watermarked at quality 75
    @Override
    public final Object l(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        if (!this.noWatermark) {
            IdPhotoPlateActivity idPhotoPlateActivity = this.activity;
            // The watermark text comes from a string resource, so it can differ by locale.
            String string = idPhotoPlateActivity.getString(R.string.idphoto_watermark);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // The lower quality of 75 applies only to the watermarked copy.
            return Boolean.valueOf(CollectionUtils.saveBitmapToGallery(idPhotoPlateActivity, za.t_2.h(this.bitmap, string), 75));
        }
        return Boolean.valueOf(CollectionUtils.saveBitmapToGallery(this.activity, this.bitmap, 100));
    }
}
