/*
 * Loads an image from a Uri on the IO dispatcher and passes it to addSignature; a null result
 * shows a load-failure message instead.
 */
package app.pdf.task

import android.net.Uri
import android.widget.Toast
import com.brisabex.offline.document.ui.pdf.PdfSignActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PdfSignActivity.pdfSignPreviewTask(uri: Uri) {
    val bitmap = withContext(Dispatchers.IO) {
        PdfSignBitmapRenderer(this@pdfSignPreviewTask, uri)
    }
    bitmap?.let { addSignature(it) } ?: Toast.makeText(
        this@pdfSignPreviewTask,
        "图片加载失败",
        Toast.LENGTH_SHORT
    ).show()
}
