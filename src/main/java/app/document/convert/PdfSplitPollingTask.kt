/*
 * Steps the split progress display from 1 to 90 on the main thread, one step each 50 ms, so about
 * 4.5 s at most.
 */
package app.document.convert

import com.brisabex.offline.document.ui.result.PdfSplitProcessingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun pdfSplitPollingTask(activity: PdfSplitProcessingActivity) {
    // 轮询进度，任务结束即停止
    for (displayProgress in 1..90) {
        delay(50)
        // A null job also stops the loop, because null != true.
        if (activity.processingJob?.isActive != true) break
        withContext(Dispatchers.Main) {
            splitProgressJob(activity, displayProgress)
        }
    }
}
