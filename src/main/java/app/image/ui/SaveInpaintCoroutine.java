/*
 * Writes the given bitmap to a new PNG in the app cache through SavePngCoroutine, then starts
 * ImageProcessingActivity with that file's path and the remove-watermark tool id. The whole body
 * runs in one invokeSuspend call without suspending, so the write happens on the thread that
 * launched it. An IOException ends the body with a toast and no navigation.
 */
package app.image.ui;

import android.content.Intent;
import android.graphics.Bitmap;

import com.brisabex.offline.image.ui.image.ImageRemoveWatermarkActivity;
import com.brisabex.offline.image.ui.result.ImageProcessingActivity;

import java.io.File;

/**
 * Saves the remove-watermark screen's picture as a PNG in the cache and hands it to
 * ImageProcessingActivity, as the other image tools hand on their pictures.
 */
public final class SaveInpaintCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ImageRemoveWatermarkActivity activity;
    public final Bitmap bitmap;

    public SaveInpaintCoroutine(ImageRemoveWatermarkActivity activity, Bitmap bitmap, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new SaveInpaintCoroutine(activity, bitmap, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SaveInpaintCoroutine) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The current time in milliseconds goes into the name, so repeated saves normally get
        // different files.
        File file = new File(activity.getCacheDir(), "inpaint_" + System.currentTimeMillis() + ".png");
        try {
            new SavePngCoroutine(file, bitmap, null).invokeSuspend(kotlin.Unit.INSTANCE);
        } catch (Exception e) {
            // SavePngCoroutine rethrows the stream's IOException unchecked; anything else goes on.
            if (!(e instanceof java.io.IOException)) throw e;
            // The toast shows the exception's message, or a fixed fallback text when the message
            // is null.
            activity.showToast(e.getMessage() == null ? "Unknown error" : e.getMessage());
            return kotlin.Unit.INSTANCE;
        }
        // The extras give the processing screen the source tool, the file to read, and PNG as both
        // format and extension.
        Intent intent = new Intent(activity, ImageProcessingActivity.class);
        intent.putExtra("tool_id", "image_remove_watermark");
        intent.putExtra("input_path", file.getAbsolutePath());
        intent.putExtra("output_format", "png");
        intent.putExtra("output_ext", "png");
        activity.startActivity(intent);
        return kotlin.Unit.INSTANCE;
    }
}
