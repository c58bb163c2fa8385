/*
 * Reads a PDF's page count, encryption flag and error off the main thread, then either explains
 * why the file cannot be edited or prepares the page-deletion screen. The checks run in a fixed
 * order: error, then encryption, then zero pages. Each failure shows a long toast, sets a status
 * text and returns early. A single page only warns and carries on. On success the path and count
 * are stored on the activity, the name, size and range texts are filled in, and a fresh
 * PageSelectAdapter replaces the old one in a three-column grid.
 */
package app.pdf.task

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.lifecycle.lifecycleScope
import app.files.FileUtils
import com.brisabex.offline.document.ui.pdf.PdfDeletePagesActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PdfDeletePagesTask(
    activity: PdfDeletePagesActivity,
    password: String,
    file: File,
) {
    // withContext resumes on the caller's context, so the view updates below rely on this being
    // called from the main thread.
    val (pageCount, isEncrypted, error) = withContext(Dispatchers.IO) {
        (PdfPageCountTask(file, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Triple<Int, Boolean, String?>)(this)
    }

    // The error is checked first, so a damaged file is never reported as encrypted or empty.
    if (error != null) {
        Toast.makeText(activity, "文件损坏或格式无效，请更换文件重试", Toast.LENGTH_LONG).show()
        activity.getBinding().m.text = "文件无法解析"
        return
    }

    if (isEncrypted) {
        Toast.makeText(activity, "当前文件已加密，请解锁文件后重试", Toast.LENGTH_LONG).show()
        activity.getBinding().m.text = "文件已加密"
        return
    }

    if (pageCount == 0) {
        Toast.makeText(activity, "当前文件无有效页面内容，无法编辑删除页面", Toast.LENGTH_LONG).show()
        activity.getBinding().m.text = "空白文件"
        return
    }

    // A single page only triggers a warning, and execution falls through to the normal setup.
    if (pageCount == 1) {
        Toast.makeText(activity, "当前文件仅单页，删除后将无有效内容，请确认操作", Toast.LENGTH_LONG).show()
    }

    // The activity's processingPath takes the password argument, and that same value is later
    // handed to the adapter.
    activity.processingPath = password
    activity.totalPageCount = pageCount
    val sizeStr = FileUtils.formatFileSize(file.length())
    activity.getBinding().m.text =
        "${file.name} · ${activity.totalPageCount}页 · $sizeStr"
    activity.getBinding().g.visibility = View.VISIBLE
    activity.getBinding().b.isEnabled = true
    activity.getBinding().o.text = "有效范围: 1 - ${activity.totalPageCount}"
    activity.updateSelectionSummary()

    // This caps the first batch at 30. For example, 120 pages give 30 and 12 pages give 12.
    val initCount = if (activity.totalPageCount > 30) 30 else activity.totalPageCount
    // Any previous adapter is released before it is overwritten, so only the newest one stays
    // referenced.
    activity.processingJob?.release()
    activity.processingJob = PageSelectAdapter(
        initCount,
        activity.pageRange,
        activity.lifecycleScope,
        activity.processingPath,
        DeletePagesInitializer(activity, 1),
    )
    activity.getBinding().j.apply {
        layoutManager = GridLayoutManager(activity, 3)
        adapter = activity.processingJob
    }
}
