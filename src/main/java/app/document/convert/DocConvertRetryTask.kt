/*
 * Runs pdfToExcelJob on Dispatchers.IO with both type codes passed through unchanged, completes
 * the progress display on the main thread, waits 300 ms, then opens the result screen for
 * resultPath or shows a retry toast.
 */
package app.document.convert

import android.widget.Toast
import app.player.FileNameBuilder.showToast
import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.docConvertRetryTask(sourceType: Int,targetType: Int,activity: DocConvertProcessingActivity,resultPath: String, sourcePath: String) {
    val success = withContext(Dispatchers.IO) {
        pdfToExcelJob(sourceType, targetType, activity, sourcePath, resultPath)
    }
    withContext(Dispatchers.Main) {
        progressCompleteTask(activity)
    }
    // The pause comes after the progress update, so the finished state shows before the screen
    // changes.
    delay(300)
    if (success && isActive) {
        activity.openResultActivity(resultPath)
    } else if (isActive) {
        showToast(activity, "转换失败，请重试", Toast.LENGTH_LONG)
    }
}
