/*
 * Draws a faint, bold text string repeated in a grid and rotated 30 degrees counter-clockwise
 * across the whole view. Sizes are fixed in the constructor from the screen density. onDraw tiles
 * the text over an area grown to the view's diagonal, so the rotation leaves no bare corners.
 */
package app.renbetec;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

public final class WatermarkView extends View {

    public final Paint paint;
    public final float horizontalSpacing;
    public final float verticalSpacing;
    public final float textWidth;
    public final float textHeight;

    public WatermarkView(Context context) {
        super(context, null, 0);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // Flag 1 enables anti-aliasing. Text size and both spacings are dp values scaled by
        // density, so at density 3 the text is 60 px with gaps of 180 px and 240 px.
        Paint paint = new Paint(1);
        paint.setTextSize(getResources().getDisplayMetrics().density * 20.0f);
        paint.setColor(-7829368);
        // An alpha of 45 out of 255 lets the content beneath show through.
        paint.setAlpha(45);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.LEFT);
        this.paint = paint;
        this.horizontalSpacing = getResources().getDisplayMetrics().density * 60.0f;
        this.verticalSpacing = getResources().getDisplayMetrics().density * 80.0f;
        // The string's width and full line height are measured once, so onDraw steps by text size
        // plus gap without measuring again.
        this.textWidth = this.paint.measureText("示例公司");
        Paint.FontMetrics fontMetrics = this.paint.getFontMetrics();
        this.textHeight = fontMetrics.bottom - fontMetrics.top;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        // Before layout the size is zero, and nothing is drawn.
        if (viewWidth <= 0.0f || viewHeight <= 0.0f) {
            return;
        }

        // Extend the tiled area to the diagonal so the rotated text still covers the corners
        float diagonal = (float) Math.sqrt((viewHeight * viewHeight) + (viewWidth * viewWidth));
        // For a 1080 by 1920 view the diagonal is about 2203. Tiling then spans x from about -561
        // to 1641 and y from about -141 to 2061.
        float offsetX = (diagonal - viewWidth) / 2.0f;
        float offsetY = (diagonal - viewHeight) / 2.0f;
        float stepX = this.textWidth + this.horizontalSpacing;
        float stepY = this.textHeight + this.verticalSpacing;

        // Save and restore confine the rotation to this pass, so later drawing on the same canvas
        // is not rotated.
        canvas.save();
        canvas.rotate(-30.0f, viewWidth / 2f, viewHeight / 2f);

        float startY = -offsetY;
        float endY = viewHeight + offsetY;
        float startX = -offsetX;
        float endX = viewWidth + offsetX;

        float y = startY;
        while (y < endY) {
            float x = startX;
            while (x < endX) {
                canvas.drawText("示例公司", x, y, this.paint);
                x += stepX;
            }
            y += stepY;
        }

        canvas.restore();
    }
}
