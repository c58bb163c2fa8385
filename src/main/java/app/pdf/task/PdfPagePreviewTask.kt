/*
 * Renders one page on the IO dispatcher and shows it in an image view; a null bitmap leaves the
 * previous image in place.
 */
package app.pdf.task

import com.brisabex.offline.document.ui.pdf.PdfPageNumberActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PdfPageNumberActivity.pdfPagePreviewTask(pageIndex: Int) {
    val bitmap = withContext(Dispatchers.IO) {
        PdfPageBitmapRenderer(this@pdfPagePreviewTask, pageIndex)
    }
    bitmap?.let { getBinding().n.setImageBitmap(it) }
}
