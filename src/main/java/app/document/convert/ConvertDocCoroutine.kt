/*
 * Runs one PDF conversion inside the caller's coroutine scope. The conversion runs on the IO
 * dispatcher and the progress view is finished on the main dispatcher. After a 300 ms pause, the
 * result screen opens on success, or a long toast reports failure.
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
 * 文件转换处理协程版本
 */
private suspend fun CoroutineScope.convertDoc(
    activity: DocConvertProcessingActivity,
    filePath: String,
    outputPath: String
) {
    // 执行转换（在IO线程）
    val result = withContext(Dispatchers.IO) {
        pdfToPdfa(activity, outputPath, filePath)
    }

    // 切换回主线程更新UI
    withContext(Dispatchers.Main) {
        progressCompleteAlt(activity)
    }

    // The pause comes after the progress update, so the finished progress stays visible for 300 ms
    // before the screen changes.
    delay(300)

    // 检查协程是否仍活跃
    if (result && isActive) {
        // 转换成功，打开结果页面
        DocConvertProcessingActivity.openResultActivity(activity, filePath)
    } else if (isActive) {
        FileNameBuilder.showToast(activity, "转换失败，请重试", Toast.LENGTH_LONG)
    }
}

/** pdf_to_pdfa: every page rasterized onto a new page with the document information set, then the result screen. */
class ConvertDocCoroutine(
    private val activity: DocConvertProcessingActivity,
    private val outputPath: String,
    private val inputPath: String,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The arguments shift here. The class's outputPath becomes filePath, which is the path the
     * result screen opens, and inputPath becomes outputPath, which reaches pdfToPdfa as its second
     * argument.
     */
    override suspend fun invoke(scope: CoroutineScope) = scope.convertDoc(activity, outputPath, inputPath)
}
