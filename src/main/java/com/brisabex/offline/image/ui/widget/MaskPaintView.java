/*
 * Lets the user mark regions of a bitmap, either as freehand brush strokes or as dragged
 * rectangles, drawn as a translucent overlay. onDraw fits the bitmap (or a preview bitmap set in
 * its place) into the view and records that area in displayRect. Strokes and rectangles are stored
 * in view coordinates. getMaskBitmap uses displayRect to map them onto a bitmap of the base size,
 * so it works only after the view has been drawn once. Each finished stroke or rectangle notifies
 * the listener. setBaseBitmap, undo and clear all drop the preview, so the base bitmap shows
 * again.
 */
package com.brisabex.offline.image.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;



import listener.OnStrokeCompleteListener;

/**
 * Overlay for drawing brush strokes or rectangles over a bitmap.
 * Strokes are kept in view coordinates and mapped to the bitmap's size when the mask is exported.
 */
public class MaskPaintView extends View {

    /**
     * Opaque white, used for every marked area in the exported mask.
     */
    private static final int ALPHA_MASK_RGB = 0xFFFFFFFF;
    private static final int DEFAULT_BRUSH_SIZE = 30;
    /**
     * Translucent colour used to show marks on screen, so the image stays visible underneath.
     */
    private static final int MASK_PREVIEW_OVERLAY_COLOR = 0x60FF0000;

    private static final int MODE_BRUSH = 0;
    private static final int MODE_RECTANGLE = 1;

    public Bitmap baseBitmap;
    public Bitmap previewBitmap;
    public final RectF displayRect = new RectF();
    public int drawMode = MODE_BRUSH;
    /**
     * paths and strokeWidths are parallel lists. The width at index i belongs to the path at index
     * i, so both must be added to and removed from together.
     */
    public final ArrayList<Path> paths = new ArrayList<>();
    public final ArrayList<Float> strokeWidths = new ArrayList<>();
    public final ArrayList<RectF> rects = new ArrayList<>();
    public Path currentPath;
    public float lastX, lastY;
    public float brushSize = DEFAULT_BRUSH_SIZE;

    // Rectangle selection state
    public float touchDownX, touchDownY;
    /**
     * Rectangle being dragged. It is null when no drag is in progress, and onDraw draws it on top
     * of the committed marks.
     */
    public RectF selectionRect;

    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint strokePaint = new Paint();
    public OnStrokeCompleteListener strokeListener;

