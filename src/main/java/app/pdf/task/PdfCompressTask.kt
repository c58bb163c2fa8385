/*
 * Checks a chosen PDF before compression and, if it passes, prepares the compress screen. An
 * IO-dispatcher call returns the page count, the encryption flag and an error together. Checks run
 * in order: parse error, then encryption, then a minimum size. Each failed check shows a message,
 * sets a status label and stops. Only a file that passes all three unlocks the options and the
 * button.
 */
package app.pdf.task

import android.view.View
import android.widget.Toast
import app.files.FileUtils
import com.brisabex.offline.document.ui.pdf.PdfCompressActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun PdfCompressActivity.pdfCompressTask(
    file: File,
    targetPath: String
) {
    val (pages, isEncrypted, error) = withContext(Dispatchers.IO) {
        (PdfPageCountTask(file, null) as suspend CoroutineScope.() -> Triple<Int, Boolean, String?>)(this)
    }
    if (error != null) {
        Toast.makeText(
            this,
            "文件损坏或格式无效，请更换文件重试",
            Toast.LENGTH_LONG
        ).show()
        PdfCompressActivity.getBinding(this).tvFileInfo.text = "文件无法解析"
        return
    }
    if (isEncrypted) {
        Toast.makeText(
            this,
            "当前文件已加密，请解锁文件后重试",
            Toast.LENGTH_LONG
        ).show()
        PdfCompressActivity.getBinding(this).tvFileInfo.text = "文件已加密"
        return
    }
    val originalSize = file.length()
    // The minimum is 10 × 1024 = 10240 bytes, so a 9 KB file (9216 bytes) stops here.
    if (originalSize < 10 * 1024) {
        Toast.makeText(this, "当前文件体积过小，无需压缩", Toast.LENGTH_SHORT).show()
        PdfCompressActivity.getBinding(this).tvFileInfo.text = "文件体积过小"
        return
    }
    // This is set only after every check passes, so a rejected file leaves any earlier filePath
    // unchanged.
    this.filePath = targetPath
    val fileSizeStr = FileUtils.formatFileSize(originalSize)
    PdfCompressActivity.getBinding(this).tvFileInfo.text = "${file.name} · ${pages}页 · ${fileSizeStr}"
    // Above 50 × 1024 × 1024 = 52,428,800 bytes only a warning appears, and compression is still
    // offered.
    if (originalSize > 50 * 1024 * 1024) {
        Toast.makeText(
            this,
            "文件较大，压缩耗时稍长，请耐心等待",
            Toast.LENGTH_SHORT
        ).show()
    }
    PdfCompressActivity.getBinding(this).layoutCompressOptions.visibility = View.VISIBLE
    PdfCompressActivity.getBinding(this).btnCompress.isEnabled = true
}
