/*
 * Draws a movable crop frame over a video picture, turns touch drags into changes of that frame,
 * and reports the frame to a listener as fractions of the picture. imageRect marks where the
 * picture sits in view pixels, and cropRect is the frame in the same pixels; the touch code keeps
 * cropRect inside imageRect. A press picks an active handle, each move applies the finger's step
 * through the edge logic or resizeCrop, then redraws and calls notifyCropChanged, and lifting
 * clears the handle. setCropRatio and setAspectRatio lock the frame to a width/height ratio and
 * recenter it.
 */
package com.brisabex.offline.video.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.util.List;

import crop.CropHandle;

import kotlin.jvm.functions.Function4;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * 裁剪遮罩 View：绘制阴影和裁剪框，处理拖拽/缩放交互。
 *
 * 坐标系说明：
 *   - imageRect  : 视频画面在 View 中的实际渲染区域
 *   - cropRect   : 裁剪框在 View 中的实际坐标
 *   - 内部所有操作在 View 像素坐标系，最终对外输出为 0~1 比例（相对视频画面）
 */
public final class CropOverlayView extends View {
    /**
     * Frame in view pixels; onDraw, onTouchEvent and getCropFractions read it, and it is written
     * by applyAspectRatio and by onTouchEvent, either directly or through resizeCrop.
     */
    public final RectF cropRect = new RectF();
    /**
     * Picture area in view pixels. No method here writes it, so until its contents are set onDraw
     * draws nothing, setAspectRatio skips recentering and getCropFractions reports the full
     * picture.
     */
    public final RectF imageRect = new RectF();
    /**
     * Locked width/height ratio; any value at or below zero means free resizing, and every ratio
     * branch tests for > 0.
     */
    public float aspectRatio = 0f;
    /**
     * Receives left, top, right and bottom as boxed floats in 0..1 relative to imageRect; null
     * means there is no listener.
     */
    public Function4 onCropChanged;
    
    // ---- Paints ----
    public final Paint shadowPaint;
    public final Paint borderPaint;
    public final Paint gridPaint;
    public final Paint cornerPaint;
    
    // ---- 拖拽参数 ----
    public final float handleTouchSize;
    /**
     * Length of each arm of the corner marks, drawn inward from the frame's corners.
     */
    public final float cornerLength;
    /**
     * Hit radius around the frame's edges and corners, used to choose a handle on press.
     */
    public final float touchSlop;
    
    /**
     * Handle chosen on ACTION_DOWN; it stays set through the moves of one gesture and returns to
     * NONE on up or cancel, so it also tells whether a drag is under way.
     */
    public CropHandle activeHandle;
    /**
     * Previous finger position; each move is applied as the step from here and then this is
     * updated, so the frame follows the finger in small increments.
     */
    public float lastTouchX;
    public float lastTouchY;
    
    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.activeHandle = CropHandle.NONE;
        
        Paint shadowPaint2 = new Paint();
        shadowPaint2.setColor(0x99000000);
        this.shadowPaint = shadowPaint2;
        
        Paint borderPaint2 = new Paint(1);
        borderPaint2.setColor(-1);
        borderPaint2.setStyle(Paint.Style.STROKE);
        borderPaint2.setStrokeWidth(dpToPx((float) 2));
        this.borderPaint = borderPaint2;
        
        Paint gridPaint2 = new Paint(1);
        gridPaint2.setColor(0x66FFFFFF);
        gridPaint2.setStyle(Paint.Style.STROKE);
        gridPaint2.setStrokeWidth(dpToPx((float) 0.5f));
        this.gridPaint = gridPaint2;
        
        Paint cornerPaint2 = new Paint(1);
        cornerPaint2.setColor(-1);
        cornerPaint2.setStyle(Paint.Style.STROKE);
        cornerPaint2.setStrokeWidth(dpToPx((float) 3));
        cornerPaint2.setStrokeCap(Paint.Cap.ROUND);
        this.cornerPaint = cornerPaint2;
        
