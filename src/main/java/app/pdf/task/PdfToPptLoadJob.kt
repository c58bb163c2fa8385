/*
 * Loads a PDF for conversion: page count, encryption flag and error are read on the IO dispatcher.
 * Then either a toast and status label report an unusable file, or the activity stores the path,
 * page count and current page 0, fills the labels and shows the preview through showPage(0).
 */
package app.pdf.task

import android.view.View
import android.widget.Toast
import app.files.FileUtils
import com.brisabex.offline.document.ui.pdf.PdfToPptActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载PDF文件并显示第一页预览(异步)
 * 1. IO线程获取页数和加密状态
 * 2. 主线程更新UI并显示第一页
 */
internal suspend fun PdfToPptActivity.pdfToPptLoadJob(path: String, file: File) {
    val (pageCount, isEncrypted, error) = withContext(Dispatchers.IO) {
        pdfPageCountCoroutine(file)
    }

    when {
        error != null -> {
            Toast.makeText(this, "文件损坏或格式无效，请更换文件重试", Toast.LENGTH_LONG).show()
            binding.tvFileInfo.text = "文件无法解析"
        }
        // Zero pages is tested before encryption, so an empty encrypted file is reported as empty.
        pageCount == 0 -> {
            Toast.makeText(this, "当前文件无有效页面内容，无需转换", Toast.LENGTH_SHORT).show()
            binding.tvFileInfo.text = "空白文件"
        }
        isEncrypted -> {
            Toast.makeText(this, "当前文件已加密，建议先解锁后转换", Toast.LENGTH_LONG).show()
            binding.tvFileInfo.text = "文件已加密"
        }
        else -> {
            selectedPath = path
            this.pageCount = pageCount
            currentPage = 0
            val size = FileUtils.formatFileSize(file.length())
            binding.tvFileInfo.text = "${file.name} · ${pageCount}页 · $size"
            binding.tvTotalPages.text = pageCount.toString()

            // Above 200 pages only a hint is shown; loading still proceeds.
            if (pageCount > 200) {
                Toast.makeText(this, "文件页数较多，转换耗时稍长，请耐心等待", Toast.LENGTH_SHORT).show()
            }

            binding.emptyLayout.visibility = View.GONE
            binding.previewLayout.visibility = View.VISIBLE
            binding.bottomBar.visibility = View.VISIBLE

            showPage(0)  // 调用显示第一页
        }
    }
}
