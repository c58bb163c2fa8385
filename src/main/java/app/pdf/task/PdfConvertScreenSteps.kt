/*
 * Gives the four conversion screens the same shape. Launchable job classes fix their arguments at
 * construction, drop the continuation and forward to a screen function of the matching name.
 * Suspend helpers run another task body through runBody and return its result. runBody opens a
 * child scope, so it returns only once that body and anything it launched have finished. Its
 * unchecked cast means a body of the wrong shape fails at run time, not at compile time.
 */
package app.pdf.task

import android.graphics.Bitmap
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import com.brisabex.offline.document.ui.pdf.PdfToExcelActivity
import com.brisabex.offline.document.ui.pdf.PdfToPdfaActivity
import com.brisabex.offline.document.ui.pdf.PdfToPptActivity
import com.brisabex.offline.document.ui.pdf.PdfToWordActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import pdf.DocumentHelper
import java.io.File
import kotlin.coroutines.Continuation

/*
 * The pieces that the PDF to Word/Excel/PPT/PDF-A tool screens and their load and page tasks name:
 * each task class is the Function2 that the Java screen launches and runs the task function of the
 * same name; the info steps run the screen's info coroutine (page count, encrypted, error message
 * or null) and the render steps the screen's page renderer.
 */

/** Runs a coroutine body (a Function2 of scope and continuation) and hands back its result. */
@Suppress("UNCHECKED_CAST")
internal suspend fun <R> runBody(body: Any): R = coroutineScope { (body as suspend CoroutineScope.() -> R)(this) }

/** The screen's binding, for the tasks that ask for it under this name. */
internal fun <T : ViewBinding> BaseActivity<T>.requireBinding(): T = binding

/** PDF/A screen: the chosen file's page count, encryption and error message, as PdfInfoLoader reads them. */
internal suspend fun CoroutineScope.PdfaDocTask(file: File): Triple<Int, Boolean, String?> = runBody(PdfInfoLoader(file, null))

/** PDF/A screen: one page of the chosen file rendered at 200 dpi, null when it can't be read. */
internal fun PdfPreviewRenderer(activity: PdfToPdfaActivity, pageIndex: Int): Bitmap? =
    DocumentHelper.renderPdfPage(pageIndex, 200, activity.selectedPath)

/** The page count that the PDF/A load task sets and the screen's page buttons read. */
internal var PdfToPdfaActivity.totalPages: Int
    get() = pageCount
    set(value) {
        // The setter writes straight to the screen's pageCount, so both names always hold the same
        // value.
        pageCount = value
    }

/** PDF/A screen's load: checks the file, then shows its first page. */
class PdfaTask(
    private val activity: PdfToPdfaActivity,
    private val path: String,
    private val file: File,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused. Path and file were fixed at construction, so loading another file needs
     * a new job.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.PdfaTask(path, file)
}

/** PDF/A screen's page change: renders the page into the preview. */
class PdfToPdfaTask(
    private val activity: PdfToPdfaActivity,
    private val pageIndex: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each page change builds its own job, because the index is fixed at construction.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.pdfToPdfaTask(pageIndex)
}

/** PPT screen: the chosen file's page count, encryption and error message, as PdfPageCountCoroutine reads them. */
internal suspend fun CoroutineScope.pdfPageCountCoroutine(file: File): Triple<Int, Boolean, String?> =
    runBody(PdfPageCountCoroutine(file, null))

/** PPT screen: one page of the chosen file as PdfToPptCoroutine renders it, null when it can't be read. */
internal suspend fun PdfToPptActivity.pdfToPptCoroutine(page: Int): Bitmap? =
    runBody(PdfToPptCoroutine(this, page, null))

/** PPT screen's load: checks the file, then shows its first page. */
class PdfToPptLoadJob(
    private val activity: PdfToPptActivity,
    private val path: String,
    private val file: File,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    // Ignores the scope and forwards to pdfToPptLoadJob with the path and file held since
    // construction.
    override suspend fun invoke(scope: CoroutineScope) = activity.pdfToPptLoadJob(path, file)
}

/** PPT screen's page change: renders the page into the preview. */
class PdfToPptPageJob(
    private val activity: PdfToPptActivity,
    private val page: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * One job per page; the index can't change once the job is built.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.pdfToPptPageJob(page)
}

/** Excel screen: the chosen file's page count, encryption and error message, as ReadPdfInfoAction reads them. */
internal suspend fun ReadPdfInfoAction(file: File): Triple<Int, Boolean, String?> = runBody(ReadPdfInfoAction(file, null))

/** Excel screen: one page of the chosen file as PdfToExcelTask renders it, null when it can't be read. */
class RenderPreviewTask(private val activity: PdfToExcelActivity, private val pageIndex: Int) {
    // This is not a launch block. run is called from a coroutine that is already running, and it
    // suspends until the Excel render body returns a bitmap or null.
    suspend fun run(): Bitmap? = runBody(PdfToExcelTask(activity, pageIndex, null))
}

/** Excel screen's load: checks the file, then shows its first page. */
class ExcelAnalysisTask(
    private val activity: PdfToExcelActivity,
    private val path: String,
    private val file: File,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused; analyzeExcel receives the path and file this job was built with.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.analyzeExcel(path, file)
}

/** Word screen: the chosen file's page count, encryption and error message, as TextInfoCoroutine reads them. */
internal suspend fun TextInfoCoroutine(file: File): Triple<Int, Boolean, String?> = runBody(TextInfoCoroutine(file, null))

/** Word screen: one page of the chosen file as PdfToWordTask renders it, null when it can't be read. */
internal suspend fun PdfToWordActivity.PdfToWordTask(pageIndex: Int): Bitmap? = runBody(PdfToWordTask(this, pageIndex, null))

/** Word screen's load: checks the file, then shows its first page. */
class WordFileLoad(
    private val activity: PdfToWordActivity,
    private val path: String,
    private val file: File,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    // The three-argument call can't match this class's four-argument constructor, so it reaches
    // the WordFileLoad function that does the load.
    override suspend fun invoke(scope: CoroutineScope) = WordFileLoad(activity, path, file)
}

/** Word screen's page change: renders the page into the preview. */
class WordPreviewTask(
    private val activity: PdfToWordActivity,
    private val pageIndex: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * previewWord gets the index fixed at construction; the scope is unused.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.previewWord(pageIndex)
}
