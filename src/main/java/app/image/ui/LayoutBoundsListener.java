/*
 * Works out where a bitmap is drawn inside its image view once layout has sized the view. It hands
 * that rectangle to a crop overlay so overlay coordinates can be mapped to bitmap pixels. variant
 * 0 serves ImageCropActivity and subtracts the view's padding, while other values serve
 * ImageTransformActivity and use the full view size. Each run unregisters the listener first, so
 * the rectangle is computed once per registration.
 */
package app.image.ui;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewTreeObserver;

import com.brisabex.offline.image.ui.image.ImageCropActivity;
import com.brisabex.offline.image.ui.image.ImageTransformActivity;

import app.base.BaseActivity;
import app.ui.binding.CropBinding;
import app.ui.binding.ImageCropBinding;

public final class LayoutBoundsListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * 0 means the activity is an ImageCropActivity, and any other value casts it to
     * ImageTransformActivity. The value must therefore match the activity passed in.
     */
    public final int variant;
    public final BaseActivity activity;
    public final Bitmap bitmap;

    public LayoutBoundsListener(BaseActivity baseActivity, Bitmap bitmap, int i) {
        this.variant = i;
        this.activity = baseActivity;
        this.bitmap = bitmap;
    }

    // Fits the bitmap centred inside the view and passes the resulting rectangle to the overlay.
    @Override
    public final void onGlobalLayout() {
        int i = this.variant;
        Bitmap bitmap = this.bitmap;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                ImageCropActivity imageCropActivity = (ImageCropActivity) baseActivity;
                ((ImageCropBinding) imageCropActivity.getBinding()).ivCropImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                View cropImageView = ((ImageCropBinding) imageCropActivity.getBinding()).ivCropImage;
                float width = cropImageView.getWidth();
                float height = cropImageView.getHeight();
                float paddingLeft = (float) cropImageView.getPaddingLeft();
                float paddingTop = (float) cropImageView.getPaddingTop();
                float paddingRight = (float) cropImageView.getPaddingRight();
                float paddingBottom = (float) cropImageView.getPaddingBottom();
                float f = (width - paddingLeft) - paddingRight;
                float f2 = (height - paddingTop) - paddingBottom;
                float width2 = (float) bitmap.getWidth();
                float height2 = (float) bitmap.getHeight();
                // The smaller of the two ratios fits the whole bitmap inside the padded area.
                // Example: a 1000x800 view with 20 px padding on each side leaves 960x760. A
                // 2000x1000 bitmap then gets scale 0.48 and is drawn at 960x480, so the rectangle
                // runs from 20,160 to 980,640.
                float scale = Math.min(f / width2, f2 / height2);
                float f3 = width2 * scale;
                float f4 = height2 * scale;
                float f5 = (f - f3) / 2.0f;
                float f6 = f5 + paddingLeft;
                float f7 = (f2 - f4) / 2.0f;
                float f8 = f7 + paddingTop;
                RectF rectF = new RectF(f6, f8, f3 + f6, f4 + f8);
                ((ImageCropBinding) imageCropActivity.getBinding()).cropOverlay.setImageBounds(rectF);
                return;
            default:
                ImageTransformActivity imageTransformActivity = (ImageTransformActivity) baseActivity;
                // The transform preview is fitted against the view's whole width and height,
                // ignoring padding, with the same smallest-scale centring.
                ImageTransformActivity.bindingOf(imageTransformActivity).ivEditPreview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                View previewView = ((CropBinding) imageTransformActivity.getBinding()).ivEditPreview;
                float width3 = (float) previewView.getWidth();
                float height3 = (float) previewView.getHeight();
                float width4 = (float) bitmap.getWidth();
                float height4 = (float) bitmap.getHeight();
                float scale2 = Math.min(width3 / width4, height3 / height4);
                float f9 = width4 * scale2;
                float f10 = height4 * scale2;
                float f11 = (width3 - f9) / 2.0f;
                float f12 = (height3 - f10) / 2.0f;
                RectF rectF2 = new RectF(f11, f12, f9 + f11, f10 + f12);
                ((CropBinding) imageTransformActivity.getBinding()).cropOverlay.setImageBounds(rectF2);
                return;
        }
    }
}
