/*
 * Signs a PDF by passing signature items, grouped by page index, to a worker on the IO dispatcher.
 * It then reads a shared flag that the worker can clear. On success it opens the result screen
 * with the output path and a tool id and finishes; on failure it shows a message so the user can
 * retry.
 */
package app.pdf.task

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.jaldetro.SignaturePlacement
import com.brisabex.offline.document.ui.pdf.PdfSignActivity
import com.brisabex.offline.document.ui.result.DocConvertResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import java.io.File

internal suspend fun PdfSignActivity.pdfSignTask(
    outputPath: String,
    file: File
) {
    val placements = this.signatureItems.map {
        SignaturePlacement(
            it.pageIndex,
            it.xRatio,
            it.yRatio,
            it.widthRatio,
            it.heightRatio
        )
    }
    // groupBy keeps first-seen key order: items on pages 2, 0, 2 give {2=[first, third],
    // 0=[second]}.
    val groupedByPage = this.signatureItems.groupBy { it.pageIndex }
    // Cleared by the worker when signing fails
    val success = Ref.BooleanRef()
    // A new BooleanRef starts false, so without this line a run the worker never clears would
    // still read as failure.
    success.element = true
    withContext(Dispatchers.IO) {
        PdfSignWorker(this@pdfSignTask, groupedByPage, outputPath, file, success)
    }
    getBinding().n.visibility = View.GONE
    if (success.element) {
        Toast.makeText(this, "签署成功！", Toast.LENGTH_LONG).show()
        Intent(this, DocConvertResultActivity::class.java).apply {
            putExtra("output_path", outputPath)
            putExtra("tool_id", "doc_pdf_sign")
            startActivity(this)
        }
        finish()
    } else {
        Toast.makeText(this, "签署失败，请检查文件后重试", Toast.LENGTH_LONG).show()
        getBinding().b.isEnabled = true
        getBinding().b.text = "确认签署"
    }
}
