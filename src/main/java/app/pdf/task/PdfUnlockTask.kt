/*
 * Checks whether a PDF needs unlocking and sets up the unlock screen to match. The loader runs on
 * Dispatchers.IO, and the outcome is chosen in order: error, then blank and unencrypted, then
 * unencrypted, then encrypted. Each of the first three shows a toast, sets the file-info text and
 * returns early. Only the encrypted path stores the path on the activity, shows the encrypted
 * status card, reveals the unlock options and enables the unlock button. The page count is shown
 * only when it is above zero.
 */
package app.pdf.task

import android.view.View
import android.widget.Toast
import app.files.FileUtils
import com.brisabex.offline.document.ui.pdf.PdfUnlockActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PdfUnlockTask(activity: PdfUnlockActivity, password: String, file: File) {
    // Unlike the other loaders, this triple puts the encrypted flag first and the count second.
    val (isEncrypted, pageCount, error) = withContext(Dispatchers.IO) {
        (PdfPageCountLoader2(file, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Triple<Boolean, Int, String?>)(this)
    }

    if (error != null) {
        Toast.makeText(activity, "文件损坏或格式无效，请更换文件重试", Toast.LENGTH_LONG).show()
        PdfUnlockActivity.bindingOf(activity).tvFileInfo.text = "文件无法解析"
        return
    }

    // Zero pages counts as blank only when the file is unencrypted, because an encrypted file
    // reaching the code below may still report 0 pages.
    if (pageCount == 0 && !isEncrypted) {
        Toast.makeText(activity, "当前文件无有效页面内容", Toast.LENGTH_SHORT).show()
        PdfUnlockActivity.bindingOf(activity).tvFileInfo.text = "空白文件"
        return
    }

    if (!isEncrypted) {
        Toast.makeText(activity, "当前文件未加密，无需解锁", Toast.LENGTH_LONG).show()
        PdfUnlockActivity.bindingOf(activity).tvFileInfo.text = "文件未加密"
        PdfUnlockActivity.bindingOf(activity).cardEncryptStatus.visibility = View.VISIBLE
        // .toInt() turns each Long literal into the signed ARGB int the view expects. Values above
        // 0x7FFFFFFF, like these, cannot be written directly as Int literals.
        PdfUnlockActivity.bindingOf(activity).cardEncryptStatus.setCardBackgroundColor(0xFFE8F5E9.toInt())
        PdfUnlockActivity.bindingOf(activity).ivStatusIcon.setColorFilter(0xFF2E7D32.toInt())
        PdfUnlockActivity.bindingOf(activity).tvEncryptStatus.text = "文件未加密，无需解锁"
        PdfUnlockActivity.bindingOf(activity).tvEncryptStatus.setTextColor(0xFF2E7D32.toInt())
        return
    }

    // The activity's filePath receives the password argument, and this happens only on the
    // encrypted path.
    activity.filePath = password
    val sizeStr = FileUtils.formatFileSize(file.length())
    // At this point a count of 0 can only come from an encrypted file, so the text states that a
    // password is needed instead of a page count.
    val info = if (pageCount > 0) {
        "${file.name} · ${pageCount}页 · $sizeStr"
    } else {
        "${file.name} · $sizeStr · 需密码查看"
    }
    PdfUnlockActivity.bindingOf(activity).tvFileInfo.text = info
    PdfUnlockActivity.bindingOf(activity).cardEncryptStatus.visibility = View.VISIBLE
    PdfUnlockActivity.bindingOf(activity).cardEncryptStatus.setCardBackgroundColor(0xFFFFF3E0.toInt())
    PdfUnlockActivity.bindingOf(activity).ivStatusIcon.setColorFilter(0xFFE65100.toInt())
    PdfUnlockActivity.bindingOf(activity).tvEncryptStatus.text = "文件已加密，需要输入密码解锁"
    PdfUnlockActivity.bindingOf(activity).tvEncryptStatus.setTextColor(0xFFE65100.toInt())

    // The threshold is file size, 50 * 1024 * 1024 = 52,428,800 bytes. A 60 MB file shows the
    // short toast, and unlocking stays available either way.
    if (file.length() > 50 * 1024 * 1024) {
        Toast.makeText(activity, "文件页数较多，解锁耗时稍长，请耐心等待", Toast.LENGTH_SHORT).show()
    }

    PdfUnlockActivity.bindingOf(activity).layoutUnlockOptions.visibility = View.VISIBLE
    PdfUnlockActivity.bindingOf(activity).btnUnlock.isEnabled = true
}
