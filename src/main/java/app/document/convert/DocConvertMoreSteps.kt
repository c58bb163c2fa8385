package app.document.convert

import android.widget.Toast
import app.player.FileNameBuilder.showToast
import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/*
 * The processing screen's other conversions, as DocConvertSteps.kt joins TXT and Word to PDF: each
 * task class is the Function2 the screen launches, each step runs the job class of that conversion.
 */

internal suspend fun CoroutineScope.pdfToTxt(activity: DocConvertProcessingActivity, inputPath: String, outputPath: String): Boolean =
    (PdfToTxtCoroutine(activity, inputPath, outputPath, null) as suspend CoroutineScope.() -> Boolean)(this)

/** Runs one conversion job on IO, fills the progress, then opens the result or shows the failure toast. */
private suspend fun CoroutineScope.convertThenOpen(
    activity: DocConvertProcessingActivity,
    outputPath: String,
    failureText: String,
    job: suspend CoroutineScope.() -> Boolean,
) {
    val success = withContext(Dispatchers.IO) { job() }
    withContext(Dispatchers.Main) { progressUpdateJob2(activity) }
    delay(300)
    if (success && isActive) {
        activity.openResultActivity(outputPath)
    } else if (isActive) {
        showToast(activity, failureText, Toast.LENGTH_LONG)
    }
}

/** pdf_to_txt: the text of every page written to a .txt file, then the result screen. */
class DocExtractTask(
    private val activity: DocConvertProcessingActivity,
    private val outputPath: String,
    private val inputPath: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        scope.convertThenOpen(activity, outputPath, "转换失败，请重试") { pdfToTxt(activity, inputPath, outputPath) }
}
