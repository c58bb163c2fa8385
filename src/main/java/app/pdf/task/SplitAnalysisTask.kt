/*
 * Loads the page count, encryption flag and any failure through PdfInfoLoader2 on the IO
 * dispatcher. It rejects files that fail to load, are encrypted, have no pages or have only one
 * page, showing a toast and a status text for each. Otherwise it stores inputPath and pageCount,
 * shows the split summary, calls updatePreview and puts a PageSelectAdapter in a three-column grid
 * on view n. The adapter gets selectedPages and a callback that reruns updatePreview, so selecting
 * pages refreshes the preview.
 */
package app.pdf.task

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import app.files.FileUtils
import androidx.lifecycle.lifecycleScope
import com.brisabex.offline.document.ui.pdf.PdfSplitActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 分析拆分PDF文件
 * 分析PDF文件页数、加密、损坏状态，显示结果并更新UI
 */
suspend fun PdfSplitActivity.analyzeSplit(pdfPath: String, file: File) {
    val result = withContext(Dispatchers.IO) {
        PdfInfoLoader2(file)
    }
    val pageCount = result.first
    val isEncrypted = result.second
    val exception = result.third

    when {
        exception != null -> {
            Toast.makeText(this@analyzeSplit, "文件损坏或格式无效，请更换文件重试", Toast.LENGTH_LONG).show()
            PdfSplitActivity.getBinding(this@analyzeSplit).s
                .text = "文件无法解析"
        }
        // Encryption is checked before the page count, so an encrypted file with no pages is
        // reported as encrypted, unlike in analyzeExcel.
        isEncrypted -> {
            Toast.makeText(this@analyzeSplit, "当前文件已加密，请解锁文件后重试", Toast.LENGTH_LONG).show()
            PdfSplitActivity.getBinding(this@analyzeSplit).s
                .text = "文件已加密"
        }
        pageCount == 0 -> {
            Toast.makeText(this@analyzeSplit, "当前文件无有效页面内容，无法拆分", Toast.LENGTH_LONG).show()
            PdfSplitActivity.getBinding(this@analyzeSplit).s
                .text = "空白文件"
        }
        pageCount == 1 -> {
            Toast.makeText(this@analyzeSplit, "当前文件仅单页，无需拆分", Toast.LENGTH_LONG).show()
            PdfSplitActivity.getBinding(this@analyzeSplit).s
                .text = "单页文件，无需拆分"
        }
        else -> {
            inputPath = pdfPath
            this@analyzeSplit.pageCount = pageCount
            val sizeText = FileUtils.formatFileSize(file.length())
            binding.s.text = "${file.name} · ${this@analyzeSplit.pageCount}页 · $sizeText"
            binding.m.visibility = View.VISIBLE
            binding.f.isEnabled = true
            // One output per page: 12 pages produce the text "共12页，将生成12个文件".
            binding.r.text = "将每一页单独拆分为独立PDF\n共${this@analyzeSplit.pageCount}页，将生成${this@analyzeSplit.pageCount}个文件"
            updatePreview()
            // The adapter shows at most 30 pages: 45 pages give a displayCount of 30, and 12 pages
            // give 12.
            val displayCount = if (this@analyzeSplit.pageCount > 30) 30 else this@analyzeSplit.pageCount

            // inputPath!! relies on pdfPath having been assigned to it just above.
            splitter = PageSelectAdapter(
                displayCount,
                selectedPages,
                lifecycleScope,
                inputPath!!,
            ) { updatePreview() }
            binding.n.layoutManager = GridLayoutManager(this, 3)
            binding.n.adapter = splitter
        }
    }
}