    public MaskPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setColor(MASK_PREVIEW_OVERLAY_COLOR);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setAntiAlias(true);
    }

    public void setBaseBitmap(Bitmap bitmap) {
        this.baseBitmap = bitmap;
        // Marks are in view coordinates tied to the previous bitmap's layout, so they are
        // discarded with it.
        this.paths.clear();
        this.strokeWidths.clear();
        this.rects.clear();
        this.currentPath = null;
        this.selectionRect = null;
        this.previewBitmap = null;
        invalidate();
    }

    public void setOnStrokeCompleteListener(OnStrokeCompleteListener l) {
        this.strokeListener = l;
    }

    /**
     * Returns the live internal lists, so callers that change them change what is drawn and
     * exported.
     */
    public java.util.List<Path> getPaths() {
        return paths;
    }

    public java.util.List<RectF> getRects() {
        return rects;
    }

    /** Drops the last rectangle, or else the last stroke. */
    public void undo() {
        if (!rects.isEmpty()) {
            rects.remove(rects.size() - 1);
        } else if (!paths.isEmpty()) {
            paths.remove(paths.size() - 1);
            // Removes the matching width too, keeping the parallel lists aligned.
            strokeWidths.remove(strokeWidths.size() - 1);
        } else {
            return;
        }
        // Dropping the preview makes onDraw fall back to the base bitmap.
        previewBitmap = null;
        invalidate();
    }

    /** Drops every stroke and rectangle; the base bitmap stays. */
    public void clear() {
        paths.clear();
        strokeWidths.clear();
        rects.clear();
        currentPath = null;
        selectionRect = null;
        previewBitmap = null;
        invalidate();
    }

    public void setPreviewBitmap(Bitmap bitmap) {
        this.previewBitmap = bitmap;
        invalidate();
    }

    public void setBrushSize(float sizePx) {
        this.brushSize = sizePx;
    }

    public void setDrawMode(int mode) {
        this.drawMode = mode;
    }

    public float getBrushSize() {
        return brushSize;
    }

    public int getDrawMode() {
        return drawMode;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (baseBitmap == null || baseBitmap.isRecycled()) return;

        int vw = getWidth();
        int vh = getHeight();
        int bw = baseBitmap.getWidth();
        int bh = baseBitmap.getHeight();
        // Fits the bitmap inside the view with its aspect ratio kept, and centres it. Example: a
        // 2000 × 1000 bitmap in a 1080 × 1920 view gives scale 0.54 and a 1080 × 540 area starting
        // at top 690.
        float scale = Math.min(vw / (float) bw, vh / (float) bh);
        float dw = (bw * scale);
        float dh = (bh * scale);
        float left = (vw - dw) / 2f;
        float top = (vh - dh) / 2f;
        displayRect.set(left, top, left + dw, top + dh);

        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            canvas.drawBitmap(previewBitmap, null, displayRect, bitmapPaint);
        } else {
            canvas.drawBitmap(baseBitmap, null, displayRect, bitmapPaint);
        }

        // Line strokes
        for (int i = 0; i < paths.size(); i++) {
            // Each committed stroke is drawn with the width it had when the finger lifted, not the
            // current brush size.
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeWidths.get(i));
            canvas.drawPath(paths.get(i), strokePaint);
        }

        // Rectangle strokes
        strokePaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < rects.size(); i++) {
            canvas.drawRect(rects.get(i), strokePaint);
        }

        // Stroke in progress
        if (currentPath != null) {
            strokePaint.setStyle(Paint.Style.STROKE);
            // The stroke in progress uses the current brushSize. That same value is stored with it
            // on ACTION_UP.
            strokePaint.setStrokeWidth(brushSize);
            canvas.drawPath(currentPath, strokePaint);
        }
        // Current live rect selection
        if (selectionRect != null) {
            strokePaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(selectionRect, strokePaint);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        if (drawMode == MODE_RECTANGLE) {
            // Rectangle selection mode
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = x;
                    touchDownY = y;
                    selectionRect = new RectF(x, y, x, y);
                    // Stops parent views from taking over the gesture, for example to scroll,
                    // while the user draws.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    invalidate();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (selectionRect != null) {
                        selectionRect.set(
                                Math.min(touchDownX, x),
                                Math.min(touchDownY, y),
                                Math.max(touchDownX, x),
                                Math.max(touchDownY, y));
                        invalidate();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    // Drags of 5 px or less in either direction count as taps and are discarded.
                    // The stored RectF is the same object, and the field is then cleared so later
                    // drags cannot change it.
                    if (selectionRect != null && selectionRect.width() > 5 && selectionRect.height() > 5) {
                        rects.add(selectionRect);
                        selectionRect = null;
                        invalidate();
                        if (strokeListener != null) strokeListener.onStrokeComplete();
                    } else {
                        selectionRect = null;
                        invalidate();
                    }
                    return true;
            }
            return true;
        }

        // Brush drawing mode
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                lastX = x;
                lastY = y;
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentPath == null) return true;
                float midX = (lastX + x) / 2f;
                float midY = (lastY + y) / 2f;
                // Uses the previous point as the control point and the midpoint as the end.
                // Example: from (0,0) to (10,0) the curve ends at (5,0), which smooths corners
                // between touch samples.
                currentPath.quadTo(lastX, lastY, midX, midY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (currentPath != null) {
                    // Extends the stroke from the last midpoint to the exact lift point before
                    // committing it.
                    currentPath.lineTo(x, y);
                    paths.add(currentPath);
                    strokeWidths.add(brushSize);
                    currentPath = null;
                    invalidate();
                    if (strokeListener != null) strokeListener.onStrokeComplete();
                }
                return true;
        }
        return true;
    }

    /**
     * Renders the strokes and rectangles in white on a transparent bitmap of the base bitmap's size.
     * Returns null if there is no base bitmap, nothing was drawn or the view has not been laid out.
     */
    public Bitmap getMaskBitmap() {
        if (baseBitmap == null || (paths.isEmpty() && rects.isEmpty())) return null;
        // displayRect is only set in onDraw. Before the first draw it is empty, and there is no
        // mapping to use.
        if (displayRect.width() < 1 || displayRect.height() < 1) return null;

        int w = baseBitmap.getWidth();
        int h = baseBitmap.getHeight();
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        canvas.drawColor(Color.TRANSPARENT);

        // Because displayRect keeps the bitmap's aspect ratio, scaleX and scaleY are both the
        // inverse of the display scale. In the example above, both are about 1.852, so view point
        // (540, 960) maps to bitmap point (1000, 500).
        float scaleX = w / (float) displayRect.width();
        float scaleY = h / (float) displayRect.height();
        Matrix m = new Matrix();
        // The translate is applied before the scale, so the offset removed is in view pixels.
        m.setTranslate(-displayRect.left, -displayRect.top);
        m.postScale(scaleX, scaleY);

        Paint maskPaint = new Paint();
        maskPaint.setColor(ALPHA_MASK_RGB);
        maskPaint.setStrokeCap(Paint.Cap.ROUND);
        maskPaint.setStrokeJoin(Paint.Join.ROUND);
        maskPaint.setAntiAlias(true);
        maskPaint.setStyle(Paint.Style.STROKE);

        for (int i = 0; i < paths.size(); i++) {
            Path imagePath = new Path();
            paths.get(i).transform(m, imagePath);
            // Brush widths are scaled by the same factor as the coordinates, so a 30 px stroke
            // covers the same share of the image in the mask.
            maskPaint.setStrokeWidth(strokeWidths.get(i) * scaleX);
            canvas.drawPath(imagePath, maskPaint);
        }

        maskPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < rects.size(); i++) {
            RectF r = rects.get(i);
            // Rectangles are mapped by hand with the same offset and scale as the matrix.
            float left = (r.left - displayRect.left) * scaleX;
            float top = (r.top - displayRect.top) * scaleY;
            float right = (r.right - displayRect.left) * scaleX;
            float bottom = (r.bottom - displayRect.top) * scaleY;
            canvas.drawRect(left, top, right, bottom, maskPaint);
        }

        return mask;
    }
}
