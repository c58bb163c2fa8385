/*
 * Runs PdfCropTask for one page on the IO dispatcher, then, back on the caller's context, sets the
 * bitmap on view k only when it is non-null.
 */
package app.pdf.task

import com.brisabex.offline.document.ui.pdf.PdfCropActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 预览裁剪结果
 *
 * @param pageIndex 预览页码
 */
suspend fun PdfCropActivity.previewCrop(pageIndex: Int) {
    val bitmap = withContext(Dispatchers.IO) {
        PdfCropTask(pageIndex)
    }
    if (bitmap != null) {
        PdfCropActivity.bindingOf(this).k.setImageBitmap(bitmap)
    }
}
