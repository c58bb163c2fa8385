/*
 * Renders one page on the IO dispatcher, then shows it or a failure toast. After that it refreshes
 * the signature preview, which runs even when rendering failed.
 */
package app.pdf.task

import android.widget.Toast
import com.brisabex.offline.document.ui.pdf.PdfSignActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载并渲染当前页
 */
suspend fun SignPageRender(activity: PdfSignActivity, pageIndex: Int) {
    val bitmap = withContext(Dispatchers.IO) {
        PdfSignCoroutine(activity, pageIndex)
    }
    if (bitmap != null) {
        PdfSignActivity.getBinding(activity).pageImage.setImageBitmap(bitmap)
    } else {
        Toast.makeText(activity, "页面渲染失败", Toast.LENGTH_SHORT).show()
    }
    activity.updateSignaturePreview()
}
