/*
 * Runs txtToPdfJob on Dispatchers.IO, finishes the progress display on the main thread, pauses 300
 * ms, then opens the result screen for resultPath on success or shows a failure toast.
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

suspend fun CoroutineScope.docCheckTask(activity: DocConvertProcessingActivity, resultPath: String,sourcePath: String) {
    val success = withContext(Dispatchers.IO) {
        txtToPdfJob(activity, sourcePath,resultPath)
    }
    withContext(Dispatchers.Main) {
        progressUpdateJob2(activity)
    }
    delay(300)
    // Once the scope is cancelled, neither outcome runs.
    if (success && isActive) {
        activity.openResultActivity(resultPath)
    } else if (isActive) {
        showToast(activity, "转换失败，文件可能损坏或编码异常", Toast.LENGTH_LONG)
    }
}
