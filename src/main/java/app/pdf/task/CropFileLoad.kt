/*
 * Loads a chosen file into the crop screen. DocInfoCoroutine runs on the IO dispatcher and returns
 * the page count, an encryption flag and an error. These are checked in order: error, then zero
 * pages, then encryption, and each failing case ends with a toast and a status line. Only an
 * unencrypted file with pages resets the activity's crop state and shows page 0.
 */
package app.pdf.task

import android.widget.Toast
import app.files.FileUtils
import com.brisabex.offline.document.ui.pdf.PdfCropActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 获取总页数与加密状态，校验是否为可处理文件并更新界面。 */
suspend fun CropFileLoad(
    activity: PdfCropActivity,
    sourcePath: String,
    file: File
) {
    val (pageCount, encrypted, error) = withContext(Dispatchers.IO) {
        DocInfoCoroutine(file)
    }
    if (error != null) {
        Toast.makeText(activity, "文件损坏或格式无效，请更换文件重试", Toast.LENGTH_LONG).show()
        PdfCropActivity.bindingOf(activity).fileInfoText.text = "文件无法解析"
        return
    }
    if (pageCount == 0) {
        Toast.makeText(activity, "当前文件无有效页面内容，无需裁剪", Toast.LENGTH_SHORT).show()
        PdfCropActivity.bindingOf(activity).fileInfoText.text = "空白文件"
        return
    }
    if (!encrypted) {
        // The path is set only here, so an unreadable, empty or encrypted file leaves the previous
        // selection in place.
        activity.currentPath = sourcePath
        activity.pageCount = pageCount
        activity.currentPage = 0
        // Clears the per-page crop ratios so nothing from a previously loaded file carries over.
        activity.cropRatiosByPage.clear()
        activity.isLoading = false
        activity.binding.applyAllCheck.isChecked = false
        activity.binding.applyAllCheck.text = "应用全部页"
        // 文件信息展示
        val sizeStr = FileUtils.formatFileSize(file.length())
        activity.binding.fileInfoText.text =
            "${file.name} · ${pageCount}页 · $sizeStr"  // 页数与大小同步展示

        // This only warns and loading continues: 201 pages shows the notice, 200 does not.
        if (pageCount > 200) {
            Toast.makeText(activity, "文件页数较多，批量裁剪耗时稍长，请耐心等待", Toast.LENGTH_SHORT).show()
        }
        // 切换 UI
        activity.binding.emptyLayout.visibility = android.view.View.GONE
        activity.binding.previewLayout.visibility = android.view.View.VISIBLE
        activity.binding.actionLayout.visibility = android.view.View.VISIBLE
        // Called after the state reset above, so page 0 is drawn against the new page count.
        activity.showPage(0)
    } else {
        Toast.makeText(activity, "当前文件已加密，建议先解锁后裁剪", Toast.LENGTH_LONG).show()
        PdfCropActivity.bindingOf(activity).fileInfoText.text = "文件已加密"
    }
}
