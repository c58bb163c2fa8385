/*
 * Converts a Word file to PDF with the same steps as the other convert coroutines: wordToPdf on
 * the IO dispatcher, progressFull on the main dispatcher, a 300 ms pause, then the result screen
 * for filePath or a failure toast.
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
 * 文件转换处理的协程版本
 */
internal suspend fun CoroutineScope.convertDocHint(
    activity: DocConvertProcessingActivity,
    filePath: String,
    outputPath: String
) {
    // 执行转换（在IO线程）
    val success = withContext(Dispatchers.IO) {
        wordToPdf(activity, outputPath, filePath)
    }

    withContext(Dispatchers.Main) {
        progressFull(activity)
    }
    delay(300)

    // Both branches need an active scope, so a cancelled scope shows neither the result screen nor
    // the toast.
    if (success && isActive) {
        DocConvertProcessingActivity.openResultActivity(
            activity,
            filePath,
        )
    } else if (isActive) {
        FileNameBuilder.showToast(activity, "转换失败，文件可能已加密或损坏", Toast.LENGTH_LONG)
    }
}
