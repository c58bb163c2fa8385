/*
 * Applies a text watermark through a worker on the IO dispatcher, using the given text, font size,
 * alpha and rotation. It then handles the boolean result on the calling context. The progress bar
 * and its text are hidden first, whatever the outcome. Success opens the result screen with the
 * output path and a tool id and finishes this activity. Failure shows a message, re-enables the
 * confirm button and restores its label so the user can retry.
 */
package app.pdf.task

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.brisabex.offline.document.ui.pdf.PdfWatermarkActivity
import com.brisabex.offline.document.ui.result.DocConvertResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PdfWatermarkActivity.pdfWatermarkTask(
    outputPath: String,
    watermarkText: String,
    fontSize: Float,
    alpha: Float,
    rotateAngle: Float
) {
    val isSuccess = withContext(Dispatchers.IO) {
        PdfWatermarkWorker(
            this@pdfWatermarkTask,
            outputPath,
            watermarkText,
            fontSize,
            alpha,
            rotateAngle
        )
    }
    getBinding().progressBar.visibility = View.GONE
    getBinding().tvProgressText.visibility = View.GONE
    if (isSuccess) {
        Intent(this, DocConvertResultActivity::class.java).apply {
            putExtra("output_path", outputPath)
            putExtra("tool_id", "doc_pdf_watermark")
            startActivity(this)
        }
        finish()
    } else {
        Toast.makeText(this, "水印添加失败，请检查文件后重试", Toast.LENGTH_LONG).show()
        getBinding().btnConfirm.isEnabled = true
        getBinding().btnConfirm.text = "确认添加水印"
    }
}
