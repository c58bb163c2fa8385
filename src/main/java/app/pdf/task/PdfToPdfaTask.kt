/*
 * Renders one preview page on the IO dispatcher and shows it; a null bitmap keeps the current
 * image.
 */
package app.pdf.task

import com.brisabex.offline.document.ui.pdf.PdfToPdfaActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PdfToPdfaActivity.pdfToPdfaTask(pageIndex: Int) {
    val bitmap = withContext(Dispatchers.IO) {
        PdfPreviewRenderer(this@pdfToPdfaTask, pageIndex)
    }
    bitmap?.let { getBinding().h.setImageBitmap(it) }
}
