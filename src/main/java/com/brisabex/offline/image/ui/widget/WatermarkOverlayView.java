/*
 * Draws a bitmap scaled to fit and centred in the view, then paints a list of text or image
 * watermarks over it, clipped to the drawn image area. Each item's position is kept as fractions
 * of the drawn image (normX, normY), and onDraw recomputes scale and imageRect on every pass; the
 * hit test and the drag code reuse those last computed values. In normal mode a touch selects the
 * topmost hit item and dragging moves it. In preview mode every item is repeated as a grid across
 * the whole image. When the finger lifts after a real drag, the new position is copied into the
 * activity's own watermark list and its item cards are rebuilt.
 */
package com.brisabex.offline.image.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.image.ui.ImageWatermarkCallback;
import watermark.OnItemChangedListener;
import watermark.OnPreviewClickListener;
import app.image.model.WatermarkItem;

import com.brisabex.offline.image.ui.image.ImageWatermarkActivity;

import gesture.ScaleListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 水印叠加 View
 * 绘制在原图之上，支持拖拽定位、双指捏合缩放、预览平铺模式
 */
public class WatermarkOverlayView extends View {

    public Bitmap baseBitmap;
    public final ArrayList<WatermarkItem> items = new ArrayList<>();
    public OnItemChangedListener itemChangedListener;

    // 选中与拖拽状态
    public int selectedIndex = -1;
    /**
     * Holds the selected item's normX and normY at touch-down; each move adds the total finger
     * travel, as a fraction of the image, to these starting values.
     */
    public float dragOffsetX, dragOffsetY;

    // 平铺预览模式 + 平铺间距（原图像素）
    public boolean previewMode = false;
    /**
     * Gap between tiles in source-bitmap pixels; onDraw multiplies it by scale to get the
     * on-screen gap.
     */
    public int tileSpacingX = 80;
    public int tileSpacingY = 80;

    // 图片渲染区域
    public final RectF imageRect = new RectF();
    /**
     * On-screen pixels per bitmap pixel, written by every onDraw; it stays 1 until the first draw
     * with a bitmap.
     */
    public float scale = 1f;

    // 手势识别
    public ScaleGestureDetector scaleDetector;
    public final PointF touchDownPoint = new PointF();
    /**
     * Becomes true once the finger has travelled more than 3dp from the down point; only then does
     * ACTION_UP sync the position back to the activity.
     */
    public boolean hasMoved = false;

    public float pendingScale = 1f;

    public final Paint textPaint;
    public final Paint bitmapPaint;
    public final Paint borderPaint;

