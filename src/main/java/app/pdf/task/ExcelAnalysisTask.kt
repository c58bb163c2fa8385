/*
 * Reads the page count, encryption flag and any failure through ReadPdfInfoAction on the IO
 * dispatcher, then picks one outcome on the caller's context: unreadable, blank, encrypted or
 * accepted. Only the accepted branch stores filePath, pageCount and currentPage on the activity
 * and calls showPage, so that state is set only for files that pass every check.
 */
package app.pdf.task

import android.view.View
import android.widget.Toast
import app.files.FileUtils
import com.brisabex.offline.document.ui.pdf.PdfToExcelActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 分析PDF表格识别文件
 * 读取PDF文件页数、加密状态、损坏状态，并更新UI显示结果
 */
suspend fun PdfToExcelActivity.analyzeExcel(pdfPath: String, file: File) {
    val result = withContext(Dispatchers.IO) {
        ReadPdfInfoAction(file)
    }
    val pageCount = result.first
    val isEncrypted = result.second
    val exception = result.third

    // Branch order decides the message: a failure wins over everything, and a zero-page file is
    // reported as blank even if it is also encrypted.
    when {
        exception != null -> {
            Toast.makeText(this, "文件损坏或格式无效，请更换文件重试", Toast.LENGTH_LONG).show()
            PdfToExcelActivity.getBinding(this@analyzeExcel).o
                .text = "文件无法解析"
        }
        pageCount == 0 -> {
            Toast.makeText(this, "当前文件无有效页面内容，无需转换", Toast.LENGTH_SHORT).show()
            PdfToExcelActivity.getBinding(this@analyzeExcel).o
                .text = "空白文件"
        }
        isEncrypted -> {
            Toast.makeText(this, "当前文件已加密，建议先解锁后转换", Toast.LENGTH_LONG).show()
            PdfToExcelActivity.getBinding(this@analyzeExcel).o
                .text = "文件已加密"
        }
        else -> {
            filePath = pdfPath
            // The qualified receiver is needed because the local pageCount shadows the activity
            // property.
            this@analyzeExcel.pageCount = pageCount
            currentPage = 0
            val sizeText = FileUtils.formatFileSize(file.length())
            binding.o.text = "${file.name} · ${pageCount}页 · $sizeText"
            binding.i.text = "$pageCount"
            // More than 200 pages only triggers a warning toast; the file is still accepted.
            if (pageCount > 200) {
                Toast.makeText(this, "文件页数较多，表格解析耗时稍长，请耐心等待", Toast.LENGTH_SHORT).show()
            }
            binding.g.visibility = View.GONE
            binding.m.visibility = View.VISIBLE
            binding.f.visibility = View.VISIBLE
            showPage(currentPage)
        }
    }
}
