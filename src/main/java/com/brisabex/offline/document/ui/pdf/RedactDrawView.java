/*
 * Overlay view where the user draws, selects, moves and resizes filled rectangles in view pixel
 * coordinates. The rectangles are kept in redactRects in drawing order, so later entries paint on
 * top. onTouchEvent acts as a small state machine. A down event picks one target: a corner handle
 * of the selected rectangle (activeHandle), dragging the topmost hit rectangle (isDragging), or,
 * only in draw mode, a new rectangle (isDrawingNew). Move events update that target, and up or
 * cancel commits a new rectangle. onDraw paints every rectangle, adds an outline and handles to
 * the one at selectedIndex, and paints the in-progress selectionRect last.
 */
package com.brisabex.offline.document.ui.pdf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import app.pdf.task.HandlePosition;
import app.pdf.task.RedactRect;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


public final class RedactDrawView extends View {
    /**
     * Anchor of a rectangle being drawn. Each move builds the preview between this point and the
     * current touch.
     */
    public float downX;
    public float downY;
    public boolean drawMode;

    public final Paint dashedBorderPaint;
    /**
     * Distance from the touch to the rectangle's top-left at the down event, so dragging keeps
     * that same grip point under the finger.
     */
    public float dragOffsetX;
    public float dragOffsetY;

    public final Paint fillPaint;
    public final float handleDrawRadius;

    public final Paint handleFillPaint;
    public final float handleHitRadius;

    public final Paint handleStrokePaint;
    public boolean isDragging;
    public boolean isDrawingNew;
    public final float minDrawSize;
    public final float resizeMargin;
    /**
     * -1 means nothing is selected. Every use checks the index against redactRects.size() before
     * reading.
     */
    public int selectedIndex;

    /**
     * Non-null only while a new rectangle is being drawn, between the down event and up or cancel.
     */
    public RectF selectionRect;

    public final ArrayList<RedactRect> redactRects = new ArrayList<>();
    /**
     * -16777216 is opaque black (0xFF000000). The color is copied into each new RedactRect, so
     * changing it affects only later rectangles and the live preview.
     */
    public int redactColor = -16777216;
    public float redactStrokeWidth = 40.0f;

    /**
     * Stays NONE unless a down event landed on a handle. It is reset on up, on cancel and in
     * setDrawMode.
     */
    public HandlePosition activeHandle = HandlePosition.NONE;