        // handleTouchSize serves as the smallest width and height the resize code allows, not as a
        // hit area; touchSlop plays that part.
        this.handleTouchSize = dpToPx((float) 40);
        this.cornerLength = dpToPx((float) 20);
        this.touchSlop = dpToPx((float) 24);
    }
    
    /**
     * 设置裁剪宽高比（传入后自动居中计算合适大小）
     * @param ratio <=0 表示自由比例，不锁定
     */
    public final void setAspectRatio(float ratio) {
        this.aspectRatio = ratio;
        // Recentering needs a laid-out picture; with a free ratio the current frame is left as it
        // is and only redrawn.
        if (ratio > 0.0f && this.imageRect.width() > 0.0f) {
            applyAspectRatio();
        }
        invalidate();
    }

    /**
     * 通过比例字符串设置裁剪框
     */
    public final void setCropRatio(String ratioStr) {
        Intrinsics.checkNotNullParameter(ratioStr, "ratioStr");
        // Parses "w:h" into w/h, e.g. "16:9" gives about 1.778; an empty string, the literal 自由, a
        // string without exactly two parts, or a height at or below zero all leave r at 0 for free
        // mode.
        float r = 0.0f;
        if (!ratioStr.isEmpty() && !Intrinsics.areEqual(ratioStr, "自由")) {
            List<String> parts = StringsKt.split(ratioStr, new String[]{":"}, false, 0);
            if (parts.size() == 2) {
                // A part that is not a number counts as 1, so "x:2" gives 0.5.
                Float w = StringsKt.toFloatOrNull(parts.get(0));
                float wVal = w != null ? w.floatValue() : 1.0f;
                Float h = StringsKt.toFloatOrNull(parts.get(1));
                float hVal = h != null ? h.floatValue() : 1.0f;
                if (hVal > 0.0f) {
                    r = wVal / hVal;
                }
            }
        }
        setAspectRatio(r);
    }

    /**
     * 根据 aspectRatio 在当前 imageRect 内居中放置裁剪框
     */
    public final void applyAspectRatio() {
        // Fits the largest frame of the locked ratio inside imageRect. Example: a 1000x500 picture
        // with ratio 1 has vw/vh of 2, so the frame is 500x500 and centered. Expects aspectRatio >
        // 0 and a sized imageRect; setAspectRatio checks the ratio and the picture width before
        // calling.
        float vw = this.imageRect.width();
        float vh = this.imageRect.height();
        float w;
        float h;
        
        // 视频画面比裁剪框更宽 -> 以高度为基准
        if (vw / vh > this.aspectRatio) {
            w = vh * this.aspectRatio;
            h = vh;
        } else {
            w = vw;
            h = vw / this.aspectRatio;
        }
        
        float cx = this.imageRect.centerX();
        float cy = this.imageRect.centerY();
        this.cropRect.set(cx - w / 2.0f, cy - h / 2.0f, cx + w / 2.0f, cy + h / 2.0f);
        // Recentering replaces any adjustment made by dragging, so the listener hears the new
        // frame at once.
        notifyCropChanged();
    }
    
    public final void setOnCropChanged(Function4 listener) {
        this.onCropChanged = listener;
    }

    public final Function4 getOnCropChanged() {
        return this.onCropChanged;
    }
    
    public final float getAspectRatio() {
        return this.aspectRatio;
    }
    
    /**
     * 获取当前裁剪框相对视频画面的比例（0~1范围）
     * 返回 [left, top, right, bottom]
     */
    public final float[] getCropFractions() {
        // Each edge is measured from the picture's top-left, divided by the picture size and
        // clamped to 0..1. Example: picture left 100 and width 800 with frame left 300 gives 0.25.
        // With no picture size it reports the whole picture, 0,0,1,1.
        float vw = this.imageRect.width();
        float vh = this.imageRect.height();
        return (vw <= 0.0f || vh <= 0.0f) ? new float[]{0.0f, 0.0f, 1.0f, 1.0f} : new float[]{
                kotlin.ranges.RangesKt.coerceIn((this.cropRect.left - this.imageRect.left) / vw, 0.0f, 1.0f),
                kotlin.ranges.RangesKt.coerceIn((this.cropRect.top - this.imageRect.top) / vh, 0.0f, 1.0f),
                kotlin.ranges.RangesKt.coerceIn((this.cropRect.right - this.imageRect.left) / vw, 0.0f, 1.0f),
                kotlin.ranges.RangesKt.coerceIn((this.cropRect.bottom - this.imageRect.top) / vh, 0.0f, 1.0f)
        };
    }
    
    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // Nothing is shaded before the picture area is known.
        if (this.imageRect.isEmpty()) return;
        
        // The four shadow bands tile the picture around the frame: full-width bands above and
        // below, and side bands only between the frame's top and bottom, so no area is darkened
        // twice.
        canvas.drawRect(this.imageRect.left, this.imageRect.top, this.imageRect.right, this.cropRect.top, this.shadowPaint);
        canvas.drawRect(this.imageRect.left, this.cropRect.bottom, this.imageRect.right, this.imageRect.bottom, this.shadowPaint);
        canvas.drawRect(this.imageRect.left, this.cropRect.top, this.cropRect.left, this.cropRect.bottom, this.shadowPaint);
        canvas.drawRect(this.cropRect.right, this.cropRect.top, this.imageRect.right, this.cropRect.bottom, this.shadowPaint);
        canvas.drawRect(this.cropRect, this.borderPaint);
        
        // Rule-of-thirds grid: two vertical and two horizontal lines at one and two thirds of the
        // frame.
        float thirdW = this.cropRect.width() / 3.0f;
        float thirdH = this.cropRect.height() / 3.0f;
        canvas.drawLine(this.cropRect.left + thirdW, this.cropRect.top, this.cropRect.left + thirdW, this.cropRect.bottom, this.gridPaint);
        canvas.drawLine(this.cropRect.left + thirdW * 2.0f, this.cropRect.top, this.cropRect.left + thirdW * 2.0f, this.cropRect.bottom, this.gridPaint);
        canvas.drawLine(this.cropRect.left, this.cropRect.top + thirdH, this.cropRect.right, this.cropRect.top + thirdH, this.gridPaint);
        canvas.drawLine(this.cropRect.left, this.cropRect.top + thirdH * 2.0f, this.cropRect.right, this.cropRect.top + thirdH * 2.0f, this.gridPaint);
        
        // The sign pair points each corner's arms into the frame, e.g. the top-right corner draws
        // left and down.
        drawCorner(canvas, this.cropRect.left, this.cropRect.top, 1, 1);
        drawCorner(canvas, this.cropRect.right, this.cropRect.top, -1, 1);
        drawCorner(canvas, this.cropRect.left, this.cropRect.bottom, 1, -1);
        drawCorner(canvas, this.cropRect.right, this.cropRect.bottom, -1, -1);
    }
    
    /**
     * Draws two arms of cornerLength from (cx, cy), one horizontal and one vertical, in the
     * directions given by dx and dy, each +1 or -1.
     */
    public final void drawCorner(Canvas canvas, float cx, float cy, int dx, int dy) {
        canvas.drawLine(cx, cy, cx + this.cornerLength * dx, cy, this.cornerPaint);
        canvas.drawLine(cx, cy, cx, cy + this.cornerLength * dy, this.cornerPaint);
    }
    
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Hit testing runs in priority order: the four corners (within touchSlop on both
                // axes), then the four edges (within touchSlop of the line and inside the frame's
                // span), then the interior for MOVE. Because corners come first, a press near a
                // corner resizes from that corner rather than dragging an edge.
                float l = this.cropRect.left;
                float t = this.cropRect.top;
                float r = this.cropRect.right;
                float b = this.cropRect.bottom;
                if (Math.abs(x - l) < this.touchSlop && Math.abs(y - t) < this.touchSlop) {
                    this.activeHandle = CropHandle.TOP_LEFT;
                } else if (Math.abs(x - r) < this.touchSlop && Math.abs(y - t) < this.touchSlop) {
                    this.activeHandle = CropHandle.TOP_RIGHT;
                } else if (Math.abs(x - l) < this.touchSlop && Math.abs(y - b) < this.touchSlop) {
                    this.activeHandle = CropHandle.BOTTOM_LEFT;
                } else if (Math.abs(x - r) < this.touchSlop && Math.abs(y - b) < this.touchSlop) {
                    this.activeHandle = CropHandle.BOTTOM_RIGHT;
                } else if (Math.abs(x - l) < this.touchSlop && y >= t && y <= b) {
                    this.activeHandle = CropHandle.LEFT;
                } else if (Math.abs(x - r) < this.touchSlop && y >= t && y <= b) {
                    this.activeHandle = CropHandle.RIGHT;
                } else if (Math.abs(y - t) < this.touchSlop && x >= l && x <= r) {
                    this.activeHandle = CropHandle.TOP;
                } else if (Math.abs(y - b) < this.touchSlop && x >= l && x <= r) {
                    this.activeHandle = CropHandle.BOTTOM;
                } else if (x >= l && x <= r && y >= t && y <= b) {
                    this.activeHandle = CropHandle.MOVE;
                } else {
                    this.activeHandle = CropHandle.NONE;
                }
                
                // Returning true claims the gesture so that later MOVE events arrive here, and the
                // parent is told not to intercept, so scrolling containers do not take over the
                // drag. A press outside every handle falls through to the default handling.
                if (this.activeHandle != CropHandle.NONE) {
                    this.lastTouchX = x;
                    this.lastTouchY = y;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                }
                break;
            }
            
            case MotionEvent.ACTION_MOVE: {
                if (this.activeHandle != CropHandle.NONE) {
                    // Steps are relative to the previous event, so each move applies only the
                    // increment since the last one.
                    float dx = x - this.lastTouchX;
                    float dy = y - this.lastTouchY;
                    this.lastTouchX = x;
                    this.lastTouchY = y;
                    
                    switch (this.activeHandle) {
                        case MOVE:
                            // Moving keeps the size and clamps the new top-left so that the whole
                            // frame stays within the picture.
                            float newL = this.cropRect.left + dx;
                            float newT = this.cropRect.top + dy;
                            this.cropRect.offsetTo(kotlin.ranges.RangesKt.coerceIn(newL, this.imageRect.left, this.imageRect.right - this.cropRect.width()), 
                                    kotlin.ranges.RangesKt.coerceIn(newT, this.imageRect.top, this.imageRect.bottom - this.cropRect.height()));
                            break;
                        case TOP_LEFT:
                            resizeCrop(dx, dy, true, true);
                            break;
                        case TOP_RIGHT:
                            resizeCrop(dx, dy, false, true);
                            break;
                        case BOTTOM_LEFT:
                            resizeCrop(dx, dy, true, false);
                            break;
                        case BOTTOM_RIGHT:
                            resizeCrop(dx, dy, false, false);
                            break;
                        case LEFT:
                        case RIGHT:
                        case TOP:
                        case BOTTOM:
                            // Edge drags share one path: wDir or hDir says which dimension
                            // changes, isLeftEdge or isTopEdge says which side moves, and the
                            // delta of the unused axis is zeroed.
                            boolean wDir = false;
                            boolean hDir = false;
                            boolean isLeftEdge = false;
                            boolean isTopEdge = false;
                            
                            switch (this.activeHandle) {
                                case LEFT:
                                    wDir = true;
                                    dy = 0;
                                    isLeftEdge = true;
                                    hDir = false;
                                    isTopEdge = false;
                                    break;
                                case RIGHT:
                                    wDir = true;
                                    dy = 0;
                                    isLeftEdge = false;
                                    hDir = false;
                                    isTopEdge = false;
                                    break;
                                case TOP:
                                    hDir = true;
                                    dx = 0;
                                    isTopEdge = true;
                                    wDir = false;
                                    isLeftEdge = false;
                                    break;
                                case BOTTOM:
                                    hDir = true;
                                    dx = 0;
                                    isTopEdge = false;
                                    wDir = false;
                                    isLeftEdge = false;
                                    break;
                            }
                            
                            // With a locked ratio an edge drag changes both dimensions: the
                            // dragged dimension takes the step, the other follows from the ratio,
                            // and the frame stays centered on the other axis.
                            if (this.aspectRatio > 0.0f) {
                                if (wDir) {
                                    // Dragging the left edge by dx changes the width by -dx, the
                                    // right edge by +dx, kept between handleTouchSize and the
                                    // picture width. If the matching height would exceed the
                                    // picture, the break leaves the handle switch with the frame
                                    // unchanged, though redraw and notify still run. Example:
                                    // width 400, ratio 2, right edge +100 gives 500x250 with the
                                    // left edge fixed.
                                    float newW = kotlin.ranges.RangesKt.coerceIn(this.cropRect.width() + (isLeftEdge ? -dx : dx), this.handleTouchSize, this.imageRect.width());
                                    float newH = newW / this.aspectRatio;
                                    if (newH > this.imageRect.height()) break;
                                    
                                    float centerY = this.cropRect.centerY();
                                    // The opposite edge stays put: for the left edge the new
                                    // center sits newW/2 left of the unchanged right edge.
                                    float centerX = isLeftEdge ? this.cropRect.right - newW / 2.0f : this.cropRect.left + newW / 2.0f;
                                    this.cropRect.set(centerX - newW / 2.0f, centerY - newH / 2.0f, centerX + newW / 2.0f, centerY + newH / 2.0f);
                                } else {
                                    // The same for horizontal edges: the top moves with -dy and
                                    // the bottom with +dy, and the height is bounded by
                                    // handleTouchSize and the picture height.
                                    float newH = kotlin.ranges.RangesKt.coerceIn(this.cropRect.height() + (isTopEdge ? -dy : dy), this.handleTouchSize, this.imageRect.height());
                                    float newW2 = newH * this.aspectRatio;
                                    if (newW2 > this.imageRect.width()) break;
                                    
                                    float centerX = this.cropRect.centerX();
                                    float centerY = isTopEdge ? this.cropRect.bottom - newH / 2.0f : this.cropRect.top + newH / 2.0f;
                                    this.cropRect.set(centerX - newW2 / 2.0f, centerY - newH / 2.0f, centerX + newW2 / 2.0f, centerY + newH / 2.0f);
                                }
                                
                                // 范围约束：算法会根据中心点缩放，如果超出边界需要平移回去
                                if (cropRect.left < imageRect.left) {
                                    cropRect.offset(imageRect.left - cropRect.left, 0);
                                }
                                if (cropRect.top < imageRect.top) {
                                    cropRect.offset(0, imageRect.top - cropRect.top);
                                }
                                // Both dimensions were checked to fit the picture, so shifting the
                                // frame back from the right or bottom cannot push it past the left
                                // or top, and its size never changes here.
                                if (cropRect.right > imageRect.right) {
                                    cropRect.offset(imageRect.right - cropRect.right, 0);
                                }
                                if (cropRect.bottom > imageRect.bottom) {
                                    cropRect.offset(0, imageRect.bottom - cropRect.bottom);
                                }
                            } else {
                                // Free mode moves only the dragged edge, held between the picture
                                // border and a point handleTouchSize from the opposite edge.
                                if (wDir) {
                                    if (isLeftEdge) {
                                        this.cropRect.left = kotlin.ranges.RangesKt.coerceIn(this.cropRect.left + dx, this.imageRect.left, this.cropRect.right - this.handleTouchSize);
                                    } else {
                                        this.cropRect.right = kotlin.ranges.RangesKt.coerceIn(this.cropRect.right + dx, this.cropRect.left + this.handleTouchSize, this.imageRect.right);
                                    }
                                } else if (isTopEdge) {
                                    this.cropRect.top = kotlin.ranges.RangesKt.coerceIn(this.cropRect.top + dy, this.imageRect.top, this.cropRect.bottom - this.handleTouchSize);
                                } else {
                                    this.cropRect.bottom = kotlin.ranges.RangesKt.coerceIn(this.cropRect.bottom + dy, this.cropRect.top + this.handleTouchSize, this.imageRect.bottom);
                                }
                            }
                            break;
                        case NONE:
                            break;
                    }
                    
                    // Every handled move redraws and reports, so the listener sees the frame
                    // throughout a drag, not only at release.
                    invalidate();
                    notifyCropChanged();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ending the gesture only clears the handle; nothing is reported here, since the
                // last move already did that.
                if (this.activeHandle != CropHandle.NONE) {
                    this.activeHandle = CropHandle.NONE;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
    
    /**
     * 处理角点拖拽，aspectRatio > 0 时锁定比例。
     * @param keepLeft  拖动的角点是否在左侧
     * @param keepTop   拖动的角点是否在上侧
     */
    public final void resizeCrop(float dx, float dy, boolean keepLeft, boolean keepTop) {
        float l;
        float t;
        float r;
        float b;

        // In ratio mode a single width change, grow (positive enlarges), drives both sides. When
        // vertical motion is at least as large, dx is derived from dy with a sign chosen so that
        // moving the corner outward vertically also counts as outward horizontally: for top-left
        // dx = dy*ratio, for top-right dx = -dy*ratio.
        if (this.aspectRatio > 0.0f) {
            // 以位移较大的方向为准，另一方向按比例换算
            if (!(Math.abs(dx) > Math.abs(dy))) {
                dx = (keepTop == keepLeft ? 1.0f : -1.0f) * (dy * this.aspectRatio);
            }
            float grow = keepLeft ? -dx : dx;
            // maxGrow is the smaller of the room left on the dragged corner's horizontal side and
            // the vertical room converted to width by the ratio; minGrow is the most shrinking
            // allowed before the width or height drops below handleTouchSize.
            float maxGrow = Math.min(keepLeft ? this.cropRect.left - this.imageRect.left : this.imageRect.right - this.cropRect.right,
                    (keepTop ? this.cropRect.top - this.imageRect.top : this.imageRect.bottom - this.cropRect.bottom) * this.aspectRatio);
            float minGrow = Math.max(this.handleTouchSize - this.cropRect.width(), (this.handleTouchSize - this.cropRect.height()) * this.aspectRatio);
            // Example: ratio 1, bottom-right corner, dx 30, dy 10: dx wins and grow is 30; with 20
            // px of room to the right and 50 below, maxGrow is 20, so right and bottom each move
            // 20.
            grow = Math.min(Math.max(grow, minGrow), maxGrow);
            dx = keepLeft ? -grow : grow;
            // dh turns the width change back into a height change with the sign of the dragged
            // vertical side, so a top corner moves up as the frame grows.
            float dh = dx / this.aspectRatio * (keepTop != keepLeft ? -1.0f : 1.0f);
            // Only the dragged corner's two edges get a nonzero change; the final per-edge clamps
            // repeat the picture bounds and the minimum size.
            l = kotlin.ranges.RangesKt.coerceIn(this.cropRect.left + (keepLeft ? dx : 0.0f), this.imageRect.left, this.cropRect.right - this.handleTouchSize);
            t = kotlin.ranges.RangesKt.coerceIn(this.cropRect.top + (keepTop ? dh : 0.0f), this.imageRect.top, this.cropRect.bottom - this.handleTouchSize);
            r = kotlin.ranges.RangesKt.coerceIn(this.cropRect.right + (!keepLeft ? dx : 0.0f), this.cropRect.left + this.handleTouchSize, this.imageRect.right);
            b = kotlin.ranges.RangesKt.coerceIn(this.cropRect.bottom + (!keepTop ? dh : 0.0f), this.cropRect.top + this.handleTouchSize, this.imageRect.bottom);
        } else {
            // Free mode moves the dragged corner's two edges independently, each clamped as in the
            // free edge drag.
            l = keepLeft ? kotlin.ranges.RangesKt.coerceIn(this.cropRect.left + dx, this.imageRect.left, this.cropRect.right - this.handleTouchSize) : this.cropRect.left;
            t = keepTop ? kotlin.ranges.RangesKt.coerceIn(this.cropRect.top + dy, this.imageRect.top, this.cropRect.bottom - this.handleTouchSize) : this.cropRect.top;
            r = !keepLeft ? kotlin.ranges.RangesKt.coerceIn(this.cropRect.right + dx, this.cropRect.left + this.handleTouchSize, this.imageRect.right) : this.cropRect.right;
            b = !keepTop ? kotlin.ranges.RangesKt.coerceIn(this.cropRect.bottom + dy, this.cropRect.top + this.handleTouchSize, this.imageRect.bottom) : this.cropRect.bottom;
        }
        this.cropRect.set(l, t, r, b);
    }
    
    /**
     * Reporting is skipped while the picture has no size, so the listener never sees the 0,0,1,1
     * fallback from getCropFractions.
     */
    public final void notifyCropChanged() {
        float vw = this.imageRect.width();
        float vh = this.imageRect.height();
        if (vw <= 0.0f || vh <= 0.0f) return;
        
        float[] fracs = getCropFractions();
        Function4 listener = this.onCropChanged;
        if (listener != null) {
            listener.invoke(fracs[0], fracs[1], fracs[2], fracs[3]);
        }
    }
    
    /**
     * Scales by the screen density, e.g. 40 dp is 80 px at density 2.
     */
    public final float dpToPx(float dp) {
        return getResources().getDisplayMetrics().density * dp;
    }
}
