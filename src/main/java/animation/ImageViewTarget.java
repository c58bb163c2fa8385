/*
 * Wraps an ImageView as an animation target; two targets are equal when they hold equal views, and
 * the hash code is the view's own, so equal targets always share a hash.
 */
package animation;

import android.widget.ImageView;

import java.util.Objects;

public final class ImageViewTarget extends LifecycleAnimatable {
    public final ImageView imageView;
    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ImageViewTarget && Objects.equals(imageView, ((ImageViewTarget) obj).imageView));
    }
    @Override
    public final int hashCode() { return imageView.hashCode();
}

    public ImageViewTarget(ImageView imageView) {

        this.imageView = imageView;
    }
}
