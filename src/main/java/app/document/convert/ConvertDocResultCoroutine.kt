/*
 * Converts nothing itself. It polls for a PDF that something else writes at outputPath, then
 * finishes the progress view and opens that same path on the result screen, or shows a retry
 * toast.
 */
package app.document.convert

import android.widget.Toast
import app.player.FileNameBuilder
import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * 文件转换处理的协程版本（结果处理）
 */
private suspend fun CoroutineScope.convertDocResult(
    activity: DocConvertProcessingActivity,
    outputPath: String
) {
    val success = withContext(Dispatchers.IO) {
        // This can take about 30 seconds, and it succeeds only if the file exists and is not
        // empty.
        waitForFile(outputPath)
    }

    withContext(Dispatchers.Main) {
        progressComplete(activity)
    }
    delay(300)

    if (success && isActive) {
        DocConvertProcessingActivity.openResultActivity(
            activity,
            outputPath,
        )
    } else if (isActive) {
        FileNameBuilder.showToast(activity, "转换失败，请重试", Toast.LENGTH_LONG)
    }
}

/** webview_snapshot: waits for the PDF the HTML screen writes, then the result screen. */
class ConvertDocResultCoroutine(
    private val activity: DocConvertProcessingActivity,
    private val outputPath: String,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Unlike the other wrappers, only the output path is passed on, and that one path is both
     * waited for and opened.
     */
    override suspend fun invoke(scope: CoroutineScope) = scope.convertDocResult(activity, outputPath)
}
