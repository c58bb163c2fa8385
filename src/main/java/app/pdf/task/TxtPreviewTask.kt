/*
 * Reads a text file through ReadTextFile on the IO dispatcher. If the content is not blank, it
 * fills the TXT screen's name, status, size, line-count and preview views. TxtPreviewTask wraps
 * this call as a suspend function on CoroutineScope, which runs previewTxt in the invoking
 * coroutine.
 */
package app.pdf.task

import android.view.View
import android.widget.Toast
import app.files.FileUtils
import com.brisabex.offline.document.ui.pdf.TxtToPdfActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 预览TXT文本
 *
 * @param txtFile 待预览的TXT文件
 */
suspend fun TxtToPdfActivity.previewTxt(txtFile: File) {
    // The ReadTextFile result is cast to a suspending CoroutineScope function and called with the
    // IO scope, so the file is read off the caller's context.
    val text = withContext(Dispatchers.IO) {
        (ReadTextFile(txtFile, null) as suspend kotlinx.coroutines.CoroutineScope.() -> String?)(this)
    }

    // Null, empty and whitespace-only text all end here and leave every view unchanged.
    if (text.isNullOrBlank()) {
        Toast.makeText(this, "文件编码异常，无法正常解析", Toast.LENGTH_SHORT).show()
        return
    }

    // lines() splits on \n, \r\n and \r, so "a\nb\n" counts 3 lines, including the trailing empty
    // one.
    val lines = text.lines()
    val lineCount = lines.size
    val sizeText = FileUtils.formatFileSize(txtFile.length())
    TxtToPdfActivity.bindingOf(this).l.text = txtFile.name
    binding.j.visibility = View.VISIBLE
    binding.j.text = "已选择"
    binding.g.visibility = View.GONE
    binding.f.visibility = View.VISIBLE
    binding.k.text = txtFile.name
    binding.i.text = "$sizeText · ${lineCount}行"
    // A 5000-character text shows its first 3000 characters plus a line holding "...".
    val previewText = if (text.length > 3000) text.take(3000) + "\n..." else text
    binding.m.text = previewText
    binding.d.visibility = View.VISIBLE

    // The limit is 5 × 1024 × 1024 = 5,242,880 bytes of file length; a larger file only gets a
    // warning.
    if (txtFile.length() > 5 * 1024 * 1024) {
        Toast.makeText(this, "文本内容较长，转换耗时稍长，请耐心等待", Toast.LENGTH_SHORT).show()
    }
}

/** The TXT screen's preview load as the screen launches it: previewTxt for the picked file. */
class TxtPreviewTask(
    private val activity: TxtToPdfActivity,
    private val txtFile: File,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = activity.previewTxt(txtFile)
}
