/*
 * Prepares a picked PDF for conversion to JPG. It implements a suspend function type that takes a
 * scope, and it ignores both that scope and the continuation argument. After the page count,
 * encrypted flag and error are read on the IO dispatcher, invalid files only update statusText. A
 * valid file sets the path, total pages and page index 0, then swaps the placeholder for the
 * result panel and shows the first page.
 */
package app.pdf.task

import android.view.View
import android.widget.Toast
import app.files.FileUtils
import com.brisabex.offline.document.ui.pdf.PdfToJpgActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext

/**
 * PDF 转 JPG：选择文件后的加载回调 lambda。
 * 读取 PDF 总页数+加密状态与文件信息。
 */
internal class PdfToJpgLoader(
    private val activity: PdfToJpgActivity,
    private val path: String,
    private val file: File,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The triple order is page count, encrypted, error.
        val (pageCount, encrypted, error) = withContext(Dispatchers.IO) {
            PdfEncryptionReader(file)()
        }
        // Checks run in this order: error, then empty, then encrypted. Any failure leaves the
        // previous file's state untouched.
        if (error != null) {
            Toast.makeText(activity, "文件损坏或格式无效，请更换文件重试", Toast.LENGTH_LONG)
                .show()
            activity.binding.statusText.text = "文件无法解析"
        } else if (pageCount == 0) {
            Toast.makeText(activity, "当前文件无有效页面内容，无需转换", Toast.LENGTH_SHORT).show()
            activity.binding.statusText.text = "空白文件"
        } else if (encrypted) {
            Toast.makeText(activity, "当前文件已加密，建议先解锁后转换", Toast.LENGTH_LONG).show()
            activity.binding.statusText.text = "文件已加密"
        } else {
            activity.selectedFilePath = path
            activity.totalPages = pageCount
            // The index is reset so that a new file always starts at its first page, even if the
            // old one was on a later page.
            activity.selectedPageIndex = 0

            val fileSize = FileUtils.formatFileSize(file.length())
            activity.binding.run {
                statusText.text = "${file.name} · ${pageCount}页 · $fileSize"
                pageCountText.text = pageCount.toString()
                // The warning appears only above 200 pages. For example, 200 pages gives no toast
                // and 201 does.
                if (pageCount > 200) {
                    Toast.makeText(activity, "文件页数较多，批量转换耗时稍长，请耐心等待", Toast.LENGTH_SHORT).show()
                }
                placeholderView.visibility = View.GONE
                resultPanel.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
            }
            // This runs after the views above are made visible, so the preview lands in the shown
            // panel.
            activity.showPage(0)
        }
    }

}
