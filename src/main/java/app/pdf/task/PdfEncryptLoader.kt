/*
 * Prepares a picked PDF for encryption. It reads the encrypted flag, page count and error on the
 * IO dispatcher, then rejects files that fail to parse, are empty, or are already encrypted. Each
 * rejection writes a short status into tvFileInfo. On success, the path is recorded in
 * selectedPath and the file summary is shown. The encryption options and the encrypt button only
 * become available at that point.
 */
package app.pdf.task

import android.view.View
import android.widget.Toast
import app.files.FileUtils
import com.brisabex.offline.document.ui.pdf.PdfEncryptActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * PDF 加密：选择文件后的加载回调 lambda。
 * 读取 PDF 加密状态与页数并更新文件信息 UI。
 */
class PdfEncryptLoader(
    private val activity: PdfEncryptActivity,
    private val path: String,
    private val file: File,
) {
    suspend operator fun invoke() {
        // PdfInfoCoroutine is invoked as a suspend lambda with the IO scope as receiver. Its
        // triple order is encrypted, page count, error.
        val (encrypted, pageCount, pdfError) = withContext(Dispatchers.IO) {
            (PdfInfoCoroutine(path, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Triple<Boolean, Int, String?>)(this)
        }
        // Every early return leaves selectedPath as it was, so an earlier valid choice is not
        // overwritten by a rejected file.
        if (pdfError != null) {
            Toast.makeText(activity, "文件损坏或格式无效，请更换文件重试", Toast.LENGTH_LONG)
                .show()
            PdfEncryptActivity.bindingOf(activity).tvFileInfo.text = "文件无法解析"
            return
        }
        if (pageCount == 0) {
            Toast.makeText(activity, "当前文件无有效页面内容，无需加密", Toast.LENGTH_SHORT).show()
            PdfEncryptActivity.bindingOf(activity).tvFileInfo.text = "空白文件"
            return
        }
        if (encrypted) {
            Toast.makeText(activity, "当前文件已加密，无需重复加密", Toast.LENGTH_LONG).show()
            PdfEncryptActivity.bindingOf(activity).tvFileInfo.text = "文件已加密"
            return
        }

        activity.selectedPath = path

        val fileSize = FileUtils.formatFileSize(file.length())
        PdfEncryptActivity.bindingOf(activity).tvFileInfo.text = "${file.name} · ${pageCount}页 · $fileSize"

        // The threshold is 50 × 1024 × 1024 = 52,428,800 bytes of file size, checked on the byte
        // length and not on page count.
        if (file.length() > 50 * 1024 * 1024L) {
            Toast.makeText(activity, "文件页数较多，加密耗时稍长，请耐心等待", Toast.LENGTH_SHORT).show()
        }

        // The options panel and button are enabled only on this success path.
        PdfEncryptActivity.bindingOf(activity).layoutEncryptOptions.visibility = View.VISIBLE
        PdfEncryptActivity.bindingOf(activity).btnEncrypt.isEnabled = true
    }

}
