/*
 * Needs a main-thread coroutine. withContext returns to the caller's context after the IO step,
 * and everything after it touches views and starts an activity.
 */
package app.pdf.task

import android.content.Intent
import android.view.View
import app.jaldetro.DocResult
import com.brisabex.offline.document.ui.pdf.PdfRepairActivity
import com.brisabex.offline.document.ui.result.DocConvertResultActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Rewrites the chosen PDF on the IO dispatcher, then opens the result screen with the repaired file.
 * On failure the result card shows why and the button comes back for another try.
 */
suspend fun PdfRepairActivity.pdfRepairTask2(outputPath: String) {
    // The repair body is cast to a receiver function and run with the IO scope, so withContext
    // waits for its DocResult.
    val result = withContext(Dispatchers.IO) {
        (PdfRepairTask(this@pdfRepairTask2, outputPath, null) as suspend CoroutineScope.() -> DocResult)(this)
    }
    val binding = PdfRepairActivity.getBindingOf(this)
    // The progress views are hidden on both outcomes.
    binding.progressBar.visibility = View.GONE
    binding.tvProgressText.visibility = View.GONE
    if (result.success) {
        val intent = Intent(this, DocConvertResultActivity::class.java).apply {
            putExtra("output_path", outputPath)
            putExtra("tool_id", "doc_pdf_repair")
        }
        startActivity(intent)
        // finish drops the repair screen, so pressing back on the result screen doesn't land on
        // it.
        finish()
    } else {
        binding.cardResult.visibility = View.VISIBLE
        binding.tvResultTitle.text = "修复失败"
        binding.tvResultDetail.text = result.message
        binding.btnRepair.isEnabled = true
        binding.btnRepair.text = "尝试修复"
    }
}
