/*
 * Prepares a picked PDF for page rotation. The page count, encrypted flag and error are read on
 * the IO dispatcher, and any failure only shows a toast and a status text. A valid file records
 * its path and total pages and reveals the rotate controls. It then replaces the page grid
 * adapter, which shares the activity's selectedPages and rotations collections. The adapter's
 * callback keeps the selection count in step with changes made in the grid.
 */
package app.pdf.task

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.files.FileUtils
import com.brisabex.offline.document.ui.pdf.PdfRotateActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * PDF 页面旋转：选择文件后的加载回调 lambda。
 * 读取 PDF 总页数+加密状态与文件信息。
 */
internal class PdfRotateLoader(
    private val activity: PdfRotateActivity,
    private val path: String,
    private val file: File,
) {
    suspend operator fun invoke() {
        // Checks run in this order: error, then encrypted, then empty. This order differs from the
        // compare and JPG loaders.
        val (pageCount, encrypted, error) = withContext(Dispatchers.IO) {
            (PdfPageCountTask(file, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Triple<Int, Boolean, String?>)(this)
        }
        if (error != null) {
            Toast.makeText(activity, "文件损坏或格式无效，请更换文件重试", Toast.LENGTH_LONG)
                .show()
            activity.binding.infoText.text = "文件无法解析"
        } else if (encrypted) {
            Toast.makeText(activity, "当前文件已加密，请解锁文件后重试", Toast.LENGTH_LONG).show()
            activity.binding.infoText.text = "文件已加密"
        } else if (pageCount == 0) {
            Toast.makeText(activity, "当前文件无有效页面内容，无法编辑旋转页面", Toast.LENGTH_LONG)
                .show()
            activity.binding.infoText.text = "空白文件"
        } else {
            // totalPages must be set before the run block, because the info text and the 100-page
            // warning read it.
            activity.selectedFilePath = path
            activity.totalPages = pageCount

            val fileSize = FileUtils.formatFileSize(file.length())
            activity.binding.run {
                infoText.text = "${file.name} · ${activity.totalPages}页 · $fileSize"
                if (activity.totalPages > 100) {
                    Toast.makeText(activity, "文件页数较多，操作耗时稍长，请耐心等待", Toast.LENGTH_SHORT).show()
                }
                rotateControls.visibility = View.VISIBLE
                rotateButton.isEnabled = true
            }
            // This is called before the new adapter exists, so the count reflects the current
            // selection state.
            activity.updateSelectionCount()
            // 网格最多显示前 30 页
            val gridLimit = if (activity.totalPages > 30) 30 else activity.totalPages
            // The previous adapter is released before it is replaced, so picking a second file
            // does not leave the old one holding resources.
            activity.rotator?.release()
            activity.rotator = PageRotateAdapter(
                gridLimit,
                activity.selectedPages,
                activity.rotations,
                activity.lifecycleScope,
                activity.selectedFilePath,
            ) { activity.updateSelectionCount() }
            activity.binding.pageGrid.apply {
                // The grid always shows three columns.
                layoutManager = GridLayoutManager(activity, 3)
                adapter = activity.rotator
            }
        }
    }

}
