/*
 * Shows a preview of a merged PDF. The first page is rendered to a bitmap on the IO dispatcher.
 * Then the progress bar is hidden, and either the image and its container or an error text are
 * made visible.
 */
package app.document.convert

import android.graphics.Bitmap
import android.view.View
import com.brisabex.offline.document.ui.result.MergeResultActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

private suspend fun loadPdfPreview(activity: MergeResultActivity, pdfFile: File) {
    // 在IO线程渲染PDF预览
    val bitmap = withContext(Dispatchers.IO) {
        renderPdfPreview(pdfFile)
    }

    // This runs on the dispatcher that invoked the coroutine, because only the render moved to IO.
    // Android views must be changed on the main thread, so the launching scope has to use it.
    MergeResultActivity.bindingOf(activity).progressBar.visibility = View.GONE

    if (bitmap != null) {
        activity.getBinding().previewImage.visibility = View.VISIBLE
        activity.getBinding().previewImage.setImageBitmap(bitmap)
        activity.getBinding().previewContainer.visibility = View.VISIBLE
    } else {
        activity.getBinding().errorText.visibility = View.VISIBLE
        activity.getBinding().errorText.text = "PDF预览加载失败"
    }
}

/** The first page of the merged PDF at 72 dpi; null when it cannot be rendered. */
private fun renderPdfPreview(pdfFile: File): Bitmap? = pdf.DocumentHelper.renderPdfPage(0, 72, pdfFile.absolutePath)

/** The coroutine MergeResultActivity launches to show the merged file's first page. */
class LoadPdfPreviewCoroutine(
    private val activity: MergeResultActivity,
    private val pdfFile: File,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadPdfPreview(activity, pdfFile)
}
