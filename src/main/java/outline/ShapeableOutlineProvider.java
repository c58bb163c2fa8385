/*
 * While imageView.l is null no outline is set; otherwise an OutlineShapeDrawable made from l is
 * created once into imageView.k and reused, and imageView.e, rounded into outlineRect, becomes its
 * bounds before it fills the outline.
 */
package outline;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import shape.OutlineShapeDrawable;

/** ViewOutlineProvider для ShapeableImageView: контур строится по форме изображения. */
public final class ShapeableOutlineProvider extends ViewOutlineProvider {
    public final ShapeableImageView imageView;
    /**
     * Reused on each call; round() overwrites all four edges.
     */
    public final Rect outlineRect = new Rect();

    public ShapeableOutlineProvider(ShapeableImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        if (imageView.l == null) return;
        if (imageView.k == null)
            imageView.k = new OutlineShapeDrawable(imageView.l);
        imageView.e.round(outlineRect);
        imageView.k.setBounds(outlineRect);
        imageView.k.getOutline(outline);
    }
}
