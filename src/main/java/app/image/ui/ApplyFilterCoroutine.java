/*
 * Runs the apply step as a coroutine body. invoke builds a fresh instance through create and runs
 * invokeSuspend, which renders through ImageFilterActivity.loadFilterBitmap, stores the result and
 * shows it. The body never suspends, so everything happens in one pass on the thread that started
 * the coroutine.
 */
package app.image.ui;

import android.graphics.Bitmap;

import app.ui.binding.FilterBinding;
import com.brisabex.offline.image.ui.image.ImageFilterActivity;

/**
 * The apply button's coroutine body: renders the full-size picture with the screen's filter,
 * adjustments and transform, keeps it as the result and shows it.
 */
public final class ApplyFilterCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ImageFilterActivity activity;
    public final Bitmap bitmap;

    public ApplyFilterCoroutine(ImageFilterActivity activity, Bitmap bitmap, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ApplyFilterCoroutine(this.activity, this.bitmap, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ApplyFilterCoroutine) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Storing and showing come after rendering, so if loadFilterBitmap throws, resultBitmap
        // and the preview stay unchanged.
        Bitmap rendered = ImageFilterActivity.loadFilterBitmap(this.activity, this.bitmap);
        this.activity.resultBitmap = rendered;
        ((FilterBinding) this.activity.getBinding()).previewImage.setImageBitmap(rendered);
        return kotlin.Unit.INSTANCE;
    }
}
