/*
 * Handles clicks on one layer card, bound to that layer's position in the activity's
 * watermarkItems. With actionId 0 it removes that layer, pulls the selection back inside the list,
 * then pushes the overlay and rebuilds the cards. Any other id only selects the layer and pushes
 * the overlay.
 */
package app.image.ui;

import android.view.View;

import com.brisabex.offline.image.ui.image.ImageWatermarkActivity;

import app.ui.binding.WatermarkScreenBinding;

public final class WatermarkLayerClickListener implements View.OnClickListener {
    public final int actionId;
    public final ImageWatermarkActivity activity;
    public final int index;

    /**
     * The position comes second and actionId third, the reverse of the field order.
     */
    public WatermarkLayerClickListener(ImageWatermarkActivity imageWatermarkActivity, int i, int i2) {
        this.actionId = i2;
        this.activity = imageWatermarkActivity;
        this.index = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        int index = this.index;
        ImageWatermarkActivity imageWatermarkActivity = this.activity;
        switch (i) {
            case 0:
                // remove(int) deletes by position, so index must still match the list at click
                // time.
                imageWatermarkActivity.watermarkItems.remove(index);
                // If the selection now points past the end it moves to the new last item; removing
                // the only layer sets it to -1.
                if (((WatermarkScreenBinding) imageWatermarkActivity.getBinding()).layerView.getSelectedIndex() >= imageWatermarkActivity.watermarkItems.size()) {
                    ((WatermarkScreenBinding) imageWatermarkActivity.getBinding()).layerView.setSelectedIndex(imageWatermarkActivity.watermarkItems.size() - 1);
                }
                imageWatermarkActivity.pushStateToOverlay();
                // Cards are rebuilt after a removal so their positions follow the shortened list.
                imageWatermarkActivity.rebuildItemCards();
                return;
            default:
                ((WatermarkScreenBinding) imageWatermarkActivity.getBinding()).layerView.setSelectedIndex(index);
                imageWatermarkActivity.pushStateToOverlay();
                return;
        }
    }
}
