/*
 * Runs PdfRotateTask on Dispatchers.IO with the output path and options, then acts on its Boolean
 * result. On success it opens the result screen with the output path and a tool id, then finishes
 * this activity. On failure it shows a toast and re-enables the confirm button with its label
 * restored.
 */
package app.pdf.task

import android.content.Intent
import android.widget.Toast
import com.brisabex.offline.document.ui.pdf.PdfRotateActivity
import com.brisabex.offline.document.ui.result.DocConvertResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PdfRotateTask2(activity: PdfRotateActivity, outputPath: String, options: Map<String, Any>) {
    val result = withContext(Dispatchers.IO) {
        (PdfRotateTask(activity, outputPath, options, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Boolean)(this)
    }
    if (result) {
        val intent = Intent(activity, DocConvertResultActivity::class.java).apply {
            putExtra("output_path", outputPath)
            putExtra("tool_id", "doc_pdf_rotate_page")
        }
        activity.startActivity(intent)
        // Finishing after startActivity takes the rotate screen off the back stack, so Back does
        // not return to it.
        activity.finish()
    } else {
        Toast.makeText(activity, "生成失败，请检查文件后重试", Toast.LENGTH_LONG).show()
        activity.getBinding().btnConfirm.isEnabled = true
        activity.getBinding().btnConfirm.text = "确认生成"
    }
}
