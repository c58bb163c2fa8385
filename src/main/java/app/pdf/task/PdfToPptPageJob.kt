/*
 * Obtains the page's bitmap on the IO dispatcher and shows it in the preview; a null bitmap leaves
 * the previous image in place.
 */
package app.pdf.task

import com.brisabex.offline.document.ui.pdf.PdfToPptActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 显示指定页面
 * 使用异步加载渲染，避免UI阻塞
 */
internal suspend fun PdfToPptActivity.pdfToPptPageJob(page: Int) {
    val bitmap = withContext(Dispatchers.IO) {
        pdfToPptCoroutine(page)
    }

    bitmap?.let {
        binding.ivPreview.setImageBitmap(it)
    }
}
