/*
 * Writes the PDF without the chosen pages to outputPath on the IO dispatcher, then handles the
 * result back in the caller's context. On success it opens the result screen with the path and a
 * tool id and closes this screen. On failure it shows a toast and resets the confirm button. Call
 * run from a main-thread coroutine, because both branches change views.
 */
package app.pdf.task

import android.content.Intent
import android.widget.Toast
import com.brisabex.offline.document.ui.pdf.PdfDeletePagesActivity
import com.brisabex.offline.document.ui.result.DocConvertResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeletePagesCoroutine(
    private val activity: PdfDeletePagesActivity,
    private val outputPath: String,
    private val pages: List<Int>
) {

    suspend fun run() {

        // The task runs with this IO scope as its receiver, and the Boolean it returns picks the
        // branch below.
        val ok = withContext(Dispatchers.IO) {

            (PdfDeletePagesTask2(
                activity,
                outputPath,
                pages
            , null) as suspend kotlinx.coroutines.CoroutineScope.() -> Boolean)(this)

        }

        if (ok) {

            val intent = Intent(
                activity,
                DocConvertResultActivity::class.java
            )

            intent.putExtra(
                "output_path",
                outputPath
            )

            intent.putExtra(
                "tool_id",
                "doc_pdf_delete_page"
            )

            activity.startActivity(intent)
            activity.finish()

        } else {

            Toast.makeText(
                activity,
                "删除失败，请检查文件后重试",
                Toast.LENGTH_LONG
            ).show()

            // Re-enabling the button and resetting its label lets the user try again.
            activity.getBinding().b.isEnabled = true
            activity.getBinding().b.text = "确认删除"
        }
    }
}
