/*
 * Inspects a chosen PDF on the IO dispatcher. Only a file that parses, has pages and is not
 * encrypted is recorded as the selection. An accepted file switches the screen to the progress and
 * result layouts at page 0. Each rejection shows a toast and a short status in infoText, and the
 * stored selection is left unchanged.
 */
package app.pdf.task

import android.view.View
import android.widget.Toast
import app.files.FileUtils
import com.brisabex.offline.document.ui.pdf.PdfToPdfaActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun PdfToPdfaActivity.PdfaTask(path: String, file: File) {
    // The result is destructured in order into page count, encrypted flag and error.
    val (pageCount, encrypted, error) = withContext(Dispatchers.IO) {
        PdfaDocTask(file)
    }

    // The checks run in a fixed order: a parse error first, then zero pages, then encryption.
    if (error != null) {
        Toast.makeText(this, "文件损坏或格式无效，请更换文件重试", Toast.LENGTH_LONG).show()
        requireBinding().infoText.text = "文件无法解析"
        return
    }

    if (pageCount == 0) {
        Toast.makeText(this, "当前文件无有效页面内容，无需转换", Toast.LENGTH_SHORT).show()
        requireBinding().infoText.text = "空白文件"
        return
    }

    if (encrypted) {
        Toast.makeText(this, "当前文件已加密，建议先解锁后转换", Toast.LENGTH_LONG).show()
        requireBinding().infoText.text = "文件已加密"
        return
    }

    // Selection and paging state are set before showPage(0) is called.
    selectedPath = path
    totalPages = pageCount
    currentPage = 0
    val sizeStr = FileUtils.formatFileSize(file.length())
    binding.infoText.text = "${file.name} · ${pageCount}页 · $sizeStr"

    // A file with more than 200 pages only triggers a warning, and the flow still continues.
    if (pageCount > 200) {
        Toast.makeText(this, "文件页数较多，标准化转换耗时稍长，请耐心等待", Toast.LENGTH_SHORT).show()
    }

    binding.optionsLayout.visibility = View.GONE
    binding.progressLayout.visibility = View.VISIBLE
    binding.resultLayout.visibility = View.VISIBLE

    showPage(0)
}