    public RedactDrawView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.drawMode = true;
        this.selectedIndex = -1;
        // Sizes are given in dp and scaled by density. At density 2.0 this gives a 48 px hit
        // radius, 20 px drawn handles, 16 px minimum new size and a 48 px resize margin. The touch
        // target is therefore wider than the visible circle.
        float f = context.getResources().getDisplayMetrics().density;
        this.handleHitRadius = f * 24.0f;
        this.handleDrawRadius = f * 10.0f;
        // Resizing keeps each moved edge at least this far from the opposite edge, which sets the
        // smallest side a handle drag can leave.
        this.resizeMargin = this.handleHitRadius;
        this.minDrawSize = f * 8.0f;
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        this.fillPaint = paint;
        Paint paint2 = new Paint();
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setColor(Color.parseColor("#2196F3"));
        paint2.setStrokeWidth(4.0f);
        paint2.setAntiAlias(true);
        // Dashes are 12 px drawn, then 6 px gap.
        paint2.setPathEffect(new DashPathEffect(new float[]{12.0f, 6.0f}, 0.0f));
        this.dashedBorderPaint = paint2;
        Paint paint3 = new Paint();
        paint3.setStyle(Paint.Style.FILL);
        paint3.setColor(-1);
        paint3.setAntiAlias(true);
        this.handleFillPaint = paint3;
        Paint paint4 = new Paint();
        paint4.setStyle(Paint.Style.STROKE);
        paint4.setColor(Color.parseColor("#2196F3"));
        paint4.setStrokeWidth(3.0f);
        paint4.setAntiAlias(true);
        this.handleStrokePaint = paint4;
    }

    /**
     * Returns a new list, so adding to or removing from it does not affect the view. The
     * RedactRect objects inside are the view's own and change with later drags.
     */
    public final List<RedactRect> getRedactRects() {
        return CollectionsKt.toList(this.redactRects);
    }

    /**
     * Converts each rectangle to fractions of the view size. For a 1000×500 view, (100,50,300,250)
     * becomes (0.1,0.1,0.3,0.5). Before layout, width or height is 0 and an empty list is
     * returned.
     */
    public final List<RectF> getRatioRects() {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return CollectionsKt.emptyList();
        }
        float width = getWidth();
        float height = getHeight();
        ArrayList<RedactRect> arrayList = this.redactRects;
        ArrayList<RectF> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator<RedactRect> it = arrayList.iterator();
        while (it.hasNext()) {
            RectF rectF = it.next().rect;
            arrayList2.add(new RectF(rectF.left / width, rectF.top / height, rectF.right / width, rectF.bottom / height));
        }
        return arrayList2;
    }

    public final void setRedactColor(int i) {
        this.redactColor = i;
    }

    /**
     * Recorded into each RedactRect created afterwards; existing rectangles keep their value.
     */
    public final void setRedactStrokeWidth(float f) {
        this.redactStrokeWidth = f;
    }

    /**
     * Cancels any gesture in progress and drops an unfinished preview. selectedIndex is kept, so a
     * selected rectangle keeps its handles across the mode change.
     */
    public final void setDrawMode(boolean z) {
        this.drawMode = z;
        this.isDragging = false;
        this.activeHandle = HandlePosition.NONE;
        this.isDrawingNew = false;
        this.selectionRect = null;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Iterator<RedactRect> it = this.redactRects.iterator();
        // i tracks each rectangle's position so it can be compared with selectedIndex.
        int i = 0;
        while (it.hasNext()) {
            int i2 = i + 1;
            RedactRect next2 = it.next();
            this.fillPaint.setColor(next2.color);
            RectF rect = next2.rect;
            canvas.drawRect(rect, this.fillPaint);
            if (i == this.selectedIndex) {
                canvas.drawRect(rect, this.dashedBorderPaint);
                // Corner handles as x/y pairs: top-left, top-right, bottom-left, bottom-right
                float[] corners = new float[8];
                corners[0] = rect.left;
                corners[1] = rect.top;
                corners[2] = rect.right;
                corners[3] = rect.top;
                corners[4] = rect.left;
                corners[5] = rect.bottom;
                corners[6] = rect.right;
                corners[7] = rect.bottom;
                for (int c = 0; c < 8; c += 2) {
                    float f = corners[c];
                    float f2 = corners[c + 1];
                    canvas.drawCircle(f, f2, this.handleDrawRadius, this.handleFillPaint);
                    canvas.drawCircle(f, f2, this.handleDrawRadius, this.handleStrokePaint);
                }
            }
            i = i2;
        }
        // The preview is drawn after the loop, above every existing rectangle.
        RectF rectF = this.selectionRect;
        if (rectF != null) {
            this.fillPaint.setColor(this.redactColor);
            canvas.drawRect(rectF, this.fillPaint);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // drawMode is read once, so this whole event uses the mode as it was at arrival.
        boolean z = this.drawMode;
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        switch (motionEvent.getAction()) {
            // ACTION_DOWN. Parents such as scroll containers are told not to intercept the rest of
            // the gesture; up or cancel releases this.
            case 0:
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                boolean z2 = this.selectedIndex >= 0 && this.selectedIndex < this.redactRects.size();
                HandlePosition handlePosition2;
                if (!z2) {
                    handlePosition2 = HandlePosition.NONE;
                } else {
                    RectF rectF = this.redactRects.get(this.selectedIndex).rect;
                    Pair[] cornerArr = new Pair[4];
                    cornerArr[0] = new Pair(HandlePosition.TL, new float[]{rectF.left, rectF.top});
                    cornerArr[1] = new Pair(HandlePosition.TR, new float[]{rectF.right, rectF.top});
                    cornerArr[2] = new Pair(HandlePosition.BL, new float[]{rectF.left, rectF.bottom});
                    cornerArr[3] = new Pair(HandlePosition.BR, new float[]{rectF.right, rectF.bottom});
                    handlePosition2 = HandlePosition.NONE;
                    // Pick the nearest corner within the hit radius
                    float f = this.handleHitRadius;
                    for (int i = 0; i < 4; i++) {
                        Pair corner = cornerArr[i];
                        HandlePosition handlePosition3 = (HandlePosition) corner.getFirst();
                        float[] fArr = (float[]) corner.getSecond();
                        float fHypot = (float) Math.hypot(x - fArr[0], y - fArr[1]);
                        if (fHypot <= f) {
                            handlePosition2 = handlePosition3;
                            f = fHypot;
                        }
                    }
                }
                if (handlePosition2 != HandlePosition.NONE) {
                    this.activeHandle = handlePosition2;
                    return true;
                }
                // Topmost rectangle under the touch point, or -1
                int size = this.redactRects.size() - 1;
                findHit:
                {
                    if (size >= 0) {
                        while (true) {
                            int i2 = size - 1;
                            if (this.redactRects.get(size).rect.contains(x, y)) {
                                break findHit;
                            }
                            if (i2 < 0) {
                                break;
                            }
                            size = i2;
                        }
                    }
                    size = -1;
                }
                // A hit always selects the rectangle and starts a drag, whether or not draw mode
                // is on.
                if (size >= 0) {
                    this.selectedIndex = size;
                    this.isDragging = true;
                    RectF rect = this.redactRects.get(size).rect;
                    this.dragOffsetX = x - rect.left;
                    this.dragOffsetY = y - rect.top;
                } else if (z) {
                    this.selectedIndex = -1;
                    this.isDrawingNew = true;
                    this.downX = x;
                    this.downY = y;
                    this.selectionRect = new RectF(this.downX, this.downY, this.downX, this.downY);
                } else {
                    if (this.selectedIndex == -1) {
                        return true;
                    }
                    this.selectedIndex = -1;
                }
                invalidate();
                return true;
            // ACTION_UP and ACTION_CANCEL are handled alike, so a cancelled gesture still commits
            // a large enough new rectangle.
            case 1:
            case 3:
                ViewParent parent2 = getParent();
                if (parent2 != null) {
                    parent2.requestDisallowInterceptTouchEvent(false);
                }
                if (this.isDrawingNew) {
                    RectF rectF2 = this.selectionRect;
                    // Both sides must strictly exceed minDrawSize. At density 2.0, a 16×100 drag
                    // is discarded and a 17×17 one is kept. The rectangle is copied before being
                    // stored.
                    if (rectF2 != null && rectF2.width() > this.minDrawSize && rectF2.height() > this.minDrawSize) {
                        this.redactRects.add(new RedactRect(new RectF(rectF2), this.redactColor, this.redactStrokeWidth));
                        this.selectedIndex = this.redactRects.size() - 1;
                    }
                    this.selectionRect = null;
                    this.isDrawingNew = false;
                    invalidate();
                }
                this.isDragging = false;
                this.activeHandle = HandlePosition.NONE;
                return true;
            // ACTION_MOVE. A handle resize takes priority, then a drag, then drawing a new
            // rectangle.
            case 2:
                if (this.activeHandle != HandlePosition.NONE) {
                    boolean z3 = this.selectedIndex >= 0 && this.selectedIndex < this.redactRects.size();
                    if (!z3) {
                        return true;
                    }
                    RectF rect2 = this.redactRects.get(this.selectedIndex).rect;
                    // The touch is clamped into the view, then each moving edge is held at least
                    // resizeMargin from the opposite edge. For example, with right = 300 and a 48
                    // px margin, a touch at x = 280 sets left to 252.
                    float fN = RangesKt.coerceIn(x, 0.0f, getWidth());
                    float fN2 = RangesKt.coerceIn(y, 0.0f, getHeight());
                    // Chosen by activeHandle's ordinal. Case 1 moves left and top, 2 right and
                    // top, 3 left and bottom, and 4 right and bottom.
                    switch (this.activeHandle.ordinal()) {
                        case 1:
                            rect2.left = fN > rect2.right - this.resizeMargin ? rect2.right - this.resizeMargin : fN;
                            rect2.top = fN2 > rect2.bottom - this.resizeMargin ? rect2.bottom - this.resizeMargin : fN2;
                            break;
                        case 2:
                            rect2.right = fN < rect2.left + this.resizeMargin ? rect2.left + this.resizeMargin : fN;
                            rect2.top = fN2 > rect2.bottom - this.resizeMargin ? rect2.bottom - this.resizeMargin : fN2;
                            break;
                        case 3:
                            rect2.left = fN > rect2.right - this.resizeMargin ? rect2.right - this.resizeMargin : fN;
                            rect2.bottom = fN2 < rect2.top + this.resizeMargin ? rect2.top + this.resizeMargin : fN2;
                            break;
                        case 4:
                            rect2.right = fN < rect2.left + this.resizeMargin ? rect2.left + this.resizeMargin : fN;
                            rect2.bottom = fN2 < rect2.top + this.resizeMargin ? rect2.top + this.resizeMargin : fN2;
                            break;
                    }
                    invalidate();
                    return true;
                }
                if (this.isDragging) {
                    boolean z4 = this.selectedIndex >= 0 && this.selectedIndex < this.redactRects.size();
                    if (z4) {
                        boolean z5 = this.selectedIndex >= 0 && this.selectedIndex < this.redactRects.size();
                        if (!z5) {
                            return true;
                        }
                        RectF rect3 = this.redactRects.get(this.selectedIndex).rect;
                        float fWidth = rect3.width();
                        float fHeight = rect3.height();
                        float width = getWidth();
                        float height = getHeight();
                        // Keeps the size and clamps the top-left into [0, view size − rectangle
                        // size], with an upper bound of 0 when the rectangle is larger than the
                        // view. For a 1000 px wide view and a 200 px wide rectangle, x = 950 with
                        // offset 20 gives 930, clamped to 800.
                        float fN3 = RangesKt.coerceIn(x - this.dragOffsetX, 0.0f, width - fWidth < 0.0f ? 0.0f : width - fWidth);
                        float fN4 = RangesKt.coerceIn(y - this.dragOffsetY, 0.0f, height - fHeight < 0.0f ? 0.0f : height - fHeight);
                        rect3.set(fN3, fN4, fWidth + fN3, fHeight + fN4);
                        invalidate();
                        return true;
                    }
                }
                if (this.isDrawingNew) {
                    float fN5 = RangesKt.coerceIn(x, 0.0f, getWidth());
                    float fN6 = RangesKt.coerceIn(y, 0.0f, getHeight());
                    // min and max keep the preview normalized when dragging up or left of the
                    // anchor. A down at (200,200) moved to (150,260) gives (150,200,200,260).
                    this.selectionRect = new RectF(Math.min(this.downX, fN5), Math.min(this.downY, fN6), Math.max(this.downX, fN5), Math.max(this.downY, fN6));
                    invalidate();
                    return true;
                }
                return true;
            // Other actions, such as secondary pointer events, are reported as not consumed.
            default:
                return false;
        }
    }
}
