/*
 * Adds page numbers to a PDF on the IO dispatcher, following the given config. A Boolean outcome
 * decides the next step: success opens the result screen with the output path and closes this
 * activity, and failure shows an error and restores the start button.
 */
package app.pdf.task

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.jaldetro.PageNumberConfig
import com.brisabex.offline.document.ui.pdf.PdfPageNumberActivity
import com.brisabex.offline.document.ui.result.DocConvertResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PdfPageNumberActivity.PageNumberTask(outputPath: String, config: PageNumberConfig) {
    val success = withContext(Dispatchers.IO) {
        PageNumberDocTask(outputPath, config)
    }

    // The progress bar is hidden before the branch, so it disappears in both outcomes.
    bindingOf().progressBar.visibility = View.GONE

    if (success) {
        Toast.makeText(this, "页码添加完成！", Toast.LENGTH_LONG).show()
        val intent = Intent(this, DocConvertResultActivity::class.java)
        intent.putExtra("output_path", outputPath)
        intent.putExtra("tool_id", "doc_pdf_page_number")
        startActivity(intent)
        // finish() runs after startActivity, so the result screen replaces this one.
        finish()
    } else {
        Toast.makeText(this, "页码生成失败，请重试", Toast.LENGTH_LONG).show()
        // The button is re-enabled so the user can retry.
        binding.startButton.isEnabled = true
        binding.startButton.text = "生成页码"
    }
}
