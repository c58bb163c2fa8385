/*
 * Draws a dimmed overlay with a movable, resizable crop rectangle over an image area, and turns
 * touch gestures into changes to that rectangle. setImageBounds must be called first. It sets the
 * allowed area, inset by margin, and on its first call builds a default crop; until then, and
 * again after reset, onDraw draws nothing. ACTION_DOWN picks a drag mode from where the finger
 * lands. Each ACTION_MOVE then reshapes cropRect by the finger's motion since the last event, kept
 * inside imageBounds and, when aspectRatio is positive, held to that ratio. Callers read the
 * result through getCropRect and getImageBounds, which return copies.
 */
package com.brisabex.offline.image.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropOverlayView extends View {

    public final Paint overlayPaint = new Paint();
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint cornerShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Drag modes record which part of the crop the current gesture moves. DRAG_NONE holds between
     * gestures, and also when a touch started outside the crop and its handles.
     */
    private static final int DRAG_NONE = 0;
    private static final int DRAG_MOVE = 1;
    private static final int DRAG_LEFT = 2;
    private static final int DRAG_RIGHT = 3;
    private static final int DRAG_TOP = 4;
    private static final int DRAG_BOTTOM = 5;
    private static final int DRAG_TOP_LEFT = 6;
    private static final int DRAG_TOP_RIGHT = 7;
    private static final int DRAG_BOTTOM_LEFT = 8;
    private static final int DRAG_BOTTOM_RIGHT = 9;

    /**
     * Pixel sizes derived from dp in the constructor. For example, at density 2.0 touchRadius is
     * 56 px and minSize is 100 px.
     */
    public final float touchRadius;
    public final float minSize;
    public final float cornerLength;

    public final RectF imageBounds = new RectF();
    public final RectF cropRect = new RectF();
    // The default crop made for the current picture; the reset button goes back to it.
    public final RectF initialRect = new RectF();

    /**
     * False until the first setImageBounds call builds the default crop, and set back to false by
     * reset. While true, new bounds only shift the existing crop.
     */
    public boolean cropInitialized = false;
    /**
     * Width divided by height. Zero or less means free resizing; a positive value makes every
     * resize keep this ratio.
     */
    public float aspectRatio = 0;
    public int dragMode = DRAG_NONE;
    /**
     * Finger position at the previous event, so each move applies only the motion since then.
     */
    public float lastX, lastY;
    /**
     * Inset applied to every side of the bounds passed to setImageBounds. It equals the border
     * stroke width of 1.5 dp.
     */
    public final float margin;

    public CropOverlayView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        float density = getContext().getResources().getDisplayMetrics().density;
        touchRadius = 28f * density;
        minSize = 50f * density;
        cornerLength = 22f * density;
        float cornerWidth = 3f * density;
        margin = 1.5f * density;

        overlayPaint.setColor(Color.parseColor("#80000000"));
        overlayPaint.setStyle(Paint.Style.FILL);

        borderPaint.setColor(Color.parseColor("#5f97f6"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1.5f * density);

        gridPaint.setColor(Color.parseColor("#80FFFFFF"));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(0.5f);

        // The shadow stroke is 4 dp wider than the 3 dp white corner stroke. Drawn underneath, it
        // leaves a 2 dp dark rim on each side of the white lines.
        float cornerShadowWidth = 4f * getContext().getResources().getDisplayMetrics().density;
        cornerShadowPaint.setColor(Color.BLACK);
        cornerShadowPaint.setAlpha(160);
        cornerShadowPaint.setStyle(Paint.Style.STROKE);
        cornerShadowPaint.setStrokeWidth(cornerWidth + cornerShadowWidth);
        cornerShadowPaint.setStrokeCap(Paint.Cap.ROUND);

        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(cornerWidth);
        cornerPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Math.min applies the upper limit first and Math.max the lower. If min exceeds max, the
     * result is min.
     */
    public static float clamp(float val, float min, float max) {
        return Math.max(min, Math.min(max, val));
    }

    /**
     * Moves the crop without resizing it, one side at a time. If the crop is larger than the
     * bounds, the later right or bottom shift decides where it ends up.
     */
    public final void keepCropInBounds() {
        if (cropRect.left < imageBounds.left) cropRect.offset(imageBounds.left - cropRect.left, 0);
        if (cropRect.top < imageBounds.top) cropRect.offset(0, imageBounds.top - cropRect.top);
        if (cropRect.right > imageBounds.right) cropRect.offset(imageBounds.right - cropRect.right, 0);
        if (cropRect.bottom > imageBounds.bottom) cropRect.offset(0, imageBounds.bottom - cropRect.bottom);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Empty bounds mean setImageBounds has not run or reset cleared it, so there is no crop to
        // show.
        if (imageBounds.isEmpty()) return;

        float l = cropRect.left, t = cropRect.top, r = cropRect.right, b = cropRect.bottom;
        float w = getWidth(), h = getHeight();

        // The four bands tile the area outside the crop without overlapping: a full-width strip
        // above, strips left and right between t and b, and a full-width strip below. This way no
        // area gets the translucent fill twice.
        canvas.drawRect(0, 0, w, t, overlayPaint);
        canvas.drawRect(0, t, l, b, overlayPaint);
        canvas.drawRect(r, t, w, b, overlayPaint);
        canvas.drawRect(0, b, w, h, overlayPaint);

        canvas.drawRect(l, t, r, b, borderPaint);

        // Two vertical and two horizontal lines split the crop into a three-by-three grid.
        float cellW = (r - l) / 3f;
        float cellH = (b - t) / 3f;
        canvas.drawLine(l + cellW, t, l + cellW, b, gridPaint);
        canvas.drawLine(l + cellW * 2, t, l + cellW * 2, b, gridPaint);
        canvas.drawLine(l, t + cellH, r, t + cellH, gridPaint);
        canvas.drawLine(l, t + cellH * 2, r, t + cellH * 2, gridPaint);

        // The shadow pass goes first so the white corners are painted on top of it.
        drawCorners(canvas, l, t, r, b, cornerShadowPaint);
        drawCorners(canvas, l, t, r, b, cornerPaint);
    }

    /**
     * Draws two lines per corner, each cornerLength long, running from the corner point inward
     * along the top or bottom edge and along the side edge.
     */
    public final void drawCorners(Canvas canvas, float l, float t, float r, float b, Paint paint) {
        float len = cornerLength;
        canvas.drawLine(l, t, l + len, t, paint);
        canvas.drawLine(l, t, l, t + len, paint);
        canvas.drawLine(r - len, t, r, t, paint);
        canvas.drawLine(r, t, r, t + len, paint);
        canvas.drawLine(l, b - len, l, b, paint);
        canvas.drawLine(l, b, l + len, b, paint);
        canvas.drawLine(r - len, b, r, b, paint);
        canvas.drawLine(r, b - len, r, b, paint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                float l = cropRect.left, t = cropRect.top;
                float r = cropRect.right, b = cropRect.bottom;

                // The order sets priority. Corner circles win over edges, edges require the touch
                // to fall within the span of that edge, and the interior comes last. A touch near
                // a corner therefore resizes both of its edges rather than one.
                if (distance(x, y, l, t) < touchRadius) dragMode = DRAG_TOP_LEFT;
                else if (distance(x, y, r, t) < touchRadius) dragMode = DRAG_TOP_RIGHT;
                else if (distance(x, y, l, b) < touchRadius) dragMode = DRAG_BOTTOM_LEFT;
                else if (distance(x, y, r, b) < touchRadius) dragMode = DRAG_BOTTOM_RIGHT;
                else if (Math.abs(x - l) < touchRadius && y > t && y < b) dragMode = DRAG_LEFT;
                else if (Math.abs(x - r) < touchRadius && y > t && y < b) dragMode = DRAG_RIGHT;
                else if (Math.abs(y - t) < touchRadius && x > l && x < r) dragMode = DRAG_TOP;
                else if (Math.abs(y - b) < touchRadius && x > l && x < r) dragMode = DRAG_BOTTOM;
                else if (x > l && x < r && y > t && y < b) dragMode = DRAG_MOVE;
                else dragMode = DRAG_NONE;

                lastX = x;
                lastY = y;
                // Returning false for a touch outside the crop lets the event go elsewhere, and
                // this view then receives no further events for that gesture.
                return dragMode != DRAG_NONE;
            }

            case MotionEvent.ACTION_MOVE: {
                if (dragMode == DRAG_NONE) return true;
                float dx = x - lastX, dy = y - lastY;
                float l = cropRect.left, t = cropRect.top;
                float r = cropRect.right, b = cropRect.bottom;

                if (dragMode == DRAG_MOVE) {
                    float w = r - l, h = b - t;
                    // Moving keeps the size and clamps the left or top edge so the far edge stays
                    // inside. Example: bounds 0..1000, width 400, left 550, dx +100 gives
                    // clamp(650, 0, 600) = 600, so the crop becomes 600..1000.
                    l = clamp(l + dx, imageBounds.left, imageBounds.right - w);
                    t = clamp(t + dy, imageBounds.top, imageBounds.bottom - h);
                    cropRect.set(l, t, l + w, t + h);
                } else if (aspectRatio > 0) {
                    // One signed step drives both dimensions: whichever of dx and dy has the
                    // larger magnitude.
                    float delta = Math.abs(dx) > Math.abs(dy) ? dx : dy;
                    // Top-right and bottom-left corners resize by the horizontal movement only
                    switch (dragMode) {
                        case DRAG_LEFT:
                        case DRAG_TOP:
                        case DRAG_TOP_LEFT: {
                            // These modes keep the bottom-right corner fixed, and a negative delta
                            // grows the crop. Example: ratio 1.5, l 200, r 800, delta -60 gives
                            // width 660 and height 440. If b - 440 would pass the top bound, the
                            // height is cut to b - top and the width recomputed from it.
                            float newW = clamp(r - l - delta, minSize, r - imageBounds.left);
                            float newH = newW / aspectRatio;
                            if (b - newH < imageBounds.top) { newH = b - imageBounds.top; newW = newH * aspectRatio; }
                            l = r - newW;
                            t = b - newH;
                            break;
                        }
                        case DRAG_RIGHT:
                        case DRAG_BOTTOM:
                        case DRAG_BOTTOM_RIGHT: {
                            // These modes keep the top-left corner fixed, and a positive delta
                            // grows the crop. Width is capped at the right bound and height at the
                            // bottom bound, with the other dimension recomputed so the ratio
                            // holds.
                            float newW = clamp(r - l + delta, minSize, imageBounds.right - l);
                            float newH = newW / aspectRatio;
                            if (t + newH > imageBounds.bottom) { newH = imageBounds.bottom - t; newW = newH * aspectRatio; }
                            r = l + newW;
                            b = t + newH;
                            break;
                        }
                        case DRAG_TOP_RIGHT: {
                            float newW = clamp(r - l + dx, minSize, imageBounds.right - l);
                            float newH = newW / aspectRatio;
                            if (b - newH < imageBounds.top) { newH = b - imageBounds.top; newW = newH * aspectRatio; }
                            r = l + newW;
                            t = b - newH;
                            break;
                        }
                        case DRAG_BOTTOM_LEFT: {
                            float newW = clamp(r - l - dx, minSize, r - imageBounds.left);
                            float newH = newW / aspectRatio;
                            if (t + newH > imageBounds.bottom) { newH = imageBounds.bottom - t; newW = newH * aspectRatio; }
                            l = r - newW;
                            b = t + newH;
                            break;
                        }
                    }
                    cropRect.set(l, t, r, b);
                } else {
                    switch (dragMode) {
                        // Each moving edge is clamped between its image bound and the opposite
                        // edge offset by minSize. Example: l 100, r 300, minSize 100, dx +150
                        // gives clamp(250, left, 200) = 200.
                        case DRAG_LEFT:   l = clamp(l + dx, imageBounds.left, r - minSize); break;
                        case DRAG_RIGHT:  r = clamp(r + dx, l + minSize, imageBounds.right); break;
                        case DRAG_TOP:    t = clamp(t + dy, imageBounds.top, b - minSize); break;
                        case DRAG_BOTTOM: b = clamp(b + dy, t + minSize, imageBounds.bottom); break;
                        case DRAG_TOP_LEFT:
                            l = clamp(l + dx, imageBounds.left, r - minSize);
                            t = clamp(t + dy, imageBounds.top, b - minSize);
                            break;
                        case DRAG_TOP_RIGHT:
                            r = clamp(r + dx, l + minSize, imageBounds.right);
                            t = clamp(t + dy, imageBounds.top, b - minSize);
                            break;
                        case DRAG_BOTTOM_LEFT:
                            l = clamp(l + dx, imageBounds.left, r - minSize);
                            b = clamp(b + dy, t + minSize, imageBounds.bottom);
                            break;
                        case DRAG_BOTTOM_RIGHT:
                            r = clamp(r + dx, l + minSize, imageBounds.right);
                            b = clamp(b + dy, t + minSize, imageBounds.bottom);
                            break;
                    }
                    cropRect.set(l, t, r, b);
                }

                // Updated after every move, so the next delta is measured from this event, not
                // from the touch-down point.
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = DRAG_NONE;
                return true;
        }
        return false;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

    public void setImageBounds(RectF bounds) {
        // The crop is limited to the passed bounds shrunk by margin on every side.
        imageBounds.set(bounds.left + margin, bounds.top + margin,
                bounds.right - margin, bounds.bottom - margin);

        if (!cropInitialized) {
            // The default crop removes 5% of the width and height from each side. For example,
            // 1000 × 800 bounds give a 900 × 720 crop centred in them.
            float insetX = imageBounds.width() * 0.05f;
            float insetY = imageBounds.height() * 0.05f;
            cropRect.set(imageBounds);
            cropRect.inset(insetX, insetY);
            initialRect.set(cropRect);
            cropInitialized = true;
        } else {
            // On later calls the user's crop keeps its size and is only shifted inside the new
            // bounds.
            keepCropInBounds();
        }
        invalidate();
    }

    public void setAspectRatio(float ratio) {
        aspectRatio = ratio;
        // A ratio of zero or less is only stored and leaves the crop as it is. Without bounds
        // there is nothing to size against.
        if (ratio > 0 && !imageBounds.isEmpty()) {
            float cx = cropRect.centerX(), cy = cropRect.centerY();
            float newW = imageBounds.width(), newH = imageBounds.height();
            // Finds the largest rectangle of the ratio that fits the bounds. Example: bounds 1000
            // × 800 (ratio 1.25) with ratio 1 gives 800 × 800; with ratio 1.78 the width stays
            // 1000 and the height becomes about 562.
            if (newW / newH > ratio) newW = newH * ratio;
            else newH = newW / ratio;
            // The new rectangle is centred on the old crop's centre and then shifted back inside
            // the bounds.
            cropRect.set(cx - newW / 2, cy - newH / 2, cx + newW / 2, cy + newH / 2);
            keepCropInBounds();
            invalidate();
        }
    }

    public RectF getImageBounds() { return new RectF(imageBounds); }
    public RectF getCropRect() { return new RectF(cropRect); }

    /**
     * Empties both rectangles so onDraw draws nothing, and makes the next setImageBounds build a
     * fresh default crop. initialRect keeps its value until that call replaces it.
     */
    public final void reset() {
        cropInitialized = false;
        aspectRatio = 0;
        cropRect.setEmpty();
        imageBounds.setEmpty();
        invalidate();
    }
}
