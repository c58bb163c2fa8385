/*
 * Passes fileList, mode and converter to imagesToPdfTask on Dispatchers.IO with resultPath as the
 * output, finishes the progress display on the main thread, waits 300 ms, then opens the result
 * screen or shows a failure toast.
 */
package app.document.convert

import android.widget.Toast
import app.jaldetro.PageSizeMode
import app.player.FileNameBuilder.showToast
import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.docMergeTask(mode: Int,converter:PageSizeMode,activity: DocConvertProcessingActivity, resultPath: String,fileList: ArrayList<String>) {
    val success = withContext(Dispatchers.IO) {
        imagesToPdfTask(mode,converter,activity, resultPath,fileList)
    }
    withContext(Dispatchers.Main) {
        finishProgressJob(activity)
    }
    delay(300)
    // Both outcomes are skipped if the scope was cancelled.
    if (success && isActive) {
        activity.openResultActivity(resultPath)
    } else if (isActive) {
        showToast(activity, "合成失败，请重试", Toast.LENGTH_LONG)
    }
}
