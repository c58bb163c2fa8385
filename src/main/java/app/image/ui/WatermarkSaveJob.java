/*
 * Runs watermarkSaveJob from WatermarkSaveJobKt as a coroutine body. invoke builds a new instance
 * through create, and invokeSuspend calls the job with the activity, the bitmap captured at
 * creation and itself as the continuation.
 */
package app.image.ui;

import android.graphics.Bitmap;

import com.brisabex.offline.image.ui.image.ImageWatermarkActivity;

/**
 * The coroutine body that ImageWatermarkActivity.applyWatermark launches: runs the screen's
 * watermarkSaveJob (render, PNG write, processing screen) for the picture read at the tap.
 */
public final class WatermarkSaveJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ImageWatermarkActivity activity;
    public final Bitmap sourceBitmap;
    public int label;

    public WatermarkSaveJob(ImageWatermarkActivity activity, Bitmap sourceBitmap, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.sourceBitmap = sourceBitmap;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new WatermarkSaveJob(activity, sourceBitmap, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((WatermarkSaveJob) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The first run sets label to 1 before the call, so a resume after suspension returns Unit
        // without running the job again.
        if (label == 0) {
            label = 1;
            Object r = WatermarkSaveJobKt.watermarkSaveJob(activity, sourceBitmap, this);
            // The suspension marker goes back to the caller; any other value the job returns is
            // dropped.
            if (r == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) return r;
        }
        return kotlin.Unit.INSTANCE;
    }
}
