/*
 * Runs page extraction on the IO dispatcher, then handles its boolean result on the calling
 * context. On success it opens the result screen with the output path and a tool id. On failure it
 * shows a message and restores a view's enabled state and label so the user can retry.
 */
package app.pdf.task

import android.content.Intent
import android.widget.Toast
import com.brisabex.offline.document.ui.pdf.PdfExtractActivity
import com.brisabex.offline.document.ui.result.DocConvertResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PdfExtractActivity.pdfExtractTask(
    outputPath: String,
    pageIndexList: List<Int>
) {
    val isSuccess = withContext(Dispatchers.IO) {
        PdfExtractWorker(this@pdfExtractTask, outputPath, pageIndexList)
    }
    if (isSuccess) {
        Intent(this, DocConvertResultActivity::class.java).apply {
            putExtra("output_path", outputPath)
            putExtra("tool_id", "doc_pdf_extract_page")
            startActivity(this)
        }
        // Finishing after startActivity takes this screen off the back stack, so going back from
        // the result skips it.
        finish()
    } else {
        Toast.makeText(
            this,
            "提取失败，请检查文件后重试",
            Toast.LENGTH_LONG
        ).show()
        getBinding().d.isEnabled = true
        getBinding().d.text = "开始提取"
    }
}
