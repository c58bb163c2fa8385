/*
 * Converts the marked rectangles of each page into redaction areas and runs the redaction on the
 * IO dispatcher against the file at path. It then hides the progress layout. On success it opens
 * the result screen with that same path and finishes; otherwise it shows a toast and re-enables
 * the redact button.
 */
package app.pdf.task

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.jaldetro.RedactArea
import app.ui.binding2.RedactBinding
import com.brisabex.offline.document.ui.pdf.PdfRedactActivity
import com.brisabex.offline.document.ui.result.DocConvertResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PdfRedactActivity.pdfRedactJob(path: String) {
    // 将 RectF（比例坐标）转换为 RedactArea
    val areas = mutableListOf<RedactArea>()
    // Rectangles hold ratio coordinates; width is right minus left and height bottom minus top,
    // e.g. left 0.1 and right 0.4 give width 0.3.
    ratioRectsByPage.forEach { (pageIndex, rects) ->
        rects.forEach { r ->
            areas.add(
                RedactArea(
                    pageIndex = pageIndex,
                    left = r.left,
                    top = r.top,
                    width = r.right - r.left,
                    height = r.bottom - r.top
                )
            )
        }
    }

    val success = withContext(Dispatchers.IO) {
        pdfRedactCoroutine(path, areas)
    }

    (binding as RedactBinding).progressLayout.visibility = View.GONE

    if (success) {
        Toast.makeText(this, "密文标记完成！", Toast.LENGTH_LONG).show()

        val intent = Intent(this@pdfRedactJob, DocConvertResultActivity::class.java).apply {
            putExtra("output_path", path)
            putExtra("tool_id", "doc_pdf_redact")
        }
        startActivity(intent)
        finish()
    } else {
        Toast.makeText(this@pdfRedactJob, "脱敏处理失败，请重试", Toast.LENGTH_LONG).show()
        (binding as RedactBinding).btnRedact.isEnabled = true
        (binding as RedactBinding).btnRedact.text = "确认脱敏"
    }
}
