/*
 * Toggles an IdPhotoZoomView between its fit scale and 2.5 times that scale around the tap point,
 * then keeps the image inside bounds with constrainTranslation.
 */
package gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.brisabex.offline.idphoto.ui.widget.IdPhotoZoomView;

public final class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    public final IdPhotoZoomView view;

    public DoubleTapListener(IdPhotoZoomView view) {
        this.view = view;
    }

    /**
     * 双击回调，缩放逻辑
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        float fitScale = view.fitScale;
        // With fit 1.0 and current 1.0, the target is 2.5 and the factor 2.5. On the next tap 2.5
        // exceeds 1.5, so the target is 1.0 and the factor 0.4.
        float targetScale = view.currentScale > fitScale * 1.5f ? fitScale : fitScale * 2.5f;
        float scaleFactor = targetScale / view.currentScale;

        view.matrix.postScale(scaleFactor, scaleFactor, e.getX(), e.getY());
        view.currentScale = targetScale;
        view.constrainTranslation();
        view.setImageMatrix(view.matrix);
        return true;
    }
}
