/*
 * Renders one page of the PDF-to-Excel screen's document off the main thread and shows it in that
 * screen's image view. It can be launched as a suspend function of a scope, which simply calls
 * run.
 */
package app.pdf.task

import android.graphics.Bitmap
import com.brisabex.offline.document.ui.pdf.PdfToExcelActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class PreviewLoadCoroutine(
    private val activity: PdfToExcelActivity,
    private val pageIndex: Int
) : suspend (CoroutineScope) -> Unit {

    /** The form the screen launches: a Function2 of scope and continuation that runs [run]. */
    constructor(activity: PdfToExcelActivity, pageIndex: Int, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) :
        this(activity, pageIndex)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {

        val bitmap: Bitmap? = withContext(Dispatchers.IO) {
            RenderPreviewTask(activity, pageIndex).run()
        }

        // A null bitmap leaves the image view unchanged and reports no error.
        bitmap?.let {
            activity.getBinding().k.setImageBitmap(it)
        }
    }
}
