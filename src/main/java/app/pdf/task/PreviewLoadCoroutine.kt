package app.pdf.task

import android.graphics.Bitmap
import com.brisabex.offline.document.ui.pdf.PdfToExcelActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreviewLoadCoroutine(
    private val activity: PdfToExcelActivity,
    private val pageIndex: Int
) {

    suspend fun run() {

        val bitmap: Bitmap? = withContext(Dispatchers.IO) {
            RenderPreviewTask(activity, pageIndex).run()
        }

        // A null result leaves whatever image was shown before; call on the main thread.
        bitmap?.let {
            activity.getBinding().k.setImageBitmap(it)
        }
    }
}
