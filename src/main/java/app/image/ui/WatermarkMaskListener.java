/*
 * Receives the image picker's result for the watermark screen, decodes the first chosen image and
 * shows it in the mask view. It also provides onMaskReset, which drops the mask view's preview
 * bitmap and redraws. The decoded image is stored as the activity's originalBitmap, which the
 * clear action later uses to restore the base image.
 */
package app.image.ui;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.brisabex.offline.image.ui.image.ImageRemoveWatermarkActivity;
import com.brisabex.offline.image.ui.widget.MaskPaintView;
import com.ralvonia.decompressionking.R;

import app.ui.binding.ImageRemoveWatermarkBinding;

import pdf.DocumentHelper;

public final class WatermarkMaskListener implements ActivityResultCallback {
    public final ImageRemoveWatermarkActivity activity;

    public WatermarkMaskListener(ImageRemoveWatermarkActivity imageRemoveWatermarkActivity) {
        this.activity = imageRemoveWatermarkActivity;
    }

    public final void onMaskReset() {
        ImageRemoveWatermarkActivity imageRemoveWatermarkActivity = this.activity;
        MaskPaintView maskPaintView = ((ImageRemoveWatermarkBinding) imageRemoveWatermarkActivity.getBinding()).maskView;
        maskPaintView.previewBitmap = null;
        maskPaintView.invalidate();
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        ImageRemoveWatermarkActivity imageRemoveWatermarkActivity = this.activity;
        // -1 is Activity.RESULT_OK, so a cancelled pick is ignored.
        if (activityResult.getResultCode() == -1) {
            // Only the first selected Uri is used. When none was returned, nothing changes.
            Uri uri = (Uri) kotlin.collections.CollectionsKt.firstOrNull(com.brisabex.offline.image.ui.image.ImagePickerActivity.getSelectedUris(activityResult.getData()));
            if (uri != null) {
                try {
                    // The decode is given 4096 for both dimensions. Its result is stored even when
                    // null, replacing any earlier original.
                    Bitmap decodeSampledBitmap = DocumentHelper.decodeSampledBitmap(imageRemoveWatermarkActivity, uri, 4096, 4096);
                    imageRemoveWatermarkActivity.originalBitmap = decodeSampledBitmap;
                    // Only after a successful decode are the views switched: 8 is View.GONE and 0
                    // is View.VISIBLE, so the empty placeholder is hidden and the content view and
                    // apply button are shown.
                    if (decodeSampledBitmap != null) {
                        ((ImageRemoveWatermarkBinding) imageRemoveWatermarkActivity.getBinding()).maskView.setBaseBitmap(decodeSampledBitmap);
                        ((ImageRemoveWatermarkBinding) imageRemoveWatermarkActivity.getBinding()).emptyView.setVisibility(8);
                        ((ImageRemoveWatermarkBinding) imageRemoveWatermarkActivity.getBinding()).contentView.setVisibility(0);
                        ((ImageRemoveWatermarkBinding) imageRemoveWatermarkActivity.getBinding()).applyButton.setVisibility(0);
                    }
                } catch (Exception e) {
                    // An exception from decoding or from setting up the views becomes a
                    // load-failed toast.
                    imageRemoveWatermarkActivity.showToastRes(R.string.resize_load_failed);
                }
            }
        }
    }
}
