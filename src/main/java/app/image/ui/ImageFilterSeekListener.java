/*
 * Receives slider changes for the image filter screen as a two-argument callback of value and user
 * flag, and writes the value into the adjustment chosen by type. Most adjustments first recompute
 * the filter with applyFilter and then redraw with refreshPreview, so the preview shows the new
 * values.
 */
package app.image.ui;

import com.brisabex.offline.image.ui.image.ImageFilterActivity;

import app.ui.binding.FilterBinding;
import app.player.FileNameBuilder;

public final class ImageFilterSeekListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final int type;
    public final ImageFilterActivity activity;

    public ImageFilterSeekListener( ImageFilterActivity activity, int type) {
        super( 2);
        this.type = type;
        this.activity = activity;
    }

    /**
     * Centered adjustments subtract 100, so a slider value of 100 means no change, 150 gives +50
     * and 40 gives -60. Contrast, strength, sharpness, vignette and grain take the raw value, and
     * any type above 10 sets grain.
     */
    public final void setFilterValue(int i) {
        int type = this.type;
        ImageFilterActivity activity = this.activity;
        switch (type) {
            case 0:
                activity.contrast = i;
                activity.applyFilter();
                activity.refreshPreview();
                break;
            case 1:
                activity.brightness = i - 100;
                activity.applyFilter();
                activity.refreshPreview();
                break;
            case 2:
                activity.saturation = i - 100;
                activity.applyFilter();
                activity.refreshPreview();
                break;
            case 3:
                activity.warmth = i - 100;
                activity.applyFilter();
                activity.refreshPreview();
                break;
            case 4:
                activity.tint = i - 100;
                activity.applyFilter();
                activity.refreshPreview();
                break;
            // Strength only updates its label and redraws the preview without calling applyFilter;
            // e.g. 75 shows the fixed label prefix followed by 75%.
            case 5:
                activity.strength = i;
                FilterBinding binding = (FilterBinding) activity.getBinding();
                String str = FileNameBuilder.appendIntAndChar( new StringBuilder("滤镜强度："), activity.strength, '%');
                binding.strengthText.setText( str);
                activity.refreshPreview();
                break;
            case 6:
                activity.exposure = i - 100;
                activity.applyFilter();
                activity.refreshPreview();
                break;
            case 7:
                activity.highlights = i - 100;
                activity.applyFilter();
                activity.refreshPreview();
                break;
            case 8:
                activity.shadows = i - 100;
                activity.applyFilter();
                activity.refreshPreview();
                break;
            case 9:
                activity.sharpness = i;
                activity.applyFilter();
                activity.refreshPreview();
                break;
            case 10:
                activity.vignette = i;
                activity.applyFilter();
                activity.refreshPreview();
                break;
            default:
                activity.grain = i;
                activity.applyFilter();
                activity.refreshPreview();
                break;
        }
    }

    @Override
    public final Object invoke( Object value, Object fromUser) {
        // The user flag is unboxed but does not change the outcome, so programmatic and user moves
        // are handled the same way.
        int intValue = ((Number) value).intValue();
        ((Boolean) fromUser).booleanValue();
        setFilterValue( intValue);
        return kotlin.Unit.INSTANCE;
    }
}
