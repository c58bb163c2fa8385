/*
 * Fixes the path and file when built and drops the continuation. When launched, invoke ignores the
 * scope and hands the activity, path and file to the three-argument PdfOrganizeTask function.
 */
package app.pdf.task

import com.brisabex.offline.document.ui.pdf.PdfOrganizeActivity
import kotlinx.coroutines.CoroutineScope
import java.io.File

/** The job PdfOrganizeActivity.loadFile launches: reads the picked PDF and fills the page grid (the PdfOrganizeTask function). */
class PdfOrganizeTask(
    private val activity: PdfOrganizeActivity,
    private val path: String,
    private val file: File,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = PdfOrganizeTask(activity, path, file)
}
