/*
 * Handles pinch gestures for two kinds of view, chosen by mode. Mode 0 zooms an IdPhotoZoomView's
 * image matrix around the pinch focus; other modes resize the selected item of a
 * WatermarkOverlayView. In the watermark case, onScaleBegin seeds pendingScale from the item and
 * onScale multiplies it by each step's factor. onScaleEnd, in mode 1 only, then copies the final
 * scale into the activity's list through the item-changed listener. target must match the mode,
 * since each branch casts it.
 */
package gesture;

import android.graphics.Matrix;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.brisabex.offline.idphoto.ui.widget.IdPhotoZoomView;
import com.brisabex.offline.image.ui.image.ImageWatermarkActivity;
import com.brisabex.offline.image.ui.widget.WatermarkOverlayView;

import app.image.ui.ImageWatermarkCallback;
import watermark.OnItemChangedListener;
import app.image.model.WatermarkItem;

public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    /**
     * 0 selects the IdPhotoZoomView. onScale treats any other value as the watermark case, while
     * onScaleBegin and onScaleEnd check for 1 exactly.
     */
    public int mode;
    public final View target;

    public ScaleListener(View v, int m) {
        this.mode = m;
    this.target = v;
    }

    /**
     * 缩放回调器
     * 构造函数，接收 WatermarkOverlayView 实例
     */
    public ScaleListener(WatermarkOverlayView view) {
        // Mode 1 selects the watermark branches.
        this(view, 1);
    }

    /** 缩放开始时记录初始比例 */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        if (mode == 1) {
            WatermarkOverlayView v = (WatermarkOverlayView) target;
            int idx = v.selectedIndex;
            // With no selection (index below 0), returning false means onScale is not called for
            // this gesture.
            if (idx >= 0) {
                WatermarkItem item = (WatermarkItem) v.items.get(idx);
                v.pendingScale = item.scale;
                return true;
            }
            return false;
        }
        // 其他模式使用默认实现
        return super.onScaleBegin(detector);
    }

    /**
     * 缩放过程中 - 根据手势缩放倍数更新内容项比例
     * 并限制范围在 0.2 到 5.0 之间，避免过大或过小
     * @param detector 缩放手势检测器
     * @return 是否处理了缩放手势
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        View v = this.target;
        boolean handled = false;
        switch (this.mode) {
            case 0: {
                float scaleFactor = detector.getScaleFactor();
                IdPhotoZoomView v1 = (IdPhotoZoomView) v;
                float newScale = v1.currentScale * scaleFactor;
                // A step that would leave the minScale..maxScale range is dropped rather than
                // clamped. True is still returned, so the next factor is measured from this event.
                if (newScale <= v1.maxScale && v1.minScale <= newScale) {
                    v1.currentScale = newScale;
                    Matrix matrix = v1.matrix;
                    matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
                    v1.constrainTranslation();
                    v1.setImageMatrix(matrix);
                }

                return true;
            }
            default: {
                WatermarkOverlayView v1 = (WatermarkOverlayView) v;
                int idx = v1.selectedIndex;
                if (idx >= 0) {
                    WatermarkItem item = (WatermarkItem) v1.items.get(idx);
                    // getScaleFactor is the change since the previous event, so pendingScale
                    // accumulates: 1.0 × 1.1 = 1.1, then × 1.1 = 1.21. From 4.8, a factor of 1.1
                    // gives 5.28, which is clamped to 5.0.
                    float newScale = v1.pendingScale * detector.getScaleFactor();
                    item.scale = Math.max(0.2F, Math.min(5.0F, newScale));
                    // Storing the clamped value keeps later steps from building on an out-of-range
                    // scale.
                    v1.pendingScale = item.scale;
                    v1.invalidate();
                    handled = true;
                }

                return handled;
            }
        }
    }

    /**
     * 缩放结束时
     * 通知监听器缩放项
     * @param detector 缩放手势检测器
     */
    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        switch (this.mode) {
            case 1: {
                WatermarkOverlayView v1 = (WatermarkOverlayView) target;
                int idx = v1.selectedIndex;
                if (idx >= 0) {
                    OnItemChangedListener listener = v1.itemChangedListener;
                    if (listener != null) {
                        WatermarkItem item = (WatermarkItem) v1.items.get(idx);
                        float newScale = item.scale;

                        // 更新 Activity 中对应水印项的比例并刷新
                        ImageWatermarkActivity activity = ((ImageWatermarkCallback) listener).activity;
                        // The overlay index is reused for the activity list, so the two lists must
                        // keep the same order; indexes outside the activity list are skipped.
                        if (idx >= 0 && idx < activity.watermarkItems.size()) {
                            ((WatermarkItem) activity.watermarkItems.get(idx)).scale = newScale;
                            // Runs once per gesture, at its end, rather than on every scale step.
                            activity.rebuildItemCards();
                        }
                    }
                }
                return;
            }
            default:
                super.onScaleEnd(detector);
        }
    }
}
