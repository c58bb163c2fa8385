/*
 * A coroutine body that calls ImageFilterActivity.loadFilterBitmap with the activity and bitmap it
 * was built with, and returns that call's result. create copies both fields into a new instance
 * bound to the given continuation. invoke runs that new instance straight through invokeSuspend,
 * which ignores its argument.
 */
package app.image.ui;

import android.graphics.Bitmap;

import com.brisabex.offline.image.ui.image.ImageFilterActivity;

public final class LoadFilterBitmapCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ImageFilterActivity activity;

    public final Bitmap bitmap;

    public LoadFilterBitmapCoroutine(ImageFilterActivity activity, Bitmap bitmap, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ImageFilterActivity activity = this.activity;
        Bitmap bitmap = this.bitmap;
        return new LoadFilterBitmapCoroutine(activity, bitmap, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoadFilterBitmapCoroutine) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // No continuation is passed on, so nothing here can suspend, and the call finishes in one
        // step on the dispatcher the caller chose.
        return ImageFilterActivity.loadFilterBitmap(activity, bitmap);
    }
}
