/*
 * Runs PDF compression on the IO dispatcher, then, back on the caller's context, hides the
 * progress views. On success it shows size statistics, opens the result screen and finishes this
 * activity. On failure it shows a toast and re-enables the compress button.
 */
package app.pdf.task

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.files.FileUtils
import app.ui.binding2.PdfCompressBinding
import com.brisabex.offline.document.ui.pdf.PdfCompressActivity
import com.brisabex.offline.document.ui.result.DocConvertResultActivity
import java.io.File
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 压缩后将结果传递给DocConvertResultActivity展示。
 * 流程：IO线程压缩 -> 主线程更新UI -> 跳转到结果页 -> 结束本页面。
 */
suspend fun PdfCompressActivity.pdfCompressJob(outputPath: String, originalSize: Long) {
    // CompressPdfCoroutine is cast to a suspend lambda and invoked with this IO scope as receiver;
    // its Boolean is the success flag.
    val ok = withContext(Dispatchers.IO) {
        (CompressPdfCoroutine(this@pdfCompressJob, outputPath, null) as suspend CoroutineScope.() -> Boolean)(this)
    }

    // 无论成功还是失败，都先隐藏进度条
    (binding as PdfCompressBinding).tvProgressText.visibility = View.GONE
    (binding as PdfCompressBinding).progressBar.visibility = View.GONE

    if (ok) {
        val compSize = File(outputPath).length()
        (binding as PdfCompressBinding).cardResultPreview.visibility = View.VISIBLE
        (binding as PdfCompressBinding).tvOriginalSize.text = "原始：${FileUtils.formatFileSize(originalSize)}"
        (binding as PdfCompressBinding).tvCompressedSize.text = "压缩后：${FileUtils.formatFileSize(compSize)}"
        // Reduction percentage, clamped at zero when the output grows: original 1000 bytes and
        // compressed 400 gives (600*100/1000)=60, while a non-positive original size gives 0 and
        // avoids dividing by zero.
        val reduce = if (originalSize > 0)
            max(0, ((originalSize - compSize) * 100 / originalSize).toInt()) else 0
        (binding as PdfCompressBinding).tvCompressRatio.text = "瘦身 $reduce%"

        val intent = Intent(this, DocConvertResultActivity::class.java).apply {
            putExtra("output_path", outputPath)
            putExtra("tool_id", "doc_pdf_compress")
        }
        startActivity(intent)
        finish()
    } else {
        Toast.makeText(this, "压缩失败，请检查文件后重试", Toast.LENGTH_LONG).show()
        (binding as PdfCompressBinding).btnCompress.isEnabled = true
        (binding as PdfCompressBinding).btnCompress.text = "开始压缩"
    }
}
