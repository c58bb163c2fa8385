/*
 * A zoomable image view in which one Matrix maps the drawable into the view. resetView refits the
 * picture whenever the view's size changes. onTouchEvent passes every event to a scale detector
 * and a tap detector, and then pans on one-finger moves. Each pan is corrected by
 * constrainTranslation before setImageMatrix shows it. Both gesture listeners are given this view.
 */
package com.brisabex.offline.idphoto.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import gesture.DoubleTapListener;
import gesture.ScaleListener;

/**
 * The print plate's preview: the picture fits the view, pinch zooms it between minScale and
 * maxScale, a drag moves it and a double tap toggles between the fit and a closer look.
 */
public final class IdPhotoZoomView extends AppCompatImageView {
    public final Matrix matrix = new Matrix();
    public float fitScale = 1.0f;
    public float currentScale = 1.0f;
    public float minScale = 1.0f;
    public float maxScale = 5.0f;
    public float lastX, lastY;
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector tapDetector;

    public IdPhotoZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix only takes effect with the MATRIX scale type; the other scale types
        // compute their own matrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this, 0));
        tapDetector = new GestureDetector(context, new DoubleTapListener(this));
    }

    /**
     * Fits the current picture into the view, centred, and makes that the smallest scale.
     */
    public void resetView() {
        Drawable drawable = getDrawable();
        // Does nothing until there is both a drawable and a laid-out size, which also avoids
        // dividing by a zero width or height.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) return;
        float dw = drawable.getIntrinsicWidth(), dh = drawable.getIntrinsicHeight();
        // The smaller ratio makes the whole picture fit: a 1000x500 picture in a 400x400 view
        // gives min(0.4, 0.8) = 0.4, so it is drawn 400x200 and shifted 100 down to centre it.
        fitScale = Math.min(getWidth() / dw, getHeight() / dh);
        currentScale = fitScale;
        minScale = fitScale;
        // Zoom limits are set relative to the fit, so a fit of 0.4 allows zooming up to 2.0.
        maxScale = fitScale * 5;
        matrix.reset();
        matrix.postScale(fitScale, fitScale);
        matrix.postTranslate((getWidth() - dw * fitScale) / 2, (getHeight() - dh * fitScale) / 2);
        setImageMatrix(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetView();
    }

    /**
     * Keeps the picture over the view: a picture smaller than the view is centred, a larger one
     * may not leave a gap at any edge.
     */
    public void constrainTranslation() {
        Drawable drawable = getDrawable();
        if (drawable == null) return;
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        float dx = 0, dy = 0;
        // A dimension that fits is centred; otherwise the nearest edge is pulled back. Example:
        // with a 400-wide view and a 600-wide picture whose left edge is at 50, dx is -50.
        if (rect.width() <= getWidth()) dx = (getWidth() - rect.width()) / 2 - rect.left;
        else if (rect.left > 0) dx = -rect.left;
        else if (rect.right < getWidth()) dx = getWidth() - rect.right;
        if (rect.height() <= getHeight()) dy = (getHeight() - rect.height()) / 2 - rect.top;
        else if (rect.top > 0) dy = -rect.top;
        else if (rect.bottom < getHeight()) dy = getHeight() - rect.bottom;
        // Only the matrix is moved; the caller must still call setImageMatrix for the change to
        // show.
        matrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            // When a finger lifts, the drag carries on from another finger: if pointer 0 left,
            // pointer 1 is used, otherwise pointer 0, so the picture doesn't jump.
            int remaining = event.getActionIndex() == 0 ? 1 : 0;
            lastX = event.getX(remaining);
            lastY = event.getY(remaining);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            lastX = event.getX();
            lastY = event.getY();
            constrainTranslation();
            setImageMatrix(matrix);
        }
        // Always consumes the event, so the view keeps getting the rest of a gesture that began
        // with ACTION_DOWN.
        return true;
    }
}
