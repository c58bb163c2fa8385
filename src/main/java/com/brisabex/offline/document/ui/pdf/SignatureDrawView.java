/*
 * Captures a freehand signature from touch input and exports it as a cropped bitmap. onTouchEvent
 * builds the stroke in progress in currentPath and smooths each move into a quadratic segment. On
 * lift or cancel it stores copies of the path and paint as a Pair in strokes and sets hasStrokes.
 * onDraw paints the stored strokes with the live path on top. getSignatureBitmap redraws only the
 * stored strokes off-screen, scans the pixels for the inked bounding box and returns a second
 * bitmap holding just that area plus padding.
 */
package com.brisabex.offline.document.ui.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

// ─────────────────────────────────────────────────────────────────
// 手写签名画板 View
// ─────────────────────────────────────────────────────────────────
public final class SignatureDrawView extends View {

    /**
     * Stroke being drawn right now; a fresh Path replaces it at each ACTION_DOWN and again right
     * after the stroke is committed.
     */
    public Path currentPath = new Path();
    /**
     * Raw list of kotlin Pair objects, each a Path and the Paint it was drawn with, appended in
     * touch order; onDraw and getSignatureBitmap both replay them in that order.
     */
    public final ArrayList strokes; // 已完成的笔画：c_2(Path, Paint)
    /**
     * Set when a stroke is committed; while false, getSignatureBitmap returns null without
     * allocating anything.
     */
    public boolean hasStrokes; // 标记画板是否有笔迹
    /**
     * Paint for currentPath; rebuilt by both setters and at each ACTION_DOWN, and copied into
     * strokes on commit so later changes leave finished strokes as they were.
     */
    public Paint paint;
    /**
     * Previous touch point, used as the control point of the next quadratic segment.
     */
    public float lastX;
    public float lastY;


    /**
     * The constructor sets these to opaque black and 6 pixels; strokeWidth also sets the export
     * padding.
     */
    public int strokeColor;
    public float strokeWidth;

    /**
     * Rebuilds paint at once so the live stroke shows the new color on the next redraw.
     */
    public final void setStrokeColor(int color) {
        this.strokeColor = color;
        this.paint = createPaint(strokeWidth, color);
    }

    /**
     * Returns null when nothing was committed, when the ink spans one pixel column or row or less,
     * or when the clamped crop is empty; otherwise a transparent ARGB_8888 bitmap of the committed
     * strokes around their bounds.
     */
    public final Bitmap getSignatureBitmap() {
        if (!this.hasStrokes) {
            return (Bitmap)null;
        } else {
            // 全画布离屏渲染
            Bitmap fullBitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(fullBitmap, "createBitmap(...)");
            Canvas fullCanvas = new Canvas(fullBitmap);
            // No background is drawn, so untouched pixels stay 0 and any non-zero value marks ink.
            Iterator iterator = this.strokes.iterator();
            while(iterator.hasNext()) {
                Pair stroke = (Pair)iterator.next();
                fullCanvas.drawPath((Path) stroke.getFirst(), (Paint)stroke.getSecond());
            }

            // 扫描像素找笔迹边界
            int bmpW = fullBitmap.getWidth();
            // One int per pixel in row-major order, so pixel (x, y) sits at index x + y * width.
            int[] pixels = new int[bmpW * fullBitmap.getHeight()];
            fullBitmap.getPixels(pixels, 0, fullBitmap.getWidth(), 0, 0, fullBitmap.getWidth(), fullBitmap.getHeight());
            float minX = Float.MAX_VALUE;
            float minY = Float.MAX_VALUE;
            float maxX = Float.MIN_VALUE;
            float maxY = Float.MIN_VALUE;
            int y = 0;
            for (int rows = fullBitmap.getHeight(); y < rows; ++y) {
                int x = 0;
                for (int columns = fullBitmap.getWidth(); x < columns; ++x) {
                    if (pixels[x + y * fullBitmap.getWidth()] != 0) {
                        float coordinate = (float) x;
                        if (coordinate < minX) {
                            minX = (float) x;
                        }
                        if (coordinate > maxX) {
                            maxX = (float) x;
                        }
                        coordinate = (float) y;
                        if (coordinate < minY) {
                            minY = (float) y;
                        }
                        if (coordinate > maxY) {
                            maxY = (float) y;
                        }
                    }
                }
            }

            // Frees the full-size bitmap's pixels now that only the four bounds are needed.
            fullBitmap.recycle();
            // With no inked pixel, minX is still Float.MAX_VALUE, which is above maxX, so this
            // also returns null.
            if (!(minX >= maxX)) {
                if (!(minY >= maxY)) {
                    // 裁剪区域四周留出两倍笔宽的边距
                    float pad = this.strokeWidth * (float)2;
                    // With strokeWidth 6, pad is 12, so minX 5 gives -7, which is clamped to 0.
                    float cropLeft = minX - pad;
                    if (cropLeft < 0.0F) {
                        cropLeft = 0.0F;
                    }

                    float cropTop = minY - pad;
                    if (cropTop < 0.0F) {
                        cropTop = 0.0F;
                    }

                    // Ink width plus pad on both sides, capped at the view's right edge: minX 5,
                    // maxX 105 and pad 12 give 124, cut to 120 in a 120-pixel view with cropLeft
                    // 0.
                    int cropW = (int) (maxX - minX + pad * (float)2);
                    int maxW = this.getWidth() - (int)cropLeft;
                    if (cropW > maxW) {
                        cropW = maxW;
                    }

                    // Same sizing and cap as the width, measured against the view's bottom edge.
                    int cropH = (int) (maxY - minY + pad * (float)2);
                    int maxH = this.getHeight() - (int)cropTop;
                    if (cropH > maxH) {
                        cropH = maxH;
                    }

                    // Guards createBitmap, which rejects a zero or negative size.
                    if ((cropW > 0) && (cropH > 0)) {
                        Bitmap bitmap = Bitmap.createBitmap(cropW, cropH, Bitmap.Config.ARGB_8888);
                        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
                        Canvas canvas = new Canvas(bitmap);
                        // Moves view point (cropLeft, cropTop) to the bitmap origin, truncated to
                        // int like maxW and maxH.
                        canvas.translate(-(float) (int) cropLeft, -(float) (int) cropTop);
                        Iterator cropIterator = this.strokes.iterator();
                        while(cropIterator.hasNext()) {
                            Pair stroke = (Pair)cropIterator.next();
                            canvas.drawPath((Path) stroke.getFirst(), (Paint)stroke.getSecond());
                        }
                        return bitmap;
                    } else {
                        return (Bitmap)null;
                    }
                } else {
                    return (Bitmap)null;
                }
            } else {
                return (Bitmap)null;
            }
        }
    }


