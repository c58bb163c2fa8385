/*
 * Turns one slider's integer value into one adjustment field on ImageColorAdjustActivity and then
 * asks the activity to refresh its preview. Each instance is a one-argument Kotlin function tied
 * to an activity and to a kind code fixed at construction. invoke unboxes the argument and passes
 * it to setValue, which uses the kind to pick the field. Kinds 0 to 11 write blur, vignette, fade,
 * brightness, noise, highlights, shadows, contrast, saturation, vibrance, temperature and tint,
 * and any other kind writes sharpen.
 */
package app.image.ui;

import com.brisabex.offline.image.ui.image.ImageColorAdjustActivity;

public final class ColorAdjustSetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final ImageColorAdjustActivity activity;

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                setValue(((Number) obj).intValue());
                return result;
            case 1:
                setValue(((Number) obj).intValue());
                return result;
            case 2:
                setValue(((Number) obj).intValue());
                return result;
            case 3:
                setValue(((Number) obj).intValue());
                return result;
            case 4:
                setValue(((Number) obj).intValue());
                return result;
            case 5:
                setValue(((Number) obj).intValue());
                return result;
            case 6:
                setValue(((Number) obj).intValue());
                return result;
            case 7:
                setValue(((Number) obj).intValue());
                return result;
            case 8:
                setValue(((Number) obj).intValue());
                return result;
            case 9:
                setValue(((Number) obj).intValue());
                return result;
            case 10:
                setValue(((Number) obj).intValue());
                return result;
            case 11:
                setValue(((Number) obj).intValue());
                return result;
            default:
                setValue(((Number) obj).intValue());
                return result;
        }
    }

    public ColorAdjustSetter(ImageColorAdjustActivity imageColorAdjustActivity, int i) {
        // Declares arity 1 to the Kotlin Lambda base, matching the single argument of Function1.
        super(1);
        this.kind = i;
        this.activity = imageColorAdjustActivity;
    }

    /**
     * The field is written before previewAdjustments is called, so the refresh already sees the
     * new value.
     */
    public final void setValue(int i) {
        ImageColorAdjustActivity imageColorAdjustActivity = this.activity;
        switch (this.kind) {
            case 0:
                imageColorAdjustActivity.blur = i;
                imageColorAdjustActivity.previewAdjustments();
                return;
            case 1:
                imageColorAdjustActivity.vignette = i;
                imageColorAdjustActivity.previewAdjustments();
                return;
            case 2:
                imageColorAdjustActivity.fade = i;
                imageColorAdjustActivity.previewAdjustments();
                return;
            case 3:
                imageColorAdjustActivity.brightness = i;
                imageColorAdjustActivity.previewAdjustments();
                return;
            case 4:
                imageColorAdjustActivity.noise = i;
                imageColorAdjustActivity.previewAdjustments();
                return;
            case 5:
                imageColorAdjustActivity.highlights = i;
                imageColorAdjustActivity.previewAdjustments();
                return;
            case 6:
                imageColorAdjustActivity.shadows = i;
                imageColorAdjustActivity.previewAdjustments();
                return;
            case 7:
                imageColorAdjustActivity.contrast = i;
                imageColorAdjustActivity.previewAdjustments();
                return;
            case 8:
                imageColorAdjustActivity.saturation = i;
                imageColorAdjustActivity.previewAdjustments();
                return;
            case 9:
                imageColorAdjustActivity.vibrance = i;
                imageColorAdjustActivity.previewAdjustments();
                return;
            case 10:
                imageColorAdjustActivity.temperature = i;
                imageColorAdjustActivity.previewAdjustments();
                return;
            case 11:
                imageColorAdjustActivity.tint = i;
                imageColorAdjustActivity.previewAdjustments();
                return;
            // Any kind outside 0 to 11, negatives included, lands here and sets sharpen.
            default:
                imageColorAdjustActivity.sharpen = i;
                imageColorAdjustActivity.previewAdjustments();
                return;
        }
    }
}
