/*
 * Reads page count, encryption flag and error on the IO dispatcher, then picks one outcome. An
 * error, encryption, zero pages or a single page each only show a toast and a status label. Only a
 * file of two or more pages is stored in the activity and gets the range controls and a
 * three-column page grid. The checks run in that order, so an unparseable file is never reported
 * as encrypted.
 */
package app.pdf.task

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.files.FileUtils
import com.brisabex.offline.document.ui.pdf.PdfExtractActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载PDF文件并设置相关UI状态(异步)
 * 1. IO线程获取页数和加密状态
 * 2. 主线程更新UI并显示缩略图
 */
internal suspend fun PdfExtractActivity.pdfExtractLoadJob(path: String, file: File) {
    val (pageCount, isEncrypted, error) = withContext(Dispatchers.IO) {
        (PdfPageCountTask(file, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Triple<Int, Boolean, String?>)(this)
    }

    when {
        error != null -> {
            Toast.makeText(this, "文件损坏或格式无效，请更换文件重试", Toast.LENGTH_LONG).show()
            binding.tvFileInfo.text = "文件无法解析"
        }
        isEncrypted -> {
            Toast.makeText(this, "当前文件已加密，请解锁文件后重试", Toast.LENGTH_LONG).show()
            binding.tvFileInfo.text = "文件已加密"
        }
        pageCount == 0 -> {
            Toast.makeText(this, "当前文件无有效页面内容，无法提取页面", Toast.LENGTH_LONG).show()
            binding.tvFileInfo.text = "空白文件"
        }
        pageCount == 1 -> {
            Toast.makeText(this, "当前文件仅单页，无需提取，请选择多页PDF文件", Toast.LENGTH_LONG).show()
            binding.tvFileInfo.text = "单页文件"
        }
        else -> {
            // filePath and pageCount are set first because the labels read this.pageCount and the
            // adapter receives filePath.
            filePath = path
            this.pageCount = pageCount

            val size = FileUtils.formatFileSize(file.length())
            binding.tvFileInfo.text = "${file.name} · ${this.pageCount}页 · $size"

            binding.rangeLayout.visibility = View.VISIBLE
            binding.btnExtract.isEnabled = true
            binding.tvValidRange.text = "有效范围: 1 - ${this.pageCount}"
            updateSelectionText()

            // 只加载前30页
            val total = this.pageCount
            // The grid gets at most 30 items: a 45-page file shows 30, a 12-page file shows 12,
            // while the valid-range label above still reports every page.
            val pagesToLoad = if (total > 30) 30 else total

            // release() is called on the previous adapter before it is replaced when another file
            // is loaded.
            extractJob?.release()
            extractJob = PageSelectAdapter(
                pagesToLoad,
                selectedPages,
                lifecycleScope,
                filePath,
                { updateSelectionText() }
            )
            binding.rvPages.layoutManager = GridLayoutManager(this, 3)
            binding.rvPages.adapter = extractJob
        }
    }
}
