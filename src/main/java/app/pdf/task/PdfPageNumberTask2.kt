/*
 * Loads the page count, the encryption flag and any error for a PDF on the IO dispatcher. It then
 * decides on the calling context whether the page-number screen can use the file. Checks run in
 * order: parse error, zero pages, encryption; each stops with a message and a status label. An
 * accepted file sets filePath, pageCount and currentPage = 0 before showPage(0), so the preview
 * starts at the first page.
 */
package app.pdf.task

import android.view.View
import android.widget.Toast
import app.files.FileUtils
import com.brisabex.offline.document.ui.pdf.PdfPageNumberActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun PdfPageNumberActivity.pdfPageNumberTask2(
    targetPath: String,
    file: File
) {
    val (pages, isEncrypted, error) = withContext(Dispatchers.IO) {
        PdfPageInfoLoader(file)
    }
    if (error != null) {
        Toast.makeText(
            this,
            "文件损坏或格式无效，请更换文件重试",
            Toast.LENGTH_LONG
        ).show()
        getBinding().t.text = "文件无法解析"
        return
    }
    // This check runs before the encryption check, so an encrypted file that reports 0 pages is
    // labelled as blank.
    if (pages == 0) {
        Toast.makeText(this, "当前文件无有效页面内容，无需添加页码", Toast.LENGTH_SHORT).show()
        getBinding().t.text = "空白文件"
        return
    }
    if (isEncrypted) {
        Toast.makeText(
            this,
            "当前文件已加密，建议先解锁后添加页码",
            Toast.LENGTH_LONG
        ).show()
        getBinding().t.text = "文件已加密"
        return
    }
    this.filePath = targetPath
    this.pageCount = pages
    this.currentPage = 0
    val fileSizeStr = FileUtils.formatFileSize(file.length())
    getBinding().t.text = "${file.name} · ${pages}页 · ${fileSizeStr}"
    // Single-page files and files over 200 pages only get a notice and still proceed; a 201-page
    // file gets the second notice.
    if (pages == 1) {
        Toast.makeText(
            this,
            "单页文件添加页码无实际意义，可按需继续操作",
            Toast.LENGTH_SHORT
        ).show()
    }
    if (pages > 200) {
        Toast.makeText(
            this,
            "文件页数较多，页码生成耗时稍长，请耐心等待",
            Toast.LENGTH_SHORT
        ).show()
    }
    getBinding().i.visibility = View.GONE
    getBinding().o.visibility = View.VISIBLE
    getBinding().h.visibility = View.VISIBLE
    showPage(0)
}
