/*
 * Runs a split in two phases. First, the job on the IO dispatcher must return a List of path
 * strings. Then the completion step, the toast or navigation, and finish run in the launching
 * coroutine's context. PdfSplitPollingTask only forwards to pdfSplitPollingTask, and
 * splitProgressJob drives one SplitProgressJob body without any coroutine.
 */
package app.document.convert

import android.content.Intent
import android.widget.Toast
import com.brisabex.offline.document.ui.result.PdfSplitProcessingActivity
import com.brisabex.offline.document.ui.result.SplitResultActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The split the processing screen launches: PdfSplitJob writes the parts on the IO dispatcher,
 * SplitCompleteCoroutine shows 100%, and the written files go on to the split result screen
 * (SplitResultActivity, extras file_paths and tool_id); no file written shows a toast.
 */
class PdfSplitResultTask(
    private val pagesPerSplit: Int,
    private val activity: PdfSplitProcessingActivity,
    private val outputDir: String,
    private val splitMode: String,
    private val inputPath: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the List type is checked at runtime: a non-list result throws ClassCastException
        // here, and the element types are not verified.
        val files = withContext(Dispatchers.IO) {
            (PdfSplitJob(pagesPerSplit, activity, outputDir, splitMode, inputPath, null) as suspend CoroutineScope.() -> Any?)(this) as List<String>
        }
        (SplitCompleteCoroutine(activity, null) as suspend CoroutineScope.() -> Any?)(scope)
        // The 100% step has already run, so the bar is full even when the split wrote nothing.
        if (files.isEmpty()) {
            Toast.makeText(activity, "拆分失败，请重试", Toast.LENGTH_LONG).show()
        } else {
            activity.startActivity(
                Intent(activity, SplitResultActivity::class.java)
                    .putStringArrayListExtra("file_paths", ArrayList(files))
                    .putExtra("tool_id", "doc_pdf_split")
            )
        }
        activity.finish()
    }
}

/** The progress ticker the processing screen launches beside the split (pdfSplitPollingTask). */
class PdfSplitPollingTask(
    private val activity: PdfSplitProcessingActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = pdfSplitPollingTask(activity)
}

/** One progress step on the screen (SplitProgressJob). */
internal fun splitProgressJob(activity: PdfSplitProcessingActivity, progress: Int) {
    // invokeSuspend with Unit runs the body straight away on the calling thread, with no
    // dispatcher switch.
    SplitProgressJob(activity, progress, null).invokeSuspend(Unit)
}