    public WatermarkOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        // getResources is already usable here because super has run, so dp sizes are fixed once at
        // construction.
        borderPaint.setStrokeWidth(dpToPx(1.5f));
        borderPaint.setColor(0xFF1677FF);
        borderPaint.setPathEffect(new DashPathEffect(new float[]{
                dpToPx(4), dpToPx(4)}, 0));
    }

    // ---- 公开 API ----

    public void setBaseBitmap(Bitmap bitmap) {
        this.baseBitmap = bitmap;
        invalidate();
    }

    public void setItems(List<WatermarkItem> items) {
        // Only the references are copied, so the WatermarkItem objects stay shared with the caller
        // and drags also change the caller's items.
        this.items.clear();
        this.items.addAll(items);
        invalidate();
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        invalidate();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnItemChangedListener(OnItemChangedListener listener) {
        this.itemChangedListener = listener;
    }

    public void setOnPreviewClickListener(OnPreviewClickListener listener) {
    }

    // ---- 核心绘制 ----

    @Override
    public final void onDraw(Canvas canvas){
        super.onDraw(canvas);
        if(baseBitmap == null || baseBitmap.isRecycled()){
            return;
        }

        int vw=getWidth(), vh=getHeight();
        int bw=baseBitmap.getWidth(), bh=baseBitmap.getHeight();
        // Fit-centre: for a 1080x1920 view and a 4000x3000 bitmap, scale = min(0.27, 0.64) = 0.27,
        // drawn size 1080x810, top = (1920 - 810) / 2 = 555, left = 0.
        scale = Math.min((float)vw/bw,(float)vh/bh);

        float drawW = bw * scale, drawH = bh * scale;
        float left = (vw - drawW) / 2f;
        float top = (vh - drawH) / 2f;
        imageRect.set(left, top, left + drawW, top + drawH);

        canvas.drawBitmap(baseBitmap, null, imageRect, null);
        canvas.save();
        // The clip cuts off watermarks dragged past the edge and tiles that overflow the image;
        // the matching restore is the last call in onDraw.
        canvas.clipRect(imageRect);

        if (previewMode && !items.isEmpty()) {
            // --- 平铺预览分支 ---
            float stepX = tileSpacingX * scale;
            float stepY = tileSpacingY * scale;

            for (int wi = 0; wi < items.size(); wi++) {
                WatermarkItem item = items.get(wi);

                // 计算当前水印的单 tile 尺寸
                float tileW, tileH;
                // The item's own scale times the view scale, so textSize and bitmap sizes are in
                // bitmap pixels and shrink along with the image.
                float effScale = item.scale * scale;
                if (item.isText && item.text != null && !item.text.isEmpty()) {
                    textPaint.setTextSize(item.textSize * effScale);
                    tileW = textPaint.measureText(item.text);
                } else if (!item.isText && item.bitmap != null) {
                    tileW = item.bitmap.getWidth() * item.imageScale * effScale;
                } else {
                    // A 50dp cell for empty text or a missing bitmap keeps the grid spacing
                    // defined even though nothing is drawn for such an item.
                    tileW = dpToPx(50);
                }

                float physScale = item.scale * scale;
                if (item.isText) {
                    // Height is the text size, not the font metrics, so the tile height matches
                    // the baseline offset used in drawText below.
                    tileH = item.textSize * physScale;
                } else if (item.bitmap != null) {
                    tileH = item.bitmap.getHeight() * item.imageScale * physScale;
                } else {
                    tileH = dpToPx(50);
                }

                // Step is tile size plus gap, floored at 1px so the loops always advance. Example:
                // tileW 200 with tileSpacingX 80 at scale 0.27 gives 200 + 21.6 = 221.6.
                float stepWi = Math.max(tileW + stepX, 1f);
                float stepHi = Math.max(tileH + stepY, 1f);

                // The grid starts at the image's top-left corner; normX and normY are ignored in
                // this mode.
                for (float py = top; py < top + drawH; py += stepHi) {
                    for (float px = left; px < left + drawW; px += stepWi) {
                        float realScale = item.scale * scale;
                        canvas.save();
                        // Each tile rotates about its own top-left corner, and the save/restore
                        // pair keeps rotations from stacking across tiles.
                        canvas.rotate(item.rotation, px, py);

                        if (item.isText && item.text != null && !item.text.isEmpty()) {
                            textPaint.setTextSize(item.textSize * realScale);
                            // setColor resets alpha to 255, so the opacity must be applied after
                            // it.
                            textPaint.setColor(Color.WHITE);
                            // Opacity is on a 0–100 scale mapped to 0–255 alpha; 60 becomes (int)
                            // 153.0 = 153.
                            textPaint.setAlpha((int) (item.opacity / 100f * 255));
                            textPaint.setTypeface(item.bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                            // drawText takes a baseline, so adding the text size moves the glyphs
                            // down to start near py instead of above it.
                            canvas.drawText(item.text, px, py + item.textSize * realScale, textPaint);
                        } else if (!item.isText && item.bitmap != null && !item.bitmap.isRecycled()) {
                            float iw = item.bitmap.getWidth() * item.imageScale * realScale;
                            float ih = item.bitmap.getHeight() * item.imageScale * realScale;
                            bitmapPaint.setAlpha((int) (item.opacity / 100f * 255));
                            RectF dst = new RectF(px, py, px + iw, py + ih);
                            canvas.drawBitmap(item.bitmap, null, dst, bitmapPaint);
                        }

                        canvas.restore();
                    }
                }
            }
        } else {
            // --- 拖拽模式分支 ---
            for (int i = 0; i < items.size(); i++) {
                WatermarkItem item = items.get(i);
                boolean isSel = (i == selectedIndex);

                // Maps fractions to view pixels: normX 0.5 on a 1080-wide image with left 0 gives
                // x = 540.
                float wx = imageRect.left + item.normX * imageRect.width();
                float wy = imageRect.top + item.normY * imageRect.height();
                float realScale = item.scale * scale;

                canvas.save();
                // Rotation is about the anchor point, so the selection border drawn inside this
                // save rotates with the item.
                canvas.rotate(item.rotation, wx, wy);

                if (item.isText && item.text != null && !item.text.isEmpty()) {
                    textPaint.setTextSize(item.textSize * realScale);
                    textPaint.setColor(Color.WHITE);
                    textPaint.setAlpha((int) (item.opacity / 100f * 255));
                    textPaint.setTypeface(item.bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                    // Text is anchored at its baseline-left, while image items below are anchored
                    // at their top-left corner.
                    canvas.drawText(item.text, wx, wy, textPaint);

                    if (isSel) {
                        float tw = textPaint.measureText(item.text);
                        Paint.FontMetrics fm = textPaint.getFontMetrics();
                        float rl = wx - dpToPx(4);
                        // fm.top is negative, so the border reaches above the baseline, padded by
                        // 4dp on each side.
                        float rt = wy + fm.top - dpToPx(4);
                        float rr = wx + tw + dpToPx(4);
                        float rb = wy + fm.bottom + dpToPx(4);
                        canvas.drawRect(new RectF(rl, rt, rr, rb), borderPaint);
                    }
                } else if (!item.isText && item.bitmap != null && !item.bitmap.isRecycled()) {
                    float iw = item.bitmap.getWidth() * item.imageScale * realScale;
                    float ih = item.bitmap.getHeight() * item.imageScale * realScale;
                    bitmapPaint.setAlpha((int) (item.opacity / 100f * 255));
                    RectF dst = new RectF(wx, wy, wx + iw, wy + ih);
                    canvas.drawBitmap(item.bitmap, null, dst, bitmapPaint);

                    if (isSel) {
                        RectF br = new RectF(dst);
                        // A negative inset grows the rectangle, putting the border 4dp outside the
                        // bitmap.
                        br.inset(-dpToPx(4), -dpToPx(4));
                        canvas.drawRect(br, borderPaint);
                    }
                }

                canvas.restore();
            }
        }

        canvas.restore();
    }

    // ---- 触摸处理 ----

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The scale detector is fed every event first so it sees all pointers, even those the
        // switch returns early on.
        scaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDownPoint.set(event.getX(), event.getY());
                hasMoved = false;
                // The hit test uses the imageRect and scale from the last onDraw; -1 means nothing
                // was hit and later moves are ignored.
                selectedIndex = findHitTargetTopDown(event.getX(), event.getY());
                if (selectedIndex >= 0) {
                    WatermarkItem item = items.get(selectedIndex);
                    dragOffsetX = item.normX;
                    dragOffsetY = item.normY;
                    // Keeps parent containers from intercepting the gesture so the drag is not
                    // taken over mid-move.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Returning here skips invalidate, so moves with no selection or during a pinch
                // cause no redraw.
                if (selectedIndex < 0) return true;
                if (scaleDetector.isInProgress()) return true;

                // Delta is measured from the down point, not the previous move, so adding it to
                // the starting position avoids drift: 108px across a 1080px-wide image adds 0.1.
                float dx = event.getX() - touchDownPoint.x;
                float dy = event.getY() - touchDownPoint.y;

                if (Math.abs(dx) > dpToPx(3) || Math.abs(dy) > dpToPx(3)) {
                    hasMoved = true;
                }

                WatermarkItem item = items.get(selectedIndex);
                // Values are not clamped and may leave 0..1; the clip in onDraw hides whatever
                // falls outside the image.
                item.normX = dragOffsetX + dx / imageRect.width();
                item.normY = dragOffsetY + dy / imageRect.height();
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                if (selectedIndex >= 0) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;

            case MotionEvent.ACTION_UP:
                // Travel of 3dp or less counts as a tap: the small move stays applied to the
                // view's item but nothing is copied back.
                if (selectedIndex >= 0 && hasMoved && itemChangedListener != null) {
                    WatermarkItem movedItem = items.get(selectedIndex);
                    // The activity is reached through the activity field of the callback object
                    // registered as the listener.
                    ImageWatermarkActivity activity = ((ImageWatermarkCallback) itemChangedListener).activity;
                    // 将拖拽后的位置同步回 Activity 中的水印列表
                    if (selectedIndex >= 0 && selectedIndex < activity.watermarkItems.size()) {
                        ((WatermarkItem) activity.watermarkItems.get(selectedIndex)).normX = movedItem.normX;
                        ((WatermarkItem) activity.watermarkItems.get(selectedIndex)).normY = movedItem.normY;
                        activity.rebuildItemCards();
                        return true;
                    }
                }
                // No invalidate here; the last ACTION_MOVE has already drawn the final position.
                return true;

            default:
                // Other actions, such as ACTION_CANCEL, leave the state unchanged and do not
                // redraw.
                return true;
        }

        // Reached only from ACTION_DOWN and ACTION_MOVE, so a new selection or a moved item is
        // redrawn.
        invalidate();
        return true;
    }

    /** 从后往前遍历（top-down 绘制序，越靠后越在上层）命中测试 */
    private int findHitTargetTopDown(float x, float y) {
        // Walks from last to first because later items are painted on top, so the topmost item
        // wins where items overlap.
        for (int i = items.size() - 1; i >= 0; i--) {
            WatermarkItem item = items.get(i);
            float wx = imageRect.left + item.normX * imageRect.width();
            float wy = imageRect.top + item.normY * imageRect.height();
            float realScale = item.scale * scale;

            RectF hitRect;
            if (item.isText && item.text != null && !item.text.isEmpty()) {
                textPaint.setTextSize(item.textSize * realScale);
                float tw = textPaint.measureText(item.text);
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                // The box ignores rotation: it is axis-aligned at the unrotated position, so
                // rotated items are hit-tested as if unrotated.
                hitRect = new RectF(wx, wy + fm.top, wx + tw, wy + fm.bottom);
            } else if (!item.isText && item.bitmap != null) {
                float iw = item.bitmap.getWidth() * item.imageScale * realScale;
                float ih = item.bitmap.getHeight() * item.imageScale * realScale;
                hitRect = new RectF(wx, wy, wx + iw, wy + ih);
            } else {
                continue;
            }
            // A 16dp margin on every side makes small items easier to grab with a finger.
            hitRect.inset(-dpToPx(16), -dpToPx(16));
            if (hitRect.contains(x, y)) return i;
        }
        return -1;
    }



    public final float dpToPx(float dp) {
        // Multiplies by the screen density, for example 1.5dp at density 3.0 gives 4.5px.
        return dp * getResources().getDisplayMetrics().density;
    }
}
