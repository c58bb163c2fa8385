/*
 * Converts a page range. The work runs on the IO dispatcher, the progress view is finished on the
 * main dispatcher with progressFullRetry, and after a 300 ms pause the result screen or a retry
 * toast follows.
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
 * 文件转换处理的协程版本（带大小调整）
 */
private suspend fun CoroutineScope.convertDocSized(
    activity: DocConvertProcessingActivity,
    filePath: String,
    outputPath: String,
    targetSizeRaw: Int,
    currentSizeRaw: Int
) {
    // 执行转换（在IO线程）
    val success = withContext(Dispatchers.IO) {
        convertDocWithSize(targetSizeRaw, currentSizeRaw, activity, outputPath, filePath)
    }

    withContext(Dispatchers.Main) {
        progressFullRetry(activity)
    }
    delay(300)

    if (success && isActive) {
        DocConvertProcessingActivity.openResultActivity(
            activity,
            filePath,
        )
    } else if (isActive) {
        FileNameBuilder.showToast(activity,"转换失败，请重试", Toast.LENGTH_LONG)
    }
}

/** pdf_to_ppt: the chosen pages as slides (picture and text), then the result screen. */
class ConvertDocSizedCoroutine(
    private val startPage: Int,
    private val endPage: Int,
    private val activity: DocConvertProcessingActivity,
    private val outputPath: String,
    private val inputPath: String,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The page range reaches convertDocSized as targetSizeRaw = startPage and currentSizeRaw =
     * endPage. The paths shift as in ConvertDocCoroutine: outputPath becomes filePath, the path
     * opened on success, and inputPath becomes outputPath. For pages 2 to 5, convertDocWithSize
     * receives 2, 5, activity, inputPath, outputPath.
     */
    override suspend fun invoke(scope: CoroutineScope) = scope.convertDocSized(activity, outputPath, inputPath, startPage, endPage)
}
