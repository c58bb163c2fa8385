/*
 * Runs PdfToWordTask for one page on the IO dispatcher, then, back on the caller's context, sets
 * the bitmap on view k only when it is non-null.
 */
package app.pdf.task

import com.brisabex.offline.document.ui.pdf.PdfToWordActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * PDF转Word预览页面
 *
 * @param pageIndex 预览页码
 */
suspend fun PdfToWordActivity.previewWord(pageIndex: Int) {
    val bitmap = withContext(Dispatchers.IO) {
        PdfToWordTask(pageIndex)
    }
    if (bitmap != null) {
        PdfToWordActivity.getBinding(this).k.setImageBitmap(bitmap)
    }
}
