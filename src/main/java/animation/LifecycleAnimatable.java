/*
 * Keeps an ImageView's animatable drawable running only while a lifecycle owner is started.
 * onStart and onStop set isStarted, and updateAnimation starts or stops the current drawable to
 * match. replaceDrawable stops the old drawable, installs the new one, then applies the same rule,
 * so a new drawable starts at once if the owner is already started.
 */
package animation;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public abstract class LifecycleAnimatable implements DefaultLifecycleObserver, AnimatableTarget {
    public boolean isStarted;

    public final void updateAnimation() {
        // Reads the view through a cast to ImageViewTarget, so every subclass must be one; a
        // drawable that is not Animatable, including null, is left alone.
        Object drawable = ((ImageViewTarget) this).imageView.getDrawable();
        Animatable safeDrawable = drawable instanceof Animatable ? (Animatable) drawable : null;
        if (safeDrawable == null) {
            return;
        }
        if (this.isStarted) {
            safeDrawable.start();
            return;
        }
        safeDrawable.stop();
    }

    public final void replaceDrawable(Drawable drawable) {
        ImageView imageView = ((ImageViewTarget) this).imageView;
        Object current = imageView.getDrawable();
        Animatable currentAnimatable = current instanceof Animatable ? (Animatable) current : null;
        // Stop the outgoing animation before the drawable is swapped.
        if (currentAnimatable != null) {
            currentAnimatable.stop();
        }
        imageView.setImageDrawable(drawable);
        updateAnimation();
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        this.isStarted = true;
        updateAnimation();
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        this.isStarted = false;
        updateAnimation();
    }
}
