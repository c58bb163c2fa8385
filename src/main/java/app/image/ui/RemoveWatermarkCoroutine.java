/*
 * Runs the watermark fill as a two-step state machine keyed by label. Step 0 starts
 * WatermarkMaskInpaintTask on Dispatchers.Default through withContext and returns the suspension
 * marker if it suspends. Step 1 takes the task's result on resume. Both paths then meet to update
 * the screen: with the filled bitmap on success, or, on null, by only restoring the buttons.
 */
package app.image.ui;

import android.graphics.Bitmap;

import app.ui.binding.ImageRemoveWatermarkBinding;
import com.brisabex.offline.image.ui.image.ImageRemoveWatermarkActivity;
import com.ralvonia.decompressionking.R;

/**
 * The fill started by the remove-watermark screen: WatermarkMaskInpaintTask runs on the default
 * dispatcher, then the filled picture becomes the screen's picture (its marks cleared), and with
 * navigateOnSuccess it is saved and handed on at once.
 */
public final class RemoveWatermarkCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Bitmap mask;
    public final ImageRemoveWatermarkActivity activity;
    public final boolean navigateOnSuccess;
    public final Bitmap source;
    int label;

    public RemoveWatermarkCoroutine(Bitmap mask, ImageRemoveWatermarkActivity activity, boolean navigateOnSuccess, Bitmap source, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.mask = mask;
        this.activity = activity;
        this.navigateOnSuccess = navigateOnSuccess;
        this.source = source;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new RemoveWatermarkCoroutine(mask, activity, navigateOnSuccess, source, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RemoveWatermarkCoroutine) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                kotlin.ResultKt.throwOnFailure(result);
                label = 1;
                // label is set to 1 before the call, so a resume enters case 1 with the task's
                // result. withContext returns the rest of the body to the caller's dispatcher.
                result = kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getDefault(), new WatermarkMaskInpaintTask(source, mask, null), this);
                if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                break;
            case 1:
                // A failure from the task is rethrown here.
                kotlin.ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        Bitmap filled = (Bitmap) result;
        ImageRemoveWatermarkBinding binding = activity.getBinding();
        // The inpaint button is restored before the null check, so it comes back in both outcomes.
        binding.btnInpaint.setText("去除水印");
        binding.btnInpaint.setEnabled(true);
        // A null result keeps the previous processedBitmap, so Generate stays enabled only if a
        // processed bitmap already exists.
        if (filled == null) {
            binding.btnGenerate.setEnabled(activity.processedBitmap != null);
            return kotlin.Unit.INSTANCE;
        }
        activity.processedBitmap = filled;
        binding.maskPaintView.setBaseBitmap(filled);
        binding.btnGenerate.setEnabled(true);
        // With navigateOnSuccess, the same bitmap now shown in the mask view goes straight to
        // saveResult.
        if (navigateOnSuccess) {
            activity.saveResult(filled);
        }
        return kotlin.Unit.INSTANCE;
    }
}
