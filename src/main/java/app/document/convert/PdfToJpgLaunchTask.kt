/*
 * Runs pdfToJpgTask on Dispatchers.IO with imageDir and options, finishes the progress display on
 * the main thread, waits 300 ms, then opens the image result screen if any file was produced, or
 * shows a failure toast.
 */
package app.document.convert

import android.content.Intent
import android.widget.Toast
import com.brisabex.offline.document.ui.result.PdfToJpgResultActivity
import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.pdfToJpgLaunchTask(sourceType: Int,targetType: Int,activity: DocConvertProcessingActivity,
                                              sourcePath: String, imageDir: String,options: Set<Int>?) {
    val convertedFiles = withContext(Dispatchers.IO) {
        pdfToJpgTask(sourceType, targetType, activity, sourcePath,imageDir,options)
    }
    withContext(Dispatchers.Main) {
        progressCompleteJob(activity)
    }
    delay(300)
    // Success means a non-empty returned list; an empty list counts as failure.
    if (convertedFiles.isNotEmpty() && isActive) {
        // Both branches close this screen. If the scope is cancelled, neither runs and it stays
        // open.
        // 跳转到图片结果页
        val intent = Intent(activity, PdfToJpgResultActivity::class.java).apply {
            // Only the directory and a fixed tool id are sent; the convertedFiles list itself is
            // not passed on.
            putExtra("image_dir", imageDir)
            putExtra("tool_id", "doc_pdf_to_jpg")
        }
        activity.startActivity(intent)
        activity.finish()
    } else if (isActive) {
        // Uses Toast directly instead of the showToast helper the other tasks use.
        Toast.makeText(activity, "转换失败，请重试", Toast.LENGTH_LONG).show()
        activity.finish()
    }
}
