/*
 * Wraps a call to ImageFilterActivity.selectedFilter for one bitmap as a two-argument coroutine
 * body, so a coroutine builder can start it with the activity and bitmap captured at construction.
 */
package app.image.ui;

import android.graphics.Bitmap;

import com.brisabex.offline.image.ui.image.ImageFilterActivity;

public final class ImageFilterBitmapTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ImageFilterActivity activity;
    public final Bitmap bitmap;

    public ImageFilterBitmapTask( ImageFilterActivity activity, Bitmap bitmap, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final kotlin.coroutines.Continuation create( Object value, kotlin.coroutines.Continuation continuation) {
        // Each start gets a fresh instance with the same activity and bitmap, bound to the new
        // continuation.
        return new ImageFilterBitmapTask(this.activity, this.bitmap, continuation);
    }

    @Override
    public final Object invoke( Object scope, Object continuation) {
        return ((ImageFilterBitmapTask) create( (kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend( kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend( Object result) {
        // Nothing here suspends, so the filter runs to completion on whatever dispatcher started
        // the coroutine and its return value becomes the coroutine result; the incoming result is
        // ignored.
        return ImageFilterActivity.selectedFilter(this.activity, this.bitmap);
    }
}
