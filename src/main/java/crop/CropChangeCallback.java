/*
 * Adapts the overlay's four-argument Kotlin callback to the crop and trim screen. invoke unboxes
 * each argument from a Number to a float and passes them, in order, to onCropChanged, which writes
 * the screen's four crop fields and refreshes its size text.
 */
package crop;

import com.brisabex.offline.gif.ui.gif.GifCropTrimActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

/**
 * The crop overlay's listener on the crop and trim screen: keeps the crop frame as fractions of
 * the GIF (left, top, right, bottom), marks the crop as changed and shows the crop size they give.
 */
public final class CropChangeCallback extends Lambda implements Function4 {
    public final GifCropTrimActivity activity;
    public final int kind;

    public CropChangeCallback(GifCropTrimActivity activity, int kind) {
        // 4 is the arity of the Kotlin lambda.
        super(4);
        this.activity = activity;
        this.kind = kind;
    }

    public final void onCropChanged(float left, float top, float right, float bottom) {
        activity.cropLeft = left;
        activity.cropTop = top;
        activity.cropRight = right;
        activity.cropBottom = bottom;
        // A moved frame is what the export sends as has_crop.
        activity.hasPendingChange = true;
        activity.updateCropSizeText();
    }

    @Override
    public final Object invoke(Object left, Object top, Object right, Object bottom) {
        // An argument that is not a Number throws ClassCastException here.
        onCropChanged(((Number) left).floatValue(), ((Number) top).floatValue(), ((Number) right).floatValue(), ((Number) bottom).floatValue());
        return Unit.INSTANCE;
    }
}
