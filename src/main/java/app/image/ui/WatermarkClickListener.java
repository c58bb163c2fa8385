/*
 * Dispatches clicks on the watermark removal screen by actionId. Some actions call into the
 * activity: closing it, asking for confirmation in a dialog, starting inpainting or switching the
 * mask mode. Others edit the MaskPaintView's lists directly, either undoing the last mark or
 * clearing the whole mask and restoring the original image.
 */
package app.image.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.brisabex.offline.image.ui.image.ImageRemoveWatermarkActivity;
import com.brisabex.offline.image.ui.widget.MaskPaintView;

import app.coroutine.CoroutineScopes;
import app.ui.binding.ImageRemoveWatermarkBinding;
import app.widget.StrokeListener;

import java.util.ArrayList;

public final class WatermarkClickListener implements View.OnClickListener {
    /**
     * Values 0 to 7 each have their own case, and any other value switches the mode buttons to 1.
     */
    public final int actionId;
    public final ImageRemoveWatermarkActivity activity;

    public WatermarkClickListener(ImageRemoveWatermarkActivity imageRemoveWatermarkActivity, int i) {
        this.actionId = i;
        this.activity = imageRemoveWatermarkActivity;
    }

    @Override
    public final void onClick(View view) {
        boolean z;
        int i = this.actionId;
        ImageRemoveWatermarkActivity imageRemoveWatermarkActivity = this.activity;
        switch (i) {
            case 0:
                imageRemoveWatermarkActivity.finish();
                return;
            case 1:
                // Actions 1 and 5 open the same confirmation dialog, with DialogAction 1 and 2 as
                // its two callbacks.
                CoroutineScopes.showConfirmDialog(imageRemoveWatermarkActivity, new DialogAction(imageRemoveWatermarkActivity, 1), new DialogAction(imageRemoveWatermarkActivity, 2));
                return;
            case 2:
                // Undo: drop the last rectangle, or else the last brush stroke with its width
                MaskPaintView maskPaintView = ((ImageRemoveWatermarkBinding) imageRemoveWatermarkActivity.getBinding()).maskView;
                // Rectangles are undone before brush strokes, so a stroke is removed only once no
                // rectangle is left. z records whether anything was removed.
                boolean isEmpty = maskPaintView.rects.isEmpty();
                ArrayList arrayList = maskPaintView.paths;
                if (isEmpty) {
                    if (arrayList.isEmpty()) {
                        z = false;
                    } else {
                        arrayList.remove(arrayList.size() - 1);
                        // paths and strokeWidths are parallel lists. Both lose their last entry
                        // together so each remaining path stays paired with its width.
                        maskPaintView.strokeWidths.remove(maskPaintView.strokeWidths.size() - 1);
                        z = true;
                    }
                } else {
                    ArrayList arrayList2 = maskPaintView.rects;
                    arrayList2.remove(arrayList2.size() - 1);
                    z = true;
                }
                // Only an actual removal clears the preview, redraws and notifies the stroke
                // listener. With an empty mask the click does nothing.
                if (z) {
                    maskPaintView.previewBitmap = null;
                    maskPaintView.invalidate();
                    StrokeListener strokeListener = maskPaintView.strokeListener;
                    if (strokeListener != null) {
                        ((WatermarkMaskListener) strokeListener).onMaskReset();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                MaskPaintView maskPaintView2 = ((ImageRemoveWatermarkBinding) imageRemoveWatermarkActivity.getBinding()).maskView;
                // Clears every mask list plus the path and selection in progress, and drops the
                // result. The original bitmap is put back as the base when one is loaded.
                maskPaintView2.paths.clear();
                maskPaintView2.strokeWidths.clear();
                maskPaintView2.rects.clear();
                maskPaintView2.currentPath = null;
                maskPaintView2.selectionRect = null;
                maskPaintView2.previewBitmap = null;
                maskPaintView2.invalidate();
                imageRemoveWatermarkActivity.resultBitmap = null;
                Bitmap bitmap = imageRemoveWatermarkActivity.originalBitmap;
                if (bitmap != null) {
                    ((ImageRemoveWatermarkBinding) imageRemoveWatermarkActivity.getBinding()).maskView.setBaseBitmap(bitmap);
                    return;
                }
                return;
            case 4:
                // doInpaint receives false here and true for action 6.
                imageRemoveWatermarkActivity.doInpaint(false);
                return;
            case 5:
                CoroutineScopes.showConfirmDialog(imageRemoveWatermarkActivity, new DialogAction(imageRemoveWatermarkActivity, 1), new DialogAction(imageRemoveWatermarkActivity, 2));
                return;
            case 6:
                imageRemoveWatermarkActivity.doInpaint(true);
                return;
            case 7:
                // Mode 0 here, and mode 1 for the default branch.
                imageRemoveWatermarkActivity.updateModeButtons(0);
                return;
            default:
                imageRemoveWatermarkActivity.updateModeButtons(1);
                return;
        }
    }
}
