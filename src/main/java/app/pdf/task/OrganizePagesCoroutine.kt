/*
 * Exports the page order and options held by the adapter to outputPath on the IO dispatcher. On
 * success it opens the result screen with the path and a tool id and closes this screen. On
 * failure it shows a long toast and resets the confirm button, so run needs a main-thread caller.
 */
package app.pdf.task

import android.content.Intent
import android.widget.Toast
import com.brisabex.offline.document.ui.pdf.PdfOrganizeActivity
import com.brisabex.offline.document.ui.result.DocConvertResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrganizePagesCoroutine(
    private val activity: PdfOrganizeActivity,
    private val outputPath: String,
    private val options: PageOrganizeAdapter
) {

    suspend fun run() {

        // A false result from the export task sends control to the toast branch.
        val ok = withContext(Dispatchers.IO) {

            (PdfOrganizeExportTask(
                activity,
                outputPath,
                options
            , null) as suspend kotlinx.coroutines.CoroutineScope.() -> Boolean)(this)
        }

        if (ok) {

            val intent = Intent(
                activity,
                DocConvertResultActivity::class.java
            )

            intent.putExtra("output_path", outputPath)
            intent.putExtra("tool_id", "doc_pdf_organize")

            activity.startActivity(intent)
            activity.finish()

        } else {

            Toast.makeText(activity, "生成失败，请检查文件后重试", Toast.LENGTH_LONG).show()


            // Without this reset the button stays disabled and the user cannot retry.
            activity.getBinding().b.isEnabled = true
            activity.getBinding().b.text = "确认生成"
        }
    }
}
