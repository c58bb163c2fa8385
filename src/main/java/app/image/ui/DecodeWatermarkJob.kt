/*
 * Burns the watermark layers into a mutable ARGB_8888 copy of the receiver and returns that copy,
 * leaving the receiver untouched. Every layer is drawn through
 * ImageWatermarkActivity.drawWatermarkItem, using one text paint and one image paint for all
 * layers. Untiled layers are drawn once at their anchor; tiled layers are drawn on a grid.
 */
package app.image.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.brisabex.offline.image.ui.image.ImageWatermarkActivity

/**
 * Renders the screen's watermark layers onto a copy of this picture, in picture pixels, where
 * WatermarkOverlayView shows them: each layer's anchor at (normX, normY) of the picture (text
 * baseline start / picture top-left), text at textSize x scale, pictures at their size x
 * imageScale x scale, opacity in percent, rotation about the anchor. With the tile switch on, each
 * layer repeats over the whole picture from the top-left, stepped by its size plus the spacing.
 */
fun Bitmap.DecodeWatermarkJob(activity: ImageWatermarkActivity): Bitmap {
    val out = copy(Bitmap.Config.ARGB_8888, true)
    val canvas = Canvas(out)
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val imgPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    for (item in activity.watermarkItems) {
        val ratio = if (item.isText) item.scale else item.imageScale
        if (!activity.tiled) {
            ImageWatermarkActivity.drawWatermarkItem(canvas, item, item.normX * width, item.normY * height, textPaint, imgPaint, ratio)
            continue
        }
        // textSize is set before measureText so the measured width matches the drawn text. For
        // example, text measuring 60 px with spacing 20 gives a step of 80.
        textPaint.textSize = item.textSize * item.scale
        val bmp = item.bitmap
        val tileW = if (item.isText) textPaint.measureText(item.text ?: "") else (bmp?.width ?: 0) * item.imageScale * item.scale
        val tileH = if (item.isText) item.textSize * item.scale else (bmp?.height ?: 0) * item.imageScale * item.scale
        // Spacing is at least 10 and each step at least 1 pixel, so a layer of zero size still
        // moves forward and the loops end.
        val stepX = maxOf(tileW + maxOf(activity.horizontalSpacing, 10), 1f)
        val stepY = maxOf(tileH + maxOf(activity.verticalSpacing, 10), 1f)
        var y = 0f
        while (y < height) {
            var x = 0f
            while (x < width) {
                // Text is drawn from its baseline, so y is moved down by the tile height to keep
                // each text row inside its cell. Pictures start at the cell's top.
                ImageWatermarkActivity.drawWatermarkItem(canvas, item, x, if (item.isText) y + tileH else y, textPaint, imgPaint, ratio)
                x += stepX
            }
            y += stepY
        }
    }
    return out
}
