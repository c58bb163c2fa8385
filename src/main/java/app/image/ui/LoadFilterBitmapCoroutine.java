package app.image.ui;

import android.graphics.Bitmap;

import com.brisabex.offline.image.ui.image.ImageFilterActivity;

public final class LoadFilterBitmapCoroutine extends la.g_2 implements ra.p {
    public final ImageFilterActivity activity;

    public final Bitmap bitmap;

    public LoadFilterBitmapCoroutine(ImageFilterActivity activity, Bitmap bitmap, ja.e_2 completion) {
        // Holds the activity and bitmap so a fresh instance can be built for each continuation.
        super(completion);
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final ja.e_2 a(Object obj, ja.e_2 continuation) {
        ImageFilterActivity activity = this.activity;
        Bitmap bitmap = this.bitmap;
        return new LoadFilterBitmapCoroutine(activity, bitmap, continuation);
    }

    @Override
    public final Object g(Object p1, Object p2) {
        return ((LoadFilterBitmapCoroutine) a(p1, (ja.e_2) p2)).l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object obj) {
        // All the work is in the activity's static loadFilterBitmap. Its return value becomes this
        // coroutine's result.
        return ImageFilterActivity.loadFilterBitmap(activity, bitmap);
    }
}
