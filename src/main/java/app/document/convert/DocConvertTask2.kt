/*
 * Runs pptToPdfTask on Dispatchers.IO, then finishProgressJobAlt on the main thread, waits 300 ms,
 * and opens the result screen for resultPath if the task returned true, otherwise shows a failure
 * toast.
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

suspend fun CoroutineScope.docConvertTask2(activity: DocConvertProcessingActivity, resultPath: String,sourcePath: String) {
    val success = withContext(Dispatchers.IO) {
        pptToPdfTask(activity, sourcePath,resultPath)
    }
    withContext(Dispatchers.Main) {
        finishProgressJobAlt(activity)
    }
    delay(300)
    // Once the scope is cancelled, neither outcome runs.
    if (success && isActive) {
        activity.openResultActivity(resultPath)
    } else if (isActive) {
        showToast(activity, "转换失败，文件可能已加密或损坏", Toast.LENGTH_LONG)
    }
}
