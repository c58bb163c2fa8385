/*
 * Dispatches clicks on the watermark screen by actionId. The picker buttons go through
 * PermissionHelper.request with a pair of WatermarkPickerAction objects: ids 1 and 2, or 3 and 4.
 * The add-text button appends a text WatermarkItem, selects it in the layer view, pushes the state
 * to the overlay and rebuilds the item cards. The remaining ids finish the screen, apply the
 * watermark or show the edit panel.
 */
package app.image.ui;

import android.view.View;

import com.brisabex.offline.image.ui.image.ImageWatermarkActivity;
import com.ralvonia.decompressionking.R;

import app.ui.binding.WatermarkScreenBinding;
import app.image.model.WatermarkItem;

public final class ImageWatermarkClickListener implements View.OnClickListener {
    // 按 actionId 区分各按钮的点击行为
    public final int actionId;
    public final ImageWatermarkActivity activity;

    public ImageWatermarkClickListener(ImageWatermarkActivity imageWatermarkActivity, int i) {
        this.actionId = i;
        this.activity = imageWatermarkActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        ImageWatermarkActivity imageWatermarkActivity = this.activity;
        switch (i) {
            case 0:
                imageWatermarkActivity.finish();
                return;
            case 1:
                // Case 4 passes the same action pair, ids 1 and 2, so those two buttons behave
                // alike; case 3 uses ids 3 and 4.
                app.permission.PermissionHelper.request(imageWatermarkActivity, new WatermarkPickerAction(imageWatermarkActivity, 1), new WatermarkPickerAction(imageWatermarkActivity, 2));
                return;
            case 2:
                WatermarkItem watermarkItem = new WatermarkItem();
                watermarkItem.isText = true;
                watermarkItem.text = imageWatermarkActivity.getString(R.string.wm_add_text_default);
                watermarkItem.bold = false;
                // New text layers start unbolded at size 48, spacing 60 and rotated -20 degrees.
                watermarkItem.textSize = 48;
                watermarkItem.spacing = 60;
                watermarkItem.angle = -20.0f;
                // Each new layer is shifted by 0.05 per existing item, so stacked layers do not
                // start on top of each other: with 2 items, normX is 0.2 and normY is 0.25.
                float size = (imageWatermarkActivity.watermarkItems.size() * 0.05f) + 0.1f;
                float size2 = (imageWatermarkActivity.watermarkItems.size() * 0.05f) + 0.15f;
                watermarkItem.normX = size;
                watermarkItem.normY = size2;
                watermarkItem.scale = 1.0f;
                // The item is added before selection, so size() - 1 is its index.
                imageWatermarkActivity.watermarkItems.add(watermarkItem);
                ((WatermarkScreenBinding) imageWatermarkActivity.getBinding()).layerView.setSelectedIndex(imageWatermarkActivity.watermarkItems.size() - 1);
                imageWatermarkActivity.pushStateToOverlay();
                imageWatermarkActivity.rebuildItemCards();
                return;
            case 3:
                app.permission.PermissionHelper.request(imageWatermarkActivity, new WatermarkPickerAction(imageWatermarkActivity, 3), new WatermarkPickerAction(imageWatermarkActivity, 4));
                return;
            case 4:
                app.permission.PermissionHelper.request(imageWatermarkActivity, new WatermarkPickerAction(imageWatermarkActivity, 1), new WatermarkPickerAction(imageWatermarkActivity, 2));
                return;
            case 5:
                imageWatermarkActivity.applyWatermark();
                return;
            case 6:
                imageWatermarkActivity.showEditPanel();
                return;
            // The default case calls applyWatermark, just as case 5 does.
            default:
                imageWatermarkActivity.applyWatermark();
                return;
        }
    }
}
