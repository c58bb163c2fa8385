/*
 * Receives picker results for the watermark screen and acts only on RESULT_OK with at least one
 * selected URI. Id 0 decodes the first image into the activity's sourceBitmap, sets it as the
 * layer view's base bitmap, pushes the overlay state and opens the edit panel. Any other id
 * decodes the image with a smaller size request and appends it as an image WatermarkItem, then
 * selects it, pushes the overlay and rebuilds the cards. The activity's watermarkItems list and
 * layer view are shared with the click listeners.
 */
package app.image.ui;

import android.graphics.Bitmap;
import android.net.Uri;



import com.brisabex.offline.image.ui.image.ImageWatermarkActivity;
import com.ralvonia.decompressionking.R;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;
import app.ui.binding.WatermarkScreenBinding;
import pdf.DocumentHelper;

import app.image.model.WatermarkItem;

/**
 * 回调：
 *   case 0: 加载底图
 *   其他: 新增图片水印图层
 */
public final class WatermarkImagePickedCallback implements ActivityResultCallback {
    /**
     * Fixed at construction; only 0 has its own branch.
     */
    public final int actionId;
    public final ImageWatermarkActivity activity;

    public WatermarkImagePickedCallback(ImageWatermarkActivity imageWatermarkActivity, int i) {
        this.actionId = i;
        this.activity = imageWatermarkActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.actionId;
        ImageWatermarkActivity imageWatermarkActivity = this.activity;
        switch (i) {
            case 0:
                ActivityResult result = (ActivityResult) obj;
                // -1 is Activity.RESULT_OK; a cancelled pick changes nothing.
                if (result.getResultCode() == -1) {
                    // Only the first selected URI is used; an empty selection yields null and the
                    // callback returns quietly.
                    Uri uri = (Uri) kotlin.collections.CollectionsKt.firstOrNull(com.brisabex.offline.image.ui.image.ImagePickerActivity.getSelectedUris(result.getData()));
                    if (uri != null) {
                        try {
                            ImageWatermarkActivity imageWatermarkActivity2 = imageWatermarkActivity;
                            // The base image uses a 4096 by 4096 size request; an exception here
                            // or in the view updates is caught below and shown as a load-failed
                            // toast.
                            imageWatermarkActivity.sourceBitmap = DocumentHelper.decodeSampledBitmap(imageWatermarkActivity2, uri, 4096, 4096);
                            // A null decode leaves the screen unchanged and shows no toast.
                            if (imageWatermarkActivity.sourceBitmap != null) {
                                ((WatermarkScreenBinding) imageWatermarkActivity.getBinding()).layerView.setBaseBitmap(imageWatermarkActivity.sourceBitmap);
                                imageWatermarkActivity.pushStateToOverlay();
                                imageWatermarkActivity.showEditPanel();
                            }
                        } catch (Exception unused) {
                            imageWatermarkActivity.showToastRes(R.string.resize_load_failed);
                        }
                    }
                }
                return;
            default:
                ActivityResult result2 = (ActivityResult) obj;
                if (result2.getResultCode() == -1) {
                    Uri uri2 = (Uri) kotlin.collections.CollectionsKt.firstOrNull(com.brisabex.offline.image.ui.image.ImagePickerActivity.getSelectedUris(result2.getData()));
                    if (uri2 != null) {
                        ImageWatermarkActivity imageWatermarkActivity3 = imageWatermarkActivity;
                        // Watermark images use a 512 by 512 request, and this branch has no
                        // try/catch, so a decoding exception is not turned into a toast.
                        Bitmap decodeSampledBitmap = DocumentHelper.decodeSampledBitmap(imageWatermarkActivity3, uri2, 512, 512);
                        if (decodeSampledBitmap != null) {
                            WatermarkItem watermarkItem = new WatermarkItem();
                            watermarkItem.isText = false;
                            watermarkItem.bitmap = decodeSampledBitmap;
                            // Image layers start at opacity 30, spacing 60, no rotation and scale
                            // 1.
                            watermarkItem.opacity = 30;
                            watermarkItem.spacing = 60;
                            watermarkItem.angle = 0.0f;
                            // Same stagger as text layers: the first layer sits at (0.1, 0.15),
                            // the second at (0.15, 0.2).
                            float size = (imageWatermarkActivity.watermarkItems.size() * 0.05f) + 0.1f;
                            float size2 = (imageWatermarkActivity.watermarkItems.size() * 0.05f) + 0.15f;
                            watermarkItem.normX = size;
                            watermarkItem.normY = size2;
                            watermarkItem.scale = 1.0f;
                            // The item is appended before selection so size() - 1 points at it.
                            imageWatermarkActivity.watermarkItems.add(watermarkItem);
                            ((WatermarkScreenBinding) imageWatermarkActivity.getBinding()).layerView.setSelectedIndex(imageWatermarkActivity.watermarkItems.size() - 1);
                            imageWatermarkActivity.pushStateToOverlay();
                            imageWatermarkActivity.rebuildItemCards();
                        }
                    }
                }
                return;
        }
    }
}
