package app.image.ui;

import android.graphics.Bitmap;

import com.brisabex.offline.image.ui.image.ImageFilterActivity;

/**
 * A coroutine body that applies the activity's selected filter to the given bitmap and returns its
 * result.
 */
public final class ImageFilterBitmapTask extends la.g_2 implements ra.p {
    public final ImageFilterActivity activity;
    public final Bitmap bitmap;

    public ImageFilterBitmapTask( ImageFilterActivity activity, Bitmap bitmap, ja.e_2 continuation) {
        super( continuation);
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final ja.e_2 a( Object value, ja.e_2 continuation) {
        // Each start gets a new instance bound to the same activity and bitmap.
        return new ImageFilterBitmapTask(this.activity, this.bitmap, continuation);
    }

    @Override
    public final Object g( Object scope, Object continuation) {
        return ((ImageFilterBitmapTask) a( (za.r_2) scope, (ja.e_2) continuation)).l( kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l( Object result) {
        // The incoming result argument is not used.
        return ImageFilterActivity.selectedFilter(this.activity, this.bitmap);
    }
}