    /**
     * Committed strokes first, then the live stroke on top, so it shows while the finger is still
     * down.
     */
    @Override
    public final void onDraw( Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        Iterator iterator = this.strokes.iterator();

        while(iterator.hasNext()) {
            Pair stroke = (Pair)iterator.next();
            Path path = (Path) stroke.getFirst();
            Paint paint = (Paint)stroke.getSecond();
            canvas.drawPath(path, paint);
        }

        canvas.drawPath(this.currentPath, this.paint);
    }

    /**
     * Matches the constructor that layout inflation calls.
     */
    public SignatureDrawView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.strokes = new ArrayList();
        Paint initialPaint = this.createPaint(6.0F, -16777216);
        this.paint = initialPaint;
        this.strokeColor = -16777216;
        this.strokeWidth = 6.0F;
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Replaces paint so the new width applies to the live stroke and to later ones.
     */
    public final void setStrokeWidth(float width) {
        this.strokeWidth = width;
        this.paint = this.createPaint(width, strokeColor);
    }

    /**
     * Returns true for every event so the view keeps receiving the gesture; getAction() is
     * compared unmasked, so other codes fall to default and only redraw.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        float x = event.getX();
        float y = event.getY();
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops an enclosing scroller from intercepting the gesture until the finger
                // lifts, so dragging draws instead of scrolling.
                ViewParent parent = this.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }

                this.currentPath = new Path();
                int color = this.strokeColor;
                this.paint = this.createPaint(this.strokeWidth, color);
                this.currentPath.moveTo(x, y);
                this.lastX = x;
                this.lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Curves through the previous point and ends at the midpoint of the previous and
                // new points: last (10, 10) and new (20, 30) end the segment at (15, 20) with
                // control (10, 10).
                this.currentPath.quadTo(this.lastX, this.lastY, (x + this.lastX) / (float)2, (y + this.lastY) / (float)2);
                this.lastX = x;
                this.lastY = y;
                this.invalidate();
                return true;
            default:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                parent = this.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }

                // Closes the gap from the last midpoint to the lift point; ACTION_CANCEL commits
                // the stroke too.
                this.currentPath.lineTo(x, y);
                // Stores copies because currentPath is replaced next and paint is rebuilt on the
                // next ACTION_DOWN.
                this.strokes.add(new Pair(new Path(this.currentPath), new Paint(this.paint)));
                this.currentPath = new Path();
                this.hasStrokes = true;
        }

        this.invalidate();
        return true;
    }

    /**
     * Stroke-only paint with round caps, round joins and antialiasing, so segments meet without
     * corners and a tap leaves a round dot.
     */
    public static Paint createPaint(float width, int color) {
        Paint p = new Paint();
        p.setColor(color);
        p.setStrokeWidth(width);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setAntiAlias(true);
        return p;
    }
}
