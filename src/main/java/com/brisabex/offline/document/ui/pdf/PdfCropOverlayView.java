/*
 * Draws a crop rectangle over a page preview: the area outside it is dimmed, its edge is outlined
 * and its four corners carry round handles. A press near a corner resizes from that corner and a
 * press inside moves the whole box, with both clamped to the view and to a minimum size. The box
 * is held in view pixels, and getCropRatios and setCropRatios convert it to and from fractions of
 * the current width and height. A positive aspectRatio locks width/height during corner drags,
 * resets and restores, while zero leaves it free.
 */
package com.brisabex.offline.document.ui.pdf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * 覆盖在 PDF 页面预览上的裁剪框层。
 * 支持四角拖动调整裁剪框大小，支持中心拖动移动裁剪框位置。
 * 内部保持 RectF 为像素值，通过 {@link #getCropRatios()} 返回相对于视图宽高的比例。
 */
public final class PdfCropOverlayView extends View {

        /**
         * Handle codes; the order matters because MOVE treats 0..3 as corners, 4 as a move of the
         * whole box and any negative value as no drag.
         */
        private static final int TOUCH_TOP_LEFT = 0;
        private static final int TOUCH_TOP_RIGHT = 1;
        private static final int TOUCH_BOTTOM_LEFT = 2;
        private static final int TOUCH_BOTTOM_RIGHT = 3;
        private static final int TOUCH_CENTER = 4;
        private static final int TOUCH_NONE = -1;

        public final Paint overlayPaint;
        public final Paint borderPaint;
        public final Paint handlePaint;
        public final RectF cropRect = new RectF();
        /**
         * Target width divided by height; any value of 0 or less, including the default 0, means
         * no lock. No method of this class writes it, so a new value takes effect on the next
         * reset, restore or corner drag.
         */
        public float aspectRatio;
        /**
         * Drawn radius in pixels; the touch target is 2.5 times this, i.e. 50 px.
         */
        public final float handleRadius = 20f;
        /**
         * Smallest width and height in pixels that a corner drag may leave; moving the whole box
         * keeps its size.
         */
        public final float minCropSize = 60f;

        /**
         * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL, so MOVE events act only
         * within a gesture that started on a handle or inside the box.
         */
        public int activeHandle = TOUCH_NONE;
        /**
         * Pointer position of the previous event; MOVE applies only the change since then.
         */
        public float lastX, lastY;

        /**
         * Two-argument constructor used when the view is inflated from XML; the three paints are
         * created once here and reused on every draw.
         */
        public PdfCropOverlayView(Context context, AttributeSet attrs) {
                super(context, attrs, 0);
                overlayPaint = new Paint();
                overlayPaint.setColor(Color.parseColor("#80000000"));
                overlayPaint.setStyle(Paint.Style.FILL);

                borderPaint = new Paint();
                borderPaint.setColor(Color.WHITE);
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setStrokeWidth(3f);
                borderPaint.setAntiAlias(true);

                handlePaint = new Paint();
                handlePaint.setColor(Color.WHITE);
                handlePaint.setStyle(Paint.Style.FILL);
                handlePaint.setAntiAlias(true);
        }

        /** 按宽高比将裁剪框居中（最多占视图的 90%）。 */
        public final void fitCropToAspect() {
                // Expects aspectRatio > 0, which both callers check, and does not invalidate;
                // callers do that.
                float vw = getWidth()
                                ;
                float vh = getHeight()
                                ;
                // Before layout there is no size to fit, so the box is left unchanged.
                if (vw <= 0 || vh <= 0) return;
                float maxW = vw * 0.9f;
                float maxH = vh * 0.9f;
                float w, h;
                // Example: a 1000×800 view gives maxW 900 and maxH 720 (ratio 1.25); with
                // aspectRatio 1.0 the else branch picks h = 720 and w = 720, so cropRect becomes
                // (140, 40, 860, 760).
                if (aspectRatio > maxW / maxH) {
                        w = maxW;
                        h = w / aspectRatio;
                } else {
                        h = maxH;
                        w = h * aspectRatio;
                }
                float cx = vw / 2;
                float cy = vh / 2;
                cropRect.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
        }

        /** 重置裁剪框到视图中央（留出边距）。 */
        public final void resetCropRect() {
                float vw = getWidth()
                                ;
                float vh = getHeight()
                                ;
                // 5% margin on each side, e.g. 1000×800 gives (50, 40, 950, 760). Before layout,
                // width and height are 0, so the box becomes empty and onSizeChanged resets it
                // again once a size exists.
                cropRect.set(vw * 0.05f, vh * 0.05f, vw * 0.95f, vh * 0.95f);
                // With a locked ratio, the margin box is replaced by the centred fit, which also
                // stays within 90% of each side.
                if (aspectRatio > 0) fitCropToAspect();
                invalidate();
        }

        /** The reset button's and a newly shown page's name for {@link #resetCropRect()}. */
        public final void reset() {
                resetCropRect();
        }

        /**
         * 返回当前裁剪框相对于视图的比例 (left, top, right, bottom)，范围 0~1。
         * 若在布局完成前调用，返回全页比例。
         */
        public final RectF getCropRatios() {
                float vw = getWidth();
                float vh = getHeight();
                if (vw <= 0 || vh <= 0) return new RectF(0, 0, 1, 1);
                // A new RectF is returned on each call, so the caller may keep or change it; e.g.
                // (50, 40, 950, 760) in a 1000×800 view gives (0.05, 0.05, 0.95, 0.95).
                return new RectF(cropRect.left / vw, cropRect.top / vh,
                                 cropRect.right / vw, cropRect.bottom / vh);
        }

        /** 从比例恢复裁剪框。 */
        public final void setCropRatios(RectF ratios) {
                float vw = getWidth();
                float vh = getHeight();
                // Before layout the given ratios are not applied or kept, so callers must restore
                // only after the view has a size.
                if (vw <= 0 || vh <= 0) return;
                cropRect.set(ratios.left * vw, ratios.top * vh,
                             ratios.right * vw, ratios.bottom * vh);
                // A restored box that already holds the locked ratio stays where the user drew it.
                if (aspectRatio > 0 && Math.abs(cropRect.width() / cropRect.height() - aspectRatio) > 0.01f) fitCropToAspect();
                invalidate();
        }

        @Override
        public final void onDraw(Canvas canvas) {
                super.onDraw(canvas);
                float vw = getWidth();
                float vh = getHeight();
                // Nothing is drawn until the view has a size.
                if (vw <= 0 || vh <= 0) return;

                float l = cropRect.left, t = cropRect.top;
                float r = cropRect.right, b = cropRect.bottom;

                // 裁剪区域外填充半透明遮罩
                canvas.drawRect(0, 0, vw, t, overlayPaint);
                // The top and bottom strips span the full width, while the side strips cover only
                // t..b, so no pixel is dimmed twice.
                canvas.drawRect(0, b, vw, vh, overlayPaint);
                canvas.drawRect(0, t, l, b, overlayPaint);
                canvas.drawRect(r, t, vw, b, overlayPaint);

                // 裁剪框边框
                canvas.drawRect(cropRect, borderPaint);

                // 四角拖动手柄
                canvas.drawCircle(l, t, handleRadius, handlePaint);
                // Handles are centred on the corners, so half of each lies outside the box.
                canvas.drawCircle(r, t, handleRadius, handlePaint);
                canvas.drawCircle(l, b, handleRadius, handlePaint);
                canvas.drawCircle(r, b, handleRadius, handlePaint);
        }

        @Override
        public final void onSizeChanged(int w, int h, int oldw, int oldh) {
                super.onSizeChanged(w, h, oldw, oldh);
                // Only an empty box is reset, which covers the first layout; later size changes
                // leave the pixel coordinates as they are rather than rescaling them.
                if (cropRect.isEmpty()) resetCropRect();
        }

        @Override
        public final boolean onTouchEvent(MotionEvent event) {
                float x = event.getX();
                float y = event.getY();

                switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                                ViewParent downParent = getParent();
                                if (downParent != null) {
                                        // Stops parents such as scroll containers from taking over
                                        // the drag; this is undone on UP or CANCEL.
                                        downParent.requestDisallowInterceptTouchEvent(true);
                                }
                                // Touch target around each corner, 20 × 2.5 = 50 px.
                                float hr = handleRadius * 2.5f;
                                // 按手柄中心距离判断按下的位置
                                float leftDx = x - cropRect.left;
                                float rightDx = x - cropRect.right;
                                float topDy = y - cropRect.top;
                                float bottomDy = y - cropRect.bottom;
                                // Corners are tested top-left, top-right, bottom-left,
                                // bottom-right, so where targets overlap the first one wins: at
                                // the 60 px minimum width, a press 30 px right of the top-left
                                // corner is within 50 px of both top corners and picks top-left.
                                // Corners are tested before the interior, so a press just inside a
                                // corner resizes rather than moves.
                                if ((float) Math.sqrt(topDy * topDy + leftDx * leftDx) < hr) {
                                        activeHandle = TOUCH_TOP_LEFT;
                                } else if ((float) Math.sqrt(topDy * topDy + rightDx * rightDx) < hr) {
                                        activeHandle = TOUCH_TOP_RIGHT;
                                } else if ((float) Math.sqrt(bottomDy * bottomDy + leftDx * leftDx) < hr) {
                                        activeHandle = TOUCH_BOTTOM_LEFT;
                                } else if ((float) Math.sqrt(bottomDy * bottomDy + rightDx * rightDx) < hr) {
                                        activeHandle = TOUCH_BOTTOM_RIGHT;
                                } else if (cropRect.contains(x, y)) {
                                        activeHandle = TOUCH_CENTER;
                                } else {
                                        activeHandle = TOUCH_NONE;
                                }
                                lastX = x;
                                lastY = y;
                                // Returning false for a press outside the box declines the
                                // gesture, so the view gets no further events from it.
                                return activeHandle >= 0;

                        case MotionEvent.ACTION_MOVE:
                                if (activeHandle < 0) return false;
                                // lastX and lastY advance to the pointer even when an edge is
                                // clamped, so dragging past a limit builds up no lag and moving
                                // back inward moves the edge at once.
                                float dx = x - lastX;
                                float dy = y - lastY;
                                lastX = x;
                                lastY = y;
                                float minSize = minCropSize;

                                switch (activeHandle) {
                                        case TOUCH_TOP_LEFT:
                                                // coerceIn keeps the edge inside the view and at
                                                // least minSize from the opposite edge; e.g. with
                                                // left 100 and right 300, dx -150 gives 0 and dx 180
                                                // gives 240.
                                                cropRect.left = kotlin.ranges.RangesKt.coerceIn(cropRect.left + dx, 0, cropRect.right - minSize);
                                                cropRect.top = kotlin.ranges.RangesKt.coerceIn(cropRect.top + dy, 0, cropRect.bottom - minSize);
                                                break;
                                        case TOUCH_TOP_RIGHT:
                                                // The right edge is kept between left + minSize and
                                                // the view width; the bottom edge below follows the
                                                // same rule with the height.
                                                cropRect.right = kotlin.ranges.RangesKt.coerceIn(cropRect.right + dx, cropRect.left + minSize, getWidth());
                                                cropRect.top = kotlin.ranges.RangesKt.coerceIn(cropRect.top + dy, 0, cropRect.bottom - minSize);
                                                break;
                                        case TOUCH_BOTTOM_LEFT:
                                                cropRect.left = kotlin.ranges.RangesKt.coerceIn(cropRect.left + dx, 0, cropRect.right - minSize);
                                                cropRect.bottom = kotlin.ranges.RangesKt.coerceIn(cropRect.bottom + dy, cropRect.top + minSize, getHeight());
                                                break;
                                        case TOUCH_BOTTOM_RIGHT:
                                                cropRect.right = kotlin.ranges.RangesKt.coerceIn(cropRect.right + dx, cropRect.left + minSize, getWidth());
                                                cropRect.bottom = kotlin.ranges.RangesKt.coerceIn(cropRect.bottom + dy, cropRect.top + minSize, getHeight());
                                                break;
                                        case TOUCH_CENTER:
                                                // offsetTo keeps width and height, and both origins
                                                // are clamped so the whole box stays inside the
                                                // view.
                                                cropRect.offsetTo(
                                                                kotlin.ranges.RangesKt.coerceIn(cropRect.left + dx, 0, getWidth() - cropRect.width()),
                                                                kotlin.ranges.RangesKt.coerceIn(cropRect.top + dy, 0, getHeight() - cropRect.height()));
                                                break;
                                }
                                // 锁定宽高比：以水平或垂直中较严格的一侧为准
                                if (aspectRatio > 0 && activeHandle >= TOUCH_TOP_LEFT && activeHandle <= TOUCH_BOTTOM_RIGHT) {
                                        float cw = cropRect.width();
                                        float ch = cropRect.height();
                                        // Both branches only shrink the box, moving the dragged
                                        // side and keeping the opposite edges fixed; in the else
                                        // branch cw/ch ≤ aspectRatio means ch ≥ cw/aspectRatio.
                                        // Example with aspectRatio 1.0: a 300×200 box after a
                                        // bottom-right drag has cw/ch 1.5, so right becomes left +
                                        // 200, and a 200×300 box gets bottom = top + 200.
                                        if (cw / ch > aspectRatio) {
                                                float newWidth = ch * aspectRatio;
                                                switch (activeHandle) {
                                                        case TOUCH_TOP_LEFT: cropRect.left = cropRect.right - newWidth; break;
                                                        case TOUCH_TOP_RIGHT: cropRect.right = cropRect.left + newWidth; break;
                                                        case TOUCH_BOTTOM_LEFT: cropRect.left = cropRect.right - newWidth; break;
                                                        case TOUCH_BOTTOM_RIGHT: cropRect.right = cropRect.left + newWidth; break;
                                                }
                                        } else {
                                                float newHeight = cw / aspectRatio;
                                                switch (activeHandle) {
                                                        case TOUCH_TOP_LEFT: cropRect.top = cropRect.bottom - newHeight; break;
                                                        case TOUCH_TOP_RIGHT: cropRect.top = cropRect.bottom - newHeight; break;
                                                        case TOUCH_BOTTOM_LEFT: cropRect.bottom = cropRect.top + newHeight; break;
                                                        case TOUCH_BOTTOM_RIGHT: cropRect.bottom = cropRect.top + newHeight; break;
                                                }
                                        }
                                }
                                // Redraws on every handled MOVE, whether or not clamping changed
                                // the box.
                                invalidate();
                                return true;

                        // UP and CANCEL both end the drag and let the parent intercept touches
                        // again.
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                                ViewParent upParent = getParent();
                                if (upParent != null) {
                                        upParent.requestDisallowInterceptTouchEvent(false);
                                }
                                activeHandle = TOUCH_NONE;
                                return true;
                }
                // Any other action, such as a second finger's pointer-down, is not consumed.
                return false;
        }
}
