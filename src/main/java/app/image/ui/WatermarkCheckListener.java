/*
 * Bound to one watermark item, it copies a checkbox's state into that item's bold flag and then
 * has the activity push the item state to its overlay, so the change shows at once.
 */
package app.image.ui;

import android.widget.CompoundButton;

import app.image.model.WatermarkItem;
import com.brisabex.offline.image.ui.image.ImageWatermarkActivity;

public final class WatermarkCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final WatermarkItem item;
    public final ImageWatermarkActivity activity;

    public WatermarkCheckListener(WatermarkItem item, ImageWatermarkActivity activity) {
        this.item = item;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton cb, boolean checked) {
        item.bold = checked;
        activity.pushStateToOverlay();
    }
}
