/*
 * Draws a movable crop rectangle over an image area and lets the user drag its corners, edges or
 * interior, reporting the result as fractions of that area. The image area is held in bounds
 * (imageBounds is the same RectF), and cropRect is kept inside it in view pixels. An ACTION_DOWN
 * picks activeHandle, later ACTION_MOVE events use it with lastTouchX and lastTouchY to apply
 * per-event deltas, and ACTION_UP or ACTION_CANCEL clears it. Each move with a handle grabbed
 * redraws and passes the getCropFractions values to onCropChanged through notifyCropChanged. A
 * positive aspectRatio locks width to height for corner and edge drags and for applyAspectRatio.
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

import crop.CropChangeCallback;

import handle.CropHandle;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class CropOverlayView extends View {

    // ── Border / grid ─────────────────────────────────────────────────────
    public final Paint shadePaint;
    public final Paint borderPaint;
    public final Paint gridPaint;
    public final Paint cornerPaint;

    // ── State ─────────────────────────────────────────────────────────────
    public final RectF cropRect = new RectF();
    /**
     * Null until setOnCropChanged is called; while null, crop changes are still applied but not
     * reported.
     */
    public Function4 onCropChanged = null;
    /**
     * Set on ACTION_DOWN and read by ACTION_MOVE; NONE means no drag is in progress, so moves are
     * passed to the View default.
     */
    public CropHandle activeHandle = CropHandle.NONE;
    /**
     * Read as width divided by height, so 2 makes the crop twice as wide as tall; every check uses
     * greater than zero, so a negative value also means free.
     */
    public float aspectRatio = 0f; // 0 = free
    /**
     * Position of the previous touch event, so each ACTION_MOVE applies only the distance moved
     * since then, not since the press.
     */
    public float lastTouchX;
    public float lastTouchY;
    /**
     * Image area in view pixels that cropRect must stay inside; while it has no width or height,
     * drawing is skipped, nothing is reported and getCropFractions falls back to the whole image.
     */
    public final RectF bounds = new RectF();
    /** The image area inside the view, under the name GifCropTrimActivity sizes it by. */
    public final RectF imageBounds = bounds;
    /**
     * Smallest crop side used by the drag clamps; at density 2 this is 80 px.
     */
    public final float minCropSize = dpToPx(40f);
    /**
     * Length of each arm of the L-shaped corner marks.
     */
    public final float cornerLength = dpToPx(20f);
    /**
     * Half the side of the square hit zone around each corner, and half the width of the strip
     * along each edge, that a press must land in to grab it.
     */
    public final float touchSlop = dpToPx(24f);

    /**
     * Builds the four paints once, so onDraw allocates none: a fill for the shade, and strokes of
     * 2 dp for the border, 0.5 dp for the grid and 3 dp with round caps for the corners.
     */
    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Paint shade = new Paint();
        shade.setColor(0x99000000);
        this.shadePaint = shade;
        Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(dpToPx(2f));
        this.borderPaint = border;
        Paint grid = new Paint(Paint.ANTI_ALIAS_FLAG);
        grid.setColor(0x66FFFFFF);
        grid.setStyle(Paint.Style.STROKE);
        grid.setStrokeWidth(dpToPx(0.5f));
        this.gridPaint = grid;
        Paint corner = new Paint(Paint.ANTI_ALIAS_FLAG);
        corner.setColor(Color.WHITE);
        corner.setStyle(Paint.Style.STROKE);
        corner.setStrokeWidth(dpToPx(3f));
        corner.setStrokeCap(Paint.Cap.ROUND);
        this.cornerPaint = corner;
    }

    // ── API ────────────────────────────────────────────────────────────────

    /**
     * 0 = free, 1f = square, other value = locked ratio.
     */
    public final void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        // The ratio is stored even before layout but only applied once bounds has a width;
        // applying it replaces the current crop and reports it, while setting 0 leaves the current
        // rectangle as it is.
        if (aspectRatio > 0f && this.bounds.width() > 0f) {
            this.applyAspectRatio();
        }
        this.invalidate();
    }

    /**
     * Returns left, top, right, bottom as fractions of bounds, each clamped to 0..1. Example:
     * bounds from x 100 to 500 and a crop left of 150 give (150 - 100) / 400 = 0.125.
     */
    public final float[] getCropFractions() {
        if (this.bounds.width() <= 0f || this.bounds.height() <= 0f) {
            return new float[]{0f, 0f, 1f, 1f};
        }
        return new float[]{
                RangesKt.coerceIn((this.cropRect.left - this.bounds.left) / this.bounds.width(), 0f, 1f),
                RangesKt.coerceIn((this.cropRect.top - this.bounds.top) / this.bounds.height(), 0f, 1f),
                RangesKt.coerceIn((this.cropRect.right - this.bounds.left) / this.bounds.width(), 0f, 1f),
                RangesKt.coerceIn((this.cropRect.bottom - this.bounds.top) / this.bounds.height(), 0f, 1f)
        };
    }

    // ── Internals ──────────────────────────────────────────────────────────

    public final void applyAspectRatio() {
        // Replaces cropRect with the largest rectangle of the locked ratio that fits in bounds,
        // centred in it, so it needs a positive ratio. Example: bounds 400 by 300 at ratio 2: 400
        // / 300 is about 1.33, not above 2, so width 400 and height 200, placed 50 px below the
        // top. At ratio 1 the first branch gives 300 by 300, 50 px in from each side.
        float bW = this.bounds.width();
        float bH = this.bounds.height();
        float w;
        float h;
        if (bW / bH > this.aspectRatio) {
            h = bH;
            w = bH * this.aspectRatio;
        } else {
            w = bW;
            h = bW / this.aspectRatio;
        }
        float cx = this.bounds.centerX();
        float cy = this.bounds.centerY();
        this.cropRect.set(cx - w / 2f, cy - h / 2f, cx + w / 2f, cy + h / 2f);
        this.notifyCropChanged();
    }

    public final void notifyCropChanged() {
        // Nothing is reported while bounds is empty, so listeners never receive the whole-image
        // fallback of getCropFractions.
        if (this.bounds.width() <= 0f || this.bounds.height() <= 0f) return;
        float[] f = this.getCropFractions();
        // A CropChangeCallback listener is called through that interface; any other Function4 is
        // invoked directly.
        if (this.onCropChanged instanceof CropChangeCallback) {
            ((CropChangeCallback) this.onCropChanged).onCropChanged(f[0], f[1], f[2], f[3]);
        } else if (this.onCropChanged != null) {
            this.onCropChanged.invoke(f[0], f[1], f[2], f[3]);
        }
    }

    /**
     * Multiplies by the screen density, so 24 dp becomes 48 px at density 2.
     */
    public final float dpToPx(float dp) {
        return dp * this.getResources().getDisplayMetrics().density;
    }

    // ── Drawing ────────────────────────────────────────────────────────────

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No shade, border, grid or corners are drawn until bounds has area.
        if (this.bounds.isEmpty()) return;

        // Dim outside crop area
        canvas.drawRect(this.bounds.left, this.bounds.top, this.bounds.right, this.cropRect.top, this.shadePaint);
        // The top and bottom bands span the full width, while the left and right strips only cover
        // the crop's own height, so the four shaded areas never overlap and the dimming stays
        // even.
        canvas.drawRect(this.bounds.left, this.cropRect.bottom, this.bounds.right, this.bounds.bottom, this.shadePaint);
        canvas.drawRect(this.bounds.left, this.cropRect.top, this.cropRect.left, this.cropRect.bottom, this.shadePaint);
        canvas.drawRect(this.cropRect.right, this.cropRect.top, this.bounds.right, this.cropRect.bottom, this.shadePaint);

        // Border
        canvas.drawRect(this.cropRect, this.borderPaint);

        // Grid (thirds)
        float thirdW = this.cropRect.width() / 3f;
        // Thirds of the current crop size, so the two vertical and two horizontal lines split the
        // crop into a 3 by 3 grid that follows every move and resize.
        float thirdH = this.cropRect.height() / 3f;
        canvas.drawLine(this.cropRect.left + thirdW, this.cropRect.top, this.cropRect.left + thirdW, this.cropRect.bottom, this.gridPaint);
        canvas.drawLine(this.cropRect.left + 2 * thirdW, this.cropRect.top, this.cropRect.left + 2 * thirdW, this.cropRect.bottom, this.gridPaint);
        canvas.drawLine(this.cropRect.left, this.cropRect.top + thirdH, this.cropRect.right, this.cropRect.top + thirdH, this.gridPaint);
        canvas.drawLine(this.cropRect.left, this.cropRect.top + 2 * thirdH, this.cropRect.right, this.cropRect.top + 2 * thirdH, this.gridPaint);

        // Corners
        this.drawCornerHandle(canvas, this.cropRect.left, this.cropRect.top, 1, 1);
        // The last two arguments point each mark's arms inward: top-left uses 1, 1 so its arms run
        // right and down, and top-right uses -1, 1 so they run left and down.
        this.drawCornerHandle(canvas, this.cropRect.right, this.cropRect.top, -1, 1);
        this.drawCornerHandle(canvas, this.cropRect.left, this.cropRect.bottom, 1, -1);
        this.drawCornerHandle(canvas, this.cropRect.right, this.cropRect.bottom, -1, -1);
    }

    /**
     * Draws an L of two arms cornerLength long from (cx, cy), one horizontal and one vertical,
     * with their directions set by the signs of dx and dy.
     */
    public final void drawCornerHandle(Canvas canvas, float cx, float cy, int dx, int dy) {
        float l = this.cornerLength;
        canvas.drawLine(cx, cy, cx + (float) dx * l, cy, this.cornerPaint);
        canvas.drawLine(cx, cy, cx, cy + (float) dy * l, this.cornerPaint);
    }

    // ── Touch ──────────────────────────────────────────────────────────────

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Coordinates are in view pixels, the same space as cropRect and bounds.
        float tx = event.getX();
        float ty = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Check corners first
                float l = this.cropRect.left;
                float top = this.cropRect.top;
                float r = this.cropRect.right;
                float b = this.cropRect.bottom;

                CropHandle newHandle;
                // Checks run from most specific to least: corners, then edges, then interior, so a
                // press near a corner grabs the corner although it is also near two edges.
                // Example: slop 48 px, crop left 100, top 100; a press at (130, 90) is 30 and 10
                // away, so TOP_LEFT.
                if (Math.abs(tx - l) < this.touchSlop && Math.abs(ty - top) < this.touchSlop) {
                    newHandle = CropHandle.TOP_LEFT;
                } else if (Math.abs(tx - r) < this.touchSlop && Math.abs(ty - top) < this.touchSlop) {
                    newHandle = CropHandle.TOP_RIGHT;
                } else if (Math.abs(tx - l) < this.touchSlop && Math.abs(ty - b) < this.touchSlop) {
                    newHandle = CropHandle.BOTTOM_LEFT;
                } else if (Math.abs(tx - r) < this.touchSlop && Math.abs(ty - b) < this.touchSlop) {
                    newHandle = CropHandle.BOTTOM_RIGHT;
                } else if (Math.abs(tx - l) < this.touchSlop && ty >= top && ty <= b) {
                    newHandle = CropHandle.LEFT;
                } else if (Math.abs(tx - r) < this.touchSlop && ty >= top && ty <= b) {
                    newHandle = CropHandle.RIGHT;
                } else if (Math.abs(ty - top) < this.touchSlop && tx >= l && tx <= r) {
                    newHandle = CropHandle.TOP;
                } else if (Math.abs(ty - b) < this.touchSlop && tx >= l && tx <= r) {
                    newHandle = CropHandle.BOTTOM;
                } else if (tx >= l && tx <= r && ty >= top && ty <= b) {
                    newHandle = CropHandle.MOVE;
                } else {
                    newHandle = CropHandle.NONE;
                }

                this.activeHandle = newHandle;
                if (activeHandle != CropHandle.NONE) {
                    this.lastTouchX = tx;
                    this.lastTouchY = ty;
                    // Stops a scrolling parent from taking over the gesture while the crop is
                    // being dragged.
                    if (this.getParent() != null) {
                        this.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    // Returning true claims the gesture, so the following moves of the same press
                    // reach this view.
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (this.activeHandle == CropHandle.NONE) break;
                // Deltas are taken from the previous event and lastTouch is updated at once, so
                // each event moves the crop by what the finger moved since the last one.
                float dx = tx - this.lastTouchX;
                float dy = ty - this.lastTouchY;
                this.lastTouchX = tx;
                this.lastTouchY = ty;

                float ar = this.aspectRatio;
                float minS = this.minCropSize;

                // Frame bounds edges
                float bL = this.bounds.left, bT = this.bounds.top, bR = this.bounds.right, bB = this.bounds.bottom;

                switch (this.activeHandle) {
                    case MOVE: {
                        // Moves without resizing: left is clamped to bL..bR minus the width and
                        // top likewise, so the crop slides along a bound it hits instead of
                        // stopping. It relies on cropRect fitting inside bounds, since coerceIn
                        // rejects a range whose minimum is above its maximum.
                        this.cropRect.offsetTo(
                                RangesKt.coerceIn(this.cropRect.left + dx, bL, bR - this.cropRect.width()),
                                RangesKt.coerceIn(this.cropRect.top + dy, bT, bB - this.cropRect.height())
                        );
                        break;
                    }
                    case TOP_LEFT:
                    case TOP_RIGHT:
                    case BOTTOM_LEFT:
                    case BOTTOM_RIGHT: {
                        // left says the corner is on the left side and top that it is on the top
                        // side, so BOTTOM_RIGHT passes false for both.
                        this.moveCropEdges(dx, dy,
                                this.activeHandle == CropHandle.TOP_LEFT || this.activeHandle == CropHandle.BOTTOM_LEFT,
                                this.activeHandle == CropHandle.TOP_LEFT || this.activeHandle == CropHandle.TOP_RIGHT);
                        break;
                    }
                    case LEFT:
                    case RIGHT:
                    case TOP:
                    case BOTTOM: {
                        float newW, newH;

                        if (ar > 0f) {
                            if (this.activeHandle == CropHandle.LEFT || this.activeHandle == CropHandle.RIGHT) {
                                // The drag changes the width, LEFT subtracting dx because moving
                                // left widens; the width is clamped between minS and the bounds
                                // width and the height follows. Example: width 200, LEFT moved by
                                // dx -20, ratio 2: width 220, height 110.
                                newW = RangesKt.coerceIn(this.activeHandle == CropHandle.LEFT ? this.cropRect.width() - dx : this.cropRect.width() + dx, minS, bR - bL);
                                newH = newW / ar;
                                // If the derived height would not fit in bounds, the break leaves
                                // the rectangle as it was, though the redraw and report below
                                // still run.
                                if (newH > bB - bT) break;
                                // The vertical centre is kept, so the top and bottom edges move
                                // equally around it.
                                float cy = this.cropRect.centerY();
                                float cx = this.activeHandle == CropHandle.LEFT ? this.cropRect.right - newW / 2f : this.cropRect.left + newW / 2f; // Anchor opposite
                                this.cropRect.set(cx - newW / 2f, cy - newH / 2f, cx + newW / 2f, cy + newH / 2f);
                            } else {
                                // Same scheme for TOP and BOTTOM: the height is clamped, the width
                                // is height times the ratio, and the horizontal centre is kept.
                                newH = RangesKt.coerceIn(this.activeHandle == CropHandle.TOP ? this.cropRect.height() - dy : this.cropRect.height() + dy, minS, bB - bT);
                                newW = newH * ar;
                                if (newW > bR - bL) break;
                                float cx = this.cropRect.centerX();
                                float cy = this.activeHandle == CropHandle.TOP ? this.cropRect.bottom - newH / 2f : this.cropRect.top + newH / 2f;
                                this.cropRect.set(cx - newW / 2f, cy - newH / 2f, cx + newW / 2f, cy + newH / 2f);
                            }

                            // Clamp to bounds
                            if (cropRect.left < bL) this.cropRect.offset(bL - cropRect.left, 0f);
                            // Resizing about a centre can push an edge out of bounds; these
                            // offsets slide the rectangle back inside without changing its size,
                            // which fits because both sides were already limited to the bounds.
                            if (cropRect.top < bT) this.cropRect.offset(0f, bT - cropRect.top);
                            if (cropRect.right > bR) this.cropRect.offset(bR - cropRect.right, 0f);
                            if (cropRect.bottom > bB) this.cropRect.offset(0f, bB - cropRect.bottom);

                        } else {
                            // Without a ratio only the dragged edge moves, clamped between its
                            // bound and minS from the opposite edge.
                            if (this.activeHandle == CropHandle.LEFT || this.activeHandle == CropHandle.RIGHT) {
                                if (this.activeHandle == CropHandle.LEFT) {
                                    this.cropRect.left = RangesKt.coerceIn(this.cropRect.left + dx, bL, this.cropRect.right - minS);
                                } else {
                                    this.cropRect.right = RangesKt.coerceIn(this.cropRect.right + dx, this.cropRect.left + minS, bR);
                                }
                            } else {
                                if (this.activeHandle == CropHandle.TOP) {
                                    this.cropRect.top = RangesKt.coerceIn(this.cropRect.top + dy, bT, this.cropRect.bottom - minS);
                                } else {
                                    this.cropRect.bottom = RangesKt.coerceIn(this.cropRect.bottom + dy, this.cropRect.top + minS, bB);
                                }
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
                // Both run after every move with a handle grabbed, even when the clamps left
                // cropRect unchanged.
                this.invalidate();
                this.notifyCropChanged();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // The event is consumed only if a drag was in progress; clearing the handle makes
                // later moves go to the View default.
                if (this.activeHandle != CropHandle.NONE) {
                    this.activeHandle = CropHandle.NONE;
                    return true;
                }
                break;
            }
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Resizes from a corner: left and top tell which two edges the corner owns, and the other two
     * stay put. Without a ratio each owned edge follows its own delta, clamped to its bound and to
     * minCropSize from the opposite edge.
     */
    public final void moveCropEdges(float dx, float dy, boolean left, boolean top) {
        if (this.aspectRatio > 0f) {
            // With a ratio the larger of dx and dy drives the resize, and dy is turned into a
            // width change: same sign on the top-left and bottom-right corners, opposite sign on
            // the other two. Example: TOP_RIGHT, dx 2, dy -10, ratio 2: d is 20, so the crop
            // widens by 20 and rises by 10.
            float d = Math.abs(dx) > Math.abs(dy)
                    ? dx
                    : (left == top ? dy * this.aspectRatio : -dy * this.aspectRatio);
            // The width change is held so that both axes stop together at the bounds and at
            // minCropSize.
            float grow = left ? -d : d;
            // Largest growth in width: the room beside the owned horizontal side, or the room
            // beyond the owned vertical side turned into width, whichever is smaller.
            float maxGrow = Math.min(left ? this.cropRect.left - this.bounds.left : this.bounds.right - this.cropRect.right,
                    (top ? this.cropRect.top - this.bounds.top : this.bounds.bottom - this.cropRect.bottom) * this.aspectRatio);
            // Smallest growth, negative while the crop is above minimum size: how far the width
            // may shrink before either side reaches minCropSize, with the height turned into
            // width.
            float minGrow = Math.max(this.minCropSize - this.cropRect.width(), (this.minCropSize - this.cropRect.height()) * this.aspectRatio);
            grow = Math.min(Math.max(grow, minGrow), maxGrow);
            d = left ? -grow : grow;
            // The vertical change is |d| / ratio, so d 20 at ratio 2 moves the top or bottom by 10
            // px. The sign follows the width change, so both axes grow or shrink together.
            float scale = grow / this.aspectRatio;
            // Top edge moves opposite to the height change
            float topShift = -scale;

            // Clamp to minCropSize and bounds
            float newLeft = this.cropRect.left + (left ? d : 0f);
            float newTop = this.cropRect.top + (top ? topShift : 0f);
            float newRight = this.cropRect.right + (left ? 0f : d);
            float newBottom = this.cropRect.bottom + (top ? 0f : scale);

            // These clamps read cropRect as it was before this call, because all four arguments
            // are evaluated before set runs; they keep each edge inside bounds and at least
            // minCropSize from its opposite.
            this.cropRect.set(
                    RangesKt.coerceIn(newLeft, this.bounds.left, this.cropRect.right - this.minCropSize),
                    RangesKt.coerceIn(newTop, this.bounds.top, this.cropRect.bottom - this.minCropSize),
                    RangesKt.coerceIn(newRight, this.cropRect.left + this.minCropSize, this.bounds.right),
                    RangesKt.coerceIn(newBottom, this.cropRect.top + this.minCropSize, this.bounds.bottom)
            );
        } else {
            this.cropRect.set(
                    left ? RangesKt.coerceIn(this.cropRect.left + dx, this.bounds.left, this.cropRect.right - this.minCropSize) : this.cropRect.left,
                    top ? RangesKt.coerceIn(this.cropRect.top + dy, this.bounds.top, this.cropRect.bottom - this.minCropSize) : this.cropRect.top,
                    !left ? RangesKt.coerceIn(this.cropRect.right + dx, this.cropRect.left + this.minCropSize, this.bounds.right) : this.cropRect.right,
                    !top ? RangesKt.coerceIn(this.cropRect.bottom + dy, this.cropRect.top + this.minCropSize, this.bounds.bottom) : this.cropRect.bottom
            );
        }
    }

    public final float getAspectRatio() {
        return this.aspectRatio;
    }

    public final Function4 getOnCropChanged() {
        return this.onCropChanged;
    }

    /**
     * The callback receives left, top, right and bottom fractions; passing null stops reporting.
     */
    public final void setOnCropChanged(Function4 callback) {
        this.onCropChanged = callback;
    }
}
