/*
 * Loads a PDF for signing: page count, encryption flag and error are read on the IO dispatcher.
 * Then either a toast and status label report an unusable file, or the activity state is reset to
 * this file and the signing area is shown with page 0 rendered.
 */
package app.pdf.task

import android.view.View
import android.widget.Toast
import app.files.FileUtils
import com.brisabex.offline.document.ui.pdf.PdfSignActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载PDF文件并显示第一页预览
 *
 * 流程：
 *  1. 后台IO线程获取页数及加密状态（pdfPageCountCoroutine3）
 *  2. 主线程更新UI（选择文件标签、启用编辑区域）
 *  3. 调用 showPage(0) 显示第一页
 */
internal suspend fun PdfSignActivity.pdfSignLoadJob(path: String, file: File) {
    // 后台获取页数和加密状态
    val (pageCount, isEncrypted, error) = withContext(Dispatchers.IO) {
        pdfPageCountCoroutine3(file)
    }

    when {
        error != null -> {
            Toast.makeText(this, "文件损坏或格式无效，请更换文件重试", Toast.LENGTH_LONG).show()
            binding.tvFileInfo.text = "文件无法解析"
        }
        // Zero pages is checked before encryption here, so an encrypted empty file is reported as
        // empty.
        pageCount == 0 -> {
            Toast.makeText(this, "当前文件无有效页面内容，无需签署", Toast.LENGTH_SHORT).show()
            binding.tvFileInfo.text = "空白文件"
        }
        isEncrypted -> {
            Toast.makeText(this, "当前文件已加密，建议先解锁后签署", Toast.LENGTH_LONG).show()
            binding.tvFileInfo.text = "文件已加密"
        }
        else -> {
            // 保存文件信息
            selectedPath = path
            this.pageCount = pageCount
            currentPage = 0
            // Signatures from a previously loaded file are cleared so they do not carry over to
            // this document.
            signatures.clear()

            // 格式化文件大小
            val size = FileUtils.formatFileSize(file.length())
            binding.tvFileInfo.text = "${file.name} · ${pageCount}页 · $size"

            // 文件较大时给出提示（超过50MB）
            if (file.length() > 52428800L) {
                Toast.makeText(this, "文件页数较多，加载耗时稍长，请耐心等待", Toast.LENGTH_SHORT).show()
            }

            // 隐藏空状态，显示签名编辑区域
            binding.emptyLayout.visibility = View.GONE
            binding.signLayout.visibility = View.VISIBLE
            binding.bottomBar.visibility = View.VISIBLE

            // 渲染第一页
            showPage(0)
        }
    }
}
