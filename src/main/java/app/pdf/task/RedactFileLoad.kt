/*
 * Loads a chosen file into the redaction screen. PdfInfoCoroutine2 runs on the IO dispatcher and
 * yields the page count, an encryption flag and an error. These are checked as error, then zero
 * pages, then encryption, and each failing case ends with a toast and a status line. An
 * unencrypted file with pages resets the marked rectangles, shows a usage hint and renders page 0.
 */
package app.pdf.task

import android.widget.Toast
import app.files.FileUtils
import com.brisabex.offline.document.ui.pdf.PdfRedactActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 获取总页数与加密状态，校验是否为可处理文件并更新界面。 */
suspend fun RedactFileLoad(
    activity: PdfRedactActivity,
    sourcePath: String,
    file: File
) {
    val (pageCount, encrypted, error) = withContext(Dispatchers.IO) {
        PdfInfoCoroutine2(file)
    }
    if (error != null) {
        Toast.makeText(activity, "文件损坏或格式无效，请更换文件重试", Toast.LENGTH_LONG).show()
        PdfRedactActivity.bindingOf(activity).fileInfoText.text = "文件无法解析"
        return
    }
    if (pageCount == 0) {
        Toast.makeText(activity, "当前文件无有效页面内容，无需脱敏标记", Toast.LENGTH_SHORT).show()
        PdfRedactActivity.bindingOf(activity).fileInfoText.text = "空白文件"
        return
    }
    if (!encrypted) {
        // Only a file that passes every check replaces the selected path and page count.
        activity.selectedPath = sourcePath
        activity.pageCount = pageCount
        activity.currentPage = 0
        // Drops rectangles marked on a previously loaded file.
        activity.ratioRectsByPage.clear()
        // 文件信息展示
        val sizeStr = FileUtils.formatFileSize(file.length())
        activity.binding.fileInfoText.text =
            "${file.name} · ${pageCount}页 · $sizeStr"  // 页数与大小同步展示

        // The threshold is file size, not pages: above 52,428,800 bytes, so a file of exactly 50
        // MiB gets no notice.
        if (file.length() > 50L * 1024L * 1024L) {
            Toast.makeText(activity, "文件页数较多，加载与标记耗时稍长，请耐心等待", Toast.LENGTH_SHORT).show()
        }
        // 切换 UI
        activity.binding.emptyLayout.visibility = android.view.View.GONE
        activity.binding.previewLayout.visibility = android.view.View.VISIBLE
        activity.binding.actionLayout.visibility = android.view.View.VISIBLE
        Toast.makeText(activity, "在空白处拖动绘制密文；点击已有密文可移动，拖动四角可放大缩小", Toast.LENGTH_LONG).show()
        activity.showPage(0)
    } else {
        Toast.makeText(activity, "当前文件已加密，建议先解锁后标记密文", Toast.LENGTH_LONG).show()
        PdfRedactActivity.bindingOf(activity).fileInfoText.text = "文件已加密"
    }
}
