/*
 * Turns the extract screen's load and export into blocks the screen can launch, and gives the
 * export step a direct page-copying call. Each job keeps its arguments from construction and drops
 * the continuation.
 */
package app.pdf.task

import com.brisabex.offline.document.ui.pdf.PdfExtractActivity
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.coroutines.Continuation

/** Copies the chosen pages of the screen's PDF, in the given order, into outputPath. */
internal fun PdfExtractWorker(activity: PdfExtractActivity, outputPath: String, pageIndexList: List<Int>): Boolean =
    pdf.DocumentHelper.splitPdfBySelectedPages(activity.filePath, outputPath, pageIndexList)

/** The extract screen's file load, as the screen launches it (pdfExtractLoadJob). */
class PdfExtractLoadJob(
    private val activity: PdfExtractActivity,
    private val path: String,
    private val file: File,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    // Ignores the scope; pdfExtractLoadJob gets the path and file fixed when this job was built.
    override suspend fun invoke(scope: CoroutineScope) = activity.pdfExtractLoadJob(path, file)
}

/** The extract screen's export, as the screen launches it (pdfExtractTask). */
class PdfExtractTask(
    private val activity: PdfExtractActivity,
    private val outputPath: String,
    private val pages: List<Int>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * pages is passed on as given; nothing here sorts it or removes repeats.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.pdfExtractTask(outputPath, pages)
}
