package app.pdf.task

import com.brisabex.offline.document.ui.pdf.PdfWatermarkActivity
import pdf.DocumentHelper

/**
 * Writes the watermarked copy of the screen's loaded PDF: the text tiled over every page in the
 * chosen colour and density. Returns false when the helper fails.
 */
internal fun PdfWatermarkWorker(
    activity: PdfWatermarkActivity,
    outputPath: String,
    watermarkText: String,
    fontSize: Float,
    alpha: Float,
    rotateAngle: Float,
): Boolean = DocumentHelper.addTextWatermark(
    activity.path, outputPath, watermarkText, fontSize,
    activity.red, activity.green, activity.blue, alpha, rotateAngle, activity.density,
)
