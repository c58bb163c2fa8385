package app.pdf.task

import android.graphics.Bitmap
import app.jaldetro.DocResult
import app.jaldetro.RedactArea
import app.ui.binding2.ComparePageBinding
import com.brisabex.offline.document.ui.pdf.PdfCompareActivity
import com.brisabex.offline.document.ui.pdf.PdfCropActivity
import com.brisabex.offline.document.ui.pdf.PdfRedactActivity
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The steps that the crop, sign, redact and compare screens' Kotlin tasks call as suspend
// functions, run through the coroutine bodies (SuspendLambda classes) that hold their work.

/** (page count, encrypted, error message) of a PDF, as CropFileLoad destructures it. */
@Suppress("UNCHECKED_CAST")
fun DocInfoCoroutine(file: File): Triple<Int, Boolean, String?> =
    DocInfoCoroutine(file, null).invokeSuspend(Unit) as Triple<Int, Boolean, String?>

/** Renders one page of the crop screen's file (null when it can't be rendered). */
fun PdfCropActivity.PdfCropTask(pageIndex: Int): Bitmap? =
    PdfCropTask(this, pageIndex, null).invokeSuspend(Unit) as Bitmap?

/** Writes the cropped PDF to outputPath; true on success. */
fun PdfCropCoroutine(activity: PdfCropActivity, outputPath: String): Boolean =
    PdfCropCoroutine(activity, outputPath, null).invokeSuspend(Unit) as Boolean

/** (page count, encrypted, error message) of a PDF, as RedactFileLoad destructures it. */
@Suppress("UNCHECKED_CAST")
fun PdfInfoCoroutine2(file: File): Triple<Int, Boolean, String?> =
    PdfInfoCoroutine2(file, null).invokeSuspend(Unit) as Triple<Int, Boolean, String?>

/** Renders one page of the redaction screen's file (null when it can't be rendered). */
fun RedactThumbnailCoroutine(activity: PdfRedactActivity, pageIndex: Int): Bitmap? =
    RedactThumbnailCoroutine(activity, pageIndex, null).invokeSuspend(Unit) as Bitmap?

/** Writes the redacted PDF to path, each area filled in the screen's colour; true on success. */
fun PdfRedactActivity.pdfRedactCoroutine(path: String, areas: List<RedactArea>): Boolean =
    PdfRedactCoroutine(this, path, areas, null).invokeSuspend(Unit) as Boolean

/** A redaction area from a box's left/top corner and size in page ratios, as PdfRedactJob names them. */
fun RedactArea(pageIndex: Int, left: Float, top: Float, width: Float, height: Float): RedactArea =
    app.jaldetro.RedactArea(pageIndex, left, top, width, height)

/** The compare screen's binding, as CompareTask reads it. */
fun PdfCompareActivity.bindingOf(): ComparePageBinding = binding

/** The page count the compare screen pages through (the longer file's). */
var PdfCompareActivity.totalPages: Int
    get() = pageCount
    set(value) {
        pageCount = value
    }

/** Compares the two chosen files page by page (PdfCompareTask2). */
fun PdfCompareActivity.CompareDiffTask(): DocResult =
    PdfCompareTask2(this, null).invokeSuspend(Unit) as DocResult

/** (page count, encrypted, error message) of a PDF, read when PdfCompareLoader invokes it. */
@Suppress("UNCHECKED_CAST")
fun PdfPageCountReader(file: File): () -> Triple<Int, Boolean, String?> =
    { PdfPageCountReader(file, null).invokeSuspend(Unit) as Triple<Int, Boolean, String?> }

/** Renders a page of the compare screen's old (left) file. */
class TrimRange(private val pageIndex: Int, private val activity: PdfCompareActivity) {
    operator fun invoke(): Bitmap? = PdfCompareCoroutine(pageIndex, activity, null).invokeSuspend(Unit) as Bitmap?
}

/** Renders a page of the compare screen's new (right) file. */
class RenderRightPage(private val pageIndex: Int, private val activity: PdfCompareActivity) {
    operator fun invoke(): Bitmap? = PdfCompareTask(pageIndex, activity, null).invokeSuspend(Unit) as Bitmap?
}

/** A picked file's load (PdfCompareLoader) as the coroutine block the compare screen launches. */
fun PdfCompareLoader(activity: PdfCompareActivity, file: File, isLeft: Boolean, path: String, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { PdfCompareLoader(activity, file, isLeft, path)() }

/** A page's side-by-side render (PdfCompareThumbLoader) as the coroutine block the compare screen launches. */
fun PdfCompareThumbLoader(pageIndex: Int, activity: PdfCompareActivity, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { PdfCompareThumbLoader(pageIndex, activity)() }
