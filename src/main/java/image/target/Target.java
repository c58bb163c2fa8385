/*
 * Defines what a loader calls on a display target: size negotiation through callbacks, drawables
 * for load start, failure and clear, request storage and result delivery, plus lifecycle events
 * inherited from LifecycleListener.
 */
package image.target;

import android.graphics.drawable.Drawable;

import lifecycle.LifecycleListener;

import request.Request;

public interface Target extends LifecycleListener {
    void getSize(SizeCallback sizeCallback);

    void onLoadStarted(Drawable drawable);

    void removeCallback(SizeCallback sizeCallback);

    void onLoadFailed(Drawable drawable);

    void setRequest(Request request);

    Request getRequest();

    void onLoadCleared(Drawable drawable);

    void onResourceReady(Object resource);
}
