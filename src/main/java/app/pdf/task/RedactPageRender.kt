/*
 * Renders one page through RedactThumbnailCoroutine on the IO dispatcher. Back on the caller's
 * context, it puts the bitmap in the page image, or shows a failure toast when the bitmap is null.
 */
package app.pdf.task

import android.widget.Toast
import com.brisabex.offline.document.ui.pdf.PdfRedactActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载并渲染当前页；结果通过 ImageView 展示。
 */
suspend fun RedactPageRender(
    activity: PdfRedactActivity,
    pageIndex: Int
) {
    val thumbBitmap = withContext(Dispatchers.IO) {
        RedactThumbnailCoroutine(activity, pageIndex)
    }
    val bitmap = thumbBitmap
    if (bitmap != null) {
        PdfRedactActivity.bindingOf(activity).pageImage.setImageBitmap(bitmap)
    } else {
        Toast.makeText(activity, "页面渲染失败", Toast.LENGTH_SHORT).show()
    }
}
