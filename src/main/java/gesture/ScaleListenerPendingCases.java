package gesture;

// Left out of the build (build/left-out.txt): ScaleListener's watermark pieces (mode 1, the
// WatermarkOverlayView of the image watermark screen), moved here verbatim so that mode 0 (the ID
// photo plate's IdPhotoZoomView) builds. Move them back when ImageWatermarkActivity lands:
// 1 the constructor, 2 the head of onScaleBegin, 3 onScale's default, 4 onScaleEnd's case 1.

import com.brisabex.offline.image.ui.image.ImageWatermarkActivity;
import com.brisabex.offline.image.ui.widget.WatermarkOverlayView;

import app.image.ui.ImageWatermarkCallback;
import watermark.OnItemChangedListener;
import app.image.model.WatermarkItem;

final class ScaleListenerPendingCases {
    // ---- piece 1 ----
    /**
     * 缩放回调器
     * 构造函数，接收 WatermarkOverlayView 实例
     */
    public ScaleListener(WatermarkOverlayView view) {
        this(view, 1);
    }


    // ---- piece 2 ----
        // With no item selected, returning false tells the detector to ignore the rest of this
        // gesture.
        if (mode == 1) {
            WatermarkOverlayView v = (WatermarkOverlayView) target;
            int idx = v.selectedIndex;
            if (idx >= 0) {
                WatermarkItem item = (WatermarkItem) v.items.get(idx);
                // Baseline that onScale multiplies by the gesture factor.
                v.pendingScale = item.scale;
                return true;
            }
            return false;
        }

    // ---- piece 3 ----
            default: {
                WatermarkOverlayView v1 = (WatermarkOverlayView) v;
                int idx = v1.selectedIndex;
                if (idx >= 0) {
                    WatermarkItem item = (WatermarkItem) v1.items.get(idx);
                    float newScale = v1.pendingScale * detector.getScaleFactor();
                    // Clamped to 0.2..5.0. For example, 2.0 × 3.0 = 6.0 is stored as 5.0.
                    item.scale = Math.max(0.2F, Math.min(5.0F, newScale));
                    v1.invalidate();
                    handled = true;
                }

                return handled;
            }

    // ---- piece 4 ----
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
                        // The activity list is indexed like the overlay items, and an index
                        // outside it skips the update.
                        if (idx >= 0 && idx < activity.watermarkItems.size()) {
                            ((WatermarkItem) activity.watermarkItems.get(idx)).scale = newScale;
                            activity.rebuildItemCards();
                        }
                    }
                }
                return;
            }
}
