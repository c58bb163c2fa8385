/*
 * A one-argument callback that writes one setting into one WatermarkItem and then refreshes the
 * activity's overlay. Kinds 0 to 3 take a Number, convert it with intValue and pass it to
 * applyValue. Any other kind takes a String and stores it as the item's text. SeekBarLabelListener
 * is one caller, passing its shifted progress.
 */
package app.image.ui;

import app.image.model.WatermarkItem;
import com.brisabex.offline.image.ui.image.ImageWatermarkActivity;

public final class WatermarkSettingAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final WatermarkItem item;
    public final ImageWatermarkActivity activity;

    final public static int KIND_SIZE = 0;
    final public static int KIND_OPACITY = 1;
    final public static int KIND_MARGIN = 2;
    final public static int KIND_ROTATION = 3;

    public WatermarkSettingAction(WatermarkItem item, ImageWatermarkActivity activity, int kind) {
        super(1);
        this.kind = kind;
        this.item = item;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {

        // For kinds 0 to 3 an argument that is not a Number, and for other kinds one that is not a
        // String, throws ClassCastException.
        switch (kind) {
            case KIND_SIZE:
                applyValue(((Number) obj).intValue());
                return kotlin.Unit.INSTANCE;
            case KIND_OPACITY:
                applyValue(((Number) obj).intValue());
                return kotlin.Unit.INSTANCE;
            case KIND_MARGIN:
                applyValue(((Number) obj).intValue());
                return kotlin.Unit.INSTANCE;
            case KIND_ROTATION:
                applyValue(((Number) obj).intValue());
                return kotlin.Unit.INSTANCE;

            default: {
                // Any other kind sets the watermark text.
                String txt = (String) obj;
                item.text = txt;
                activity.pushStateToOverlay();
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * From invoke it is reached only with kinds 0 to 3, so its default branch serves
     * KIND_ROTATION.
     */
    public final void applyValue(int value) {
        switch (kind) {
            case KIND_SIZE:
                item.textSize = value;
                activity.pushStateToOverlay();
                return;

            case KIND_OPACITY:
                // Percent to fraction: a value of 75 sets a scale of 0.75.
                item.scale = ((float) value) / 100.0f;
                activity.pushStateToOverlay();
                return;

            case KIND_MARGIN:
                // KIND_MARGIN stores the raw value in item.opacity without scaling.
                item.opacity = value;
                activity.pushStateToOverlay();
                return;

            default:
                // Rotation: progress 0..360 maps to -180..180 degrees.
                item.rotation = value - 180;
                activity.pushStateToOverlay();
                // Only a rotation change also rebuilds the item cards, and it does so after the
                // overlay update.
                activity.rebuildItemCards();
                return;
        }
    }
}
