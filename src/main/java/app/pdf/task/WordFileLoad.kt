/*
 * Loads a chosen file into the PDF-to-Word screen. TextInfoCoroutine runs on the IO dispatcher and
 * gives the page count, an encryption flag and an error, checked in that order. Each failing case
 * ends with a toast and a status line. An unencrypted file with pages stores its path and count,
 * fills the info texts, switches layouts and moves to page 0.
 */
package app.pdf.task

import android.view.View
import android.widget.Toast
import app.files.FileUtils
import com.brisabex.offline.document.ui.pdf.PdfToWordActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 读取页数与加密状态，校验是否为可转换文件并更新界面。 */
suspend fun WordFileLoad(
    activity: PdfToWordActivity,
    sourcePath: String,
    file: File
) {
    val (pageCount, encrypted, error) = withContext(Dispatchers.IO) {
        TextInfoCoroutine(file)
    }
    if (error != null) {
        Toast.makeText(activity, "文件损坏或格式无效，请更换文件重试", Toast.LENGTH_LONG).show()
        PdfToWordActivity.getBinding(activity).fileInfoText.text = "文件无法解析"
        return
    }
    if (pageCount == 0) {
        Toast.makeText(activity, "当前文件无有效页面内容，无需转换", Toast.LENGTH_SHORT).show()
        PdfToWordActivity.getBinding(activity).fileInfoText.text = "空白文件"
        return
    }
    if (!encrypted) {
        // The path is stored only here, so an unreadable, empty or encrypted file leaves the
        // previous selection unchanged.
        activity.selectedPath = sourcePath
        activity.pageCount = pageCount
        activity.currentPage = 0
        val sizeStr = FileUtils.formatFileSize(file.length())
        activity.getBinding().fileInfoText.text = "${file.name} · ${pageCount}页 · $sizeStr"
        activity.getBinding().pageCountText.text = pageCount.toString()
        // This only warns and conversion still proceeds: 201 pages shows the notice, 200 does not.
        if (pageCount > 200) {
            Toast.makeText(activity, "文件页数较多，转换耗时稍长，请耐心等待", Toast.LENGTH_SHORT).show()
        }
        // 切换 UI
        activity.getBinding().emptyLayout.visibility = View.GONE
        activity.getBinding().previewLayout.visibility = View.VISIBLE
        activity.getBinding().actionLayout.visibility = View.VISIBLE
        activity.goToPage(0)
    } else {
        Toast.makeText(activity, "当前文件已加密，建议先解锁后转换", Toast.LENGTH_LONG).show()
        PdfToWordActivity.getBinding(activity).fileInfoText.text = "文件已加密"
    }
}
