/*
 * Bridges the split screen to its PDF code in two ways. PdfInfoLoader2 builds its body with a null
 * continuation, calls invokeSuspend at once and casts the result to the page count, encrypted and
 * error triple. SplitAnalysisTask is a launchable suspend lambda that passes path and file to
 * analyzeSplit.
 */
package app.pdf.task

import com.brisabex.offline.document.ui.pdf.PdfSplitActivity
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.coroutines.Continuation

/** Page count, encrypted flag and error message of a PDF (the PdfInfoLoader2 coroutine body, run in place). */
@Suppress("UNCHECKED_CAST")
internal fun PdfInfoLoader2(file: File): Triple<Int, Boolean, String?> =
    PdfInfoLoader2(file, null).invokeSuspend(Unit) as Triple<Int, Boolean, String?>

/** The split screen's file load, as the screen launches it (analyzeSplit). */
class SplitAnalysisTask(
    private val activity: PdfSplitActivity,
    private val path: String,
    private val file: File,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.analyzeSplit(path, file)
}
