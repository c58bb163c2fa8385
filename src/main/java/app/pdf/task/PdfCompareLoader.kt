/*
 * Loads one side of a PDF comparison after the user picks a file. The page count, encryption flag
 * and error are read off the main thread, and then the file is checked: it must parse, have at
 * least one page and not be encrypted. If it passes, its path, page count and name and size label
 * go into the left or right fields of the activity. The compare button is enabled only once both
 * sides hold a path.
 */
package app.pdf.task

import android.view.View
import android.widget.Toast
import app.files.FileUtils
import com.brisabex.offline.document.ui.pdf.PdfCompareActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * PDF 比对：选择文件后的加载回调 lambda。
 * 读取 PDF 总页数+加密状态与文件信息。
 */
internal class PdfCompareLoader(
    private val activity: PdfCompareActivity,
    private val file: File,
    private val isLeft: Boolean,
    private val path: String,
) {
    suspend operator fun invoke() {
        // The reader's triple comes back in the order page count, encrypted, error. This order
        // differs from the other loaders, so the destructuring order matters.
        val (pageCount, encrypted, error) = withContext(Dispatchers.IO) {
            PdfPageCountReader(file)()
        }
        // Checks run in this order: parse error, then no pages, then encrypted. Each failure shows
        // a toast and returns before any activity field or view changes.
        if (error != null) {
            Toast.makeText(activity, "文件损坏或格式无效，请更换文件重试", Toast.LENGTH_LONG)
                .show()
            return
        }
        if (pageCount == 0) {
            Toast.makeText(activity, "当前文件无有效页面内容，无法参与比对", Toast.LENGTH_SHORT).show()
            return
        }
        if (encrypted) {
            Toast.makeText(activity, "当前文件已加密，请先解锁后再进行比对", Toast.LENGTH_LONG)
                .show()
            return
        }

        val fileSize = FileUtils.formatFileSize(file.length())
        if (isLeft) {
            activity.oldFilePath = path
            // The left page count is stored in diffFilterType. The thumbnail loader compares page
            // indices against it.
            activity.diffFilterType = pageCount
            activity.binding.leftFileName.text = file.name
            activity.binding.leftInfo.visibility = View.VISIBLE
            activity.binding.leftInfo.text = "${pageCount}页 · $fileSize"
        } else {
            // Only the right side checks for duplicates. It compares raw path strings, so the same
            // file reached through two different path strings is not caught.
            if (path == activity.oldFilePath) {
                Toast.makeText(activity, "请勿选择相同文件进行比对", Toast.LENGTH_SHORT).show()
                return
            }
            activity.newFilePath = path
            activity.selectedDiffType = pageCount
            activity.binding.rightFileName.text = file.name
            activity.binding.rightInfo.visibility = View.VISIBLE
            activity.binding.rightInfo.text = "${pageCount}页 · $fileSize"
        }
        // For example, if only the left file is chosen, newFilePath is still empty and the button
        // stays disabled.
        activity.binding.compareButton.isEnabled = activity.oldFilePath.isNotEmpty() && activity.newFilePath.isNotEmpty()
    }

}
