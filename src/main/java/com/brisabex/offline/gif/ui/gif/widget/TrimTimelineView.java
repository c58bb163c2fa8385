/*
 * Shows a horizontal strip with a start and an end handle and turns drags of them into a selected
 * range stored as fractions of the view width. leftFraction and rightFraction stay within 0..1
 * with at least minGap between them, both through setRange and through drags. A press near a
 * handle sets dragHandle, each following move shifts that fraction by the distance moved and
 * reports both fractions to onTrimChanged, and release clears it. A press away from both handles
 * instead reports -1 together with the tapped position.
 */
package com.brisabex.offline.gif.ui.gif.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralvonia.decompressionking.R;

import handle.TrimHandle;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

/**
 * A horizontal timeline view for trimming.
 * Displays left/right draggable trim handles and dims out-of-range regions.
 */
public final class TrimTimelineView extends View {

    /**
     * Width of each handle bar in pixels; the left bar starts at the left position and the right
     * bar ends at the right position, so both sit inside the selection.
     */
    public final float handleWidth = this.dpToPx(12f);
    // ── State ─────────────────────────────────────────────────────────────
    public float leftFraction = 0f;
    public float rightFraction = 1f;
    /**
     * Called with (left, right) on drags or with (-1, tapped fraction) on a tap away from the
     * handles; null skips reporting.
     */
    public Function2 onTrimChanged = null;
    public TrimHandle dragHandle = TrimHandle.NONE;
    /**
     * X of the previous touch event, so each move applies only the distance since the last one.
     */
    public float lastTouchX;
    public final Paint handlePaint;
    public final Paint dimPaint;
    public final Paint linePaint;
    /**
     * Distance of each grip line from the centre of its handle.
     */
    public final float handleLineOffset = this.dpToPx(3f);
    /**
     * Smallest selection as a fraction of the width; on a 600 px view the two positions stay about
     * 10 px apart.
     */
    public final float minGap = 0.017f;

    public TrimTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        int handleColor = ContextCompat.getColor(context, R.color.trim_handle_color);
        dpToPx(2f);
        Paint handleFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        handleFill.setColor(handleColor);
        this.handlePaint = handleFill;
        Paint dim = new Paint(Paint.ANTI_ALIAS_FLAG);
        dim.setColor(0x66000000);
        this.dimPaint = dim;
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setColor(Color.WHITE);
        line.setStrokeCap(Paint.Cap.ROUND);
        line.setStrokeWidth(dpToPx(1.5f));
        this.linePaint = line;
    }

    /**
     * Update the selected range without triggering the callback.
     */
    public final void setRange(float left, float right) {
        // left is clamped first so that room for minGap remains, then right is clamped above the
        // new left. Example: setRange(0.99, 0.5) gives left 0.983 and right 1.
        this.leftFraction = RangesKt.coerceIn(left, 0f, 1f - this.minGap);
        this.rightFraction = RangesKt.coerceIn(right, this.leftFraction + this.minGap, 1f);
        this.invalidate();
    }

    // ── Geometry ───────────────────────────────────────────────────────────

    public final float dpToPx(float dp) {
        return dp * this.getResources().getDisplayMetrics().density;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The fractions are scaled by the current width, so the selection keeps its relative place
        // when the view is resized.
        float w = this.getWidth();
        float h = this.getHeight();
        float l = this.leftFraction * w;
        float r = this.rightFraction * w;

        // Dim areas outside selection
        if (this.leftFraction > 0f) {
            canvas.drawRect(0f, 0f, l, h, this.dimPaint);
        }
        if (this.rightFraction < 1f) {
            canvas.drawRect(r, 0f, w, h, this.dimPaint);
        }

        // Left handle
        this.drawHandle(canvas, l, h);
        // Right handle
        this.drawHandle(canvas, r - this.handleWidth, h);
    }

    public final void drawHandle(Canvas canvas, float x, float h) {
        RectF rect = new RectF(x, 0f, x + this.handleWidth, h);
        canvas.drawRoundRect(rect, this.dpToPx(4f), this.dpToPx(4f), this.handlePaint);

        // Draw grip lines, vertically centred and 30% of the height long
        float gripX = x + this.handleWidth / 2f;
        float gripLength = h * 0.3f;
        float gripTop = (h - gripLength) / 2f;
        float gripBot = gripLength + gripTop;
        canvas.drawLine(gripX - this.handleLineOffset, gripTop, gripX - this.handleLineOffset, gripBot, this.linePaint);
        canvas.drawLine(gripX + this.handleLineOffset, gripTop, gripX + this.handleLineOffset, gripBot, this.linePaint);
    }

    // ── Touch ──────────────────────────────────────────────────────────────

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float tx = event.getX();
        int action = event.getAction();

        float w = this.getWidth();
        float l = this.leftFraction * w;
        float r = this.rightFraction * w;
        // The grab zone reaches 24 dp either side of each handle position.
        float slop = this.dpToPx(24f);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // When both handles are in reach, as with a narrow selection, the nearer one wins,
                // and a tie goes to the left handle.
                if (Math.abs(tx - l) < slop && Math.abs(tx - l) <= Math.abs(tx - r)) {
                    this.dragHandle = TrimHandle.LEFT;
                    this.lastTouchX = tx;
                    if (this.getParent() != null) {
                        this.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                }
                if (Math.abs(tx - r) < slop) {
                    this.dragHandle = TrimHandle.RIGHT;
                    this.lastTouchX = tx;
                    if (this.getParent() != null) {
                        this.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                }
                // Tap away from the handles: report -1 with the tapped fraction
                float frac = RangesKt.coerceIn(tx / w, 0f, 1f);
                if (this.onTrimChanged != null) {
                    this.onTrimChanged.invoke(-1f, frac);
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (this.dragHandle == TrimHandle.NONE) break;
                // The pixel delta is divided by the width to shift the fraction. Example: width
                // 500 and dx 25 move the handle by 0.05, clamped so it stays within 0..1 and at
                // least minGap from the other handle.
                float dx = tx - this.lastTouchX;
                this.lastTouchX = tx;
                switch (this.dragHandle) {
                    case LEFT: {
                        this.leftFraction = RangesKt.coerceIn(this.leftFraction + dx / w, 0f, this.rightFraction - this.minGap);
                        break;
                    }
                    case RIGHT: {
                        this.rightFraction = RangesKt.coerceIn(this.rightFraction + dx / w, this.leftFraction + this.minGap, 1f);
                        break;
                    }
                    default:
                        break;
                }
                // Redraws and reports on every move, even when the clamp held the fraction still.
                this.invalidate();
                if (this.onTrimChanged != null) {
                    this.onTrimChanged.invoke(this.leftFraction, this.rightFraction);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Release clears the grab; a tap never sets one, so its ACTION_UP goes to the View
                // default.
                if (this.dragHandle != TrimHandle.NONE) {
                    this.dragHandle = TrimHandle.NONE;
                    return true;
                }
                break;
            }
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    // ── Public API ─────────────────────────────────────────────────────────

    public final float getLeftFraction() {
        return this.leftFraction;
    }

    public final float getRightFraction() {
        return this.rightFraction;
    }

    public final Function2 getOnTrimChanged() {
        return this.onTrimChanged;
    }

    public final void setOnTrimChanged(Function2 callback) {
        this.onTrimChanged = callback;
    }
}
