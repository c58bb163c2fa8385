/*
 * Steps the conversion progress display on the main thread in 30 ms steps until the conversion job
 * ends.
 */
package app.document.convert

import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun pdfSplitWaitTask(activity: DocConvertProcessingActivity) {
    // With conversionJob null, all 95 steps run, about 2.85 s.
    for (displayProgress in 1..95) {
        delay(30)
        // 仅当任务存在且已结束时停止
        if (activity.conversionJob?.isActive == false) break
        withContext(Dispatchers.Main) {
            progressCoroutine(activity, displayProgress)
        }
    }
}
