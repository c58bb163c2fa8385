/*
 * Renders a single page preview on the IO dispatcher and shows it in previewImage. A null result
 * leaves whatever image was shown before.
 */
package app.pdf.task

import com.brisabex.offline.document.ui.pdf.PdfToJpgActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext

/**
 * PDF 转 JPG：预览渲染 lambda。
 * 在后台渲染指定页并显示预览图。
 */
internal class PdfToJpgThumbLoader(
    private val activity: PdfToJpgActivity,
    private val pageIndex: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val previewBmp = withContext(Dispatchers.IO) { PdfToJpgCoroutine(activity, pageIndex)() }
        if (previewBmp != null) {
            activity.binding.previewImage.setImageBitmap(previewBmp)
        }
    }

}
