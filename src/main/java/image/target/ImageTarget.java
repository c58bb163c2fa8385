/*
 * Binds image loading to an ImageView. Size requests go through a ViewSizer: they are answered at
 * once when the view has usable dimensions, otherwise the callback is queued and a pre-draw
 * listener is registered. The active request is kept in a view tag. Placeholder, error and cleared
 * drawables are set directly, while loaded results go through setResource, which starts any
 * Animatable result and follows onStart and onStop. setResource casts this to TypedImageTarget, so
 * every subclass must be one.
 */
package image.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.ralvonia.decompressionking.R;

import java.util.ArrayList;

import predraw.PreDrawListener;
import request.Request;
import request.SizeReadyListener;

public abstract class ImageTarget extends BaseTarget {
    /**
     * Holds the current resource when it is Animatable and null otherwise, so onStart and onStop
     * act only on animated results.
     */
    public Animatable animatable;

    public final View view;

    /**
     * Owns the pending size callbacks and the pre-draw listener; onLoadCleared resets both.
     */
    public final ViewSizer viewSizer;

    public ImageTarget(ImageView imageView) {
        this.view = imageView;
        this.viewSizer = new ViewSizer(imageView);
    }

    @Override
    public final void onStart() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public final void getSize(SizeCallback sizeCallback) {
        ViewSizer sizer = this.viewSizer;
        int width = sizer.computeWidth();
        int height = sizer.computeHeight();
        // A side counts as ready when it is positive or exactly Integer.MIN_VALUE. For example,
        // width 300 with height 0 (not yet laid out) queues the callback instead of reporting.
        if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
            ((SizeReadyListener) sizeCallback).onSizeReady(width, height);
        } else {
            ArrayList callbacks = sizer.callbacks;
            // The containment check keeps one entry per callback, so repeated getSize calls before
            // layout report only once.
            if (!callbacks.contains(sizeCallback)) {
                callbacks.add(sizeCallback);
            }
            // Wait for the next layout pass before reporting the size
            if (sizer.preDrawListener == null) {
                // Only one pre-draw listener is registered, however many callbacks are waiting.
                sizer.view.getViewTreeObserver().addOnPreDrawListener(sizer.preDrawListener = new PreDrawListener(sizer));
            }
        }
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
        // Passing null drops any stored animatable before the placeholder replaces the view's
        // image.
        setResource(null);
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override
    public final void removeCallback(SizeCallback sizeCallback) {
        // Only removes a queued callback; the pre-draw listener stays registered.
        this.viewSizer.callbacks.remove(sizeCallback);
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        setResource(null);
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override
    public final void setRequest(Request request) {
        // The request is stored under a fixed tag id so it can be recovered from the view alone,
        // for example when the view is reused.
        this.view.setTag(R.id.glide_custom_view_target_tag, request);
    }

    @Override
    public final Request getRequest() {
        // An empty tag means no request. Any non-Request object under this id is rejected with an
        // exception rather than being silently replaced.
        Object tag = this.view.getTag(R.id.glide_custom_view_target_tag);
        if (tag == null) {
            return null;
        }
        if (tag instanceof Request) {
            return (Request) tag;
        }
        throw new IllegalArgumentException("You must not call setTag() on a view Glide is targeting");
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        ViewSizer sizer = this.viewSizer;
        ViewTreeObserver viewTreeObserver = sizer.view.getViewTreeObserver();
        // A dead observer cannot be modified, so removal is skipped. The listener reference is
        // still dropped and the queue cleared either way, so later size results are not reported.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(sizer.preDrawListener);
        }
        sizer.preDrawListener = null;
        sizer.callbacks.clear();
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
        setResource(null);
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override
    public final void onResourceReady(Object resource) {
        setResource(resource);
    }

    public final void setResource(Object resource) {
        TypedImageTarget target = (TypedImageTarget) this;
        View view = target.view;
        // Resource type 0 holds bitmaps, any other type holds drawables
        switch (target.resourceType) {
            case 0:
                ((ImageView) view).setImageBitmap((Bitmap) resource);
                break;
            default:
                ((ImageView) view).setImageDrawable((Drawable) resource);
                break;
        }
        // An animated result starts at once and is remembered for onStop and onStart. Any other
        // result, including null, clears the remembered one.
        if (resource instanceof Animatable) {
            Animatable animatable = (Animatable) resource;
            this.animatable = animatable;
            animatable.start();
            return;
        }
        this.animatable = null;
    }

    /**
     * Used by toString, so logs identify the target by its view.
     */
    public final String describe() {
        return "Target for: " + this.view;
    }

    @Override
    public final void onStop() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
    }

    @Override
    public final String toString() {
        return describe();
    }
}
