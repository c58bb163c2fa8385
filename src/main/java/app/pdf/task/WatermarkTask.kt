/*
 * Checks a chosen PDF's page count, encryption and parse error off the main thread. An accepted
 * file has its path stored, its info shown, the start button enabled and a preview loaded. A
 * rejected file stops the flow with a toast and a status in infoText. The preview is rendered in a
 * separate coroutine on lifecycleScope, so this function returns before the preview is ready.
 */
package app.pdf.task

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.files.FileUtils
import com.brisabex.offline.document.ui.pdf.PdfWatermarkActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun PdfWatermarkActivity.WatermarkTask(path: String, file: File) {
    // The value returned by PdfPageCountTask is cast to a suspending CoroutineScope block and
    // invoked with the IO scope as its receiver, which yields the Triple.
    val (pageCount, encrypted, error) = withContext(Dispatchers.IO) { (PdfPageCountTask(file, null) as suspend CoroutineScope.() -> Triple<Int, Boolean, String?>)(this) }

    if (error != null) {
        Toast.makeText(this, "文件损坏或格式无效，请更换文件重试", Toast.LENGTH_LONG).show()
        binding.infoText.text = "文件无法解析"
        return
    }

    // Encryption is tested here before the zero-page case.
    if (encrypted) {
        Toast.makeText(this, "当前文件已加密，请解锁文件后重试", Toast.LENGTH_LONG).show()
        binding.infoText.text = "文件已加密"
        return
    }

    if (pageCount == 0) {
        Toast.makeText(this, "当前文件无有效页面内容，无法添加水印", Toast.LENGTH_SHORT).show()
        binding.infoText.text = "空白文件"
        return
    }

    this.path = path
    val sizeStr = FileUtils.formatFileSize(file.length())
    binding.infoText.text = "${file.name} · ${pageCount}页 · $sizeStr"

    // A file with more than 100 pages only gets a warning toast, and processing is not blocked.
    if (pageCount > 100) {
        Toast.makeText(this, "文件页数较多，加水印耗时稍长，请耐心等待", Toast.LENGTH_SHORT).show()
    }

    binding.contentLayout.visibility = View.VISIBLE
    binding.startButton.isEnabled = true

    // This block is launched rather than awaited, so the preview arrives after the function
    // returns and stays tied to the activity's lifecycle.
    lifecycleScope.launch {
        val bitmap = withContext(Dispatchers.IO) {
            // Renders the first page, index 0, from the path just stored.
            pdf.DocumentHelper.renderPdfPage(0, 72, path)
        }
        // sourceBitmap is assigned before renderPreview() runs.
        sourceBitmap = bitmap
        renderPreview()
    }
}
