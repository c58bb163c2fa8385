/*
 * Exposes the crop, redact, compare and sign steps as plain functions for the screens' task code
 * to call. Most build the matching coroutine body with a null continuation and call its
 * invokeSuspend with Unit directly. The work therefore runs on the caller's thread, and the
 * returned value is cast to the type named. The compare loaders are wrapped as blocks to launch
 * instead. PdfSignWorker does its drawing inline and reports failure through a shared BooleanRef
 * rather than a return value.
 */
package app.pdf.task

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.jaldetro.DocResult
import app.jaldetro.RedactArea
import app.ui.binding2.ComparePageBinding
import com.brisabex.offline.document.ui.pdf.PdfCompareActivity
import com.brisabex.offline.document.ui.pdf.PdfCropActivity
import com.brisabex.offline.document.ui.pdf.PdfRedactActivity
import com.brisabex.offline.document.ui.pdf.PdfSignActivity
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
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
        // Setting totalPages writes pageCount, the same field the getter reads.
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
    /**
     * A fresh body is built on each call, so the same object can render its page again later.
     */
    operator fun invoke(): Bitmap? = PdfCompareCoroutine(pageIndex, activity, null).invokeSuspend(Unit) as Bitmap?
}

/** Renders a page of the compare screen's new (right) file. */
class RenderRightPage(private val pageIndex: Int, private val activity: PdfCompareActivity) {
    /**
     * Works like the left side, but goes through PdfCompareTask.
     */
    operator fun invoke(): Bitmap? = PdfCompareTask(pageIndex, activity, null).invokeSuspend(Unit) as Bitmap?
}

/** A picked file's load (PdfCompareLoader) as the coroutine block the compare screen launches. */
fun PdfCompareLoader(activity: PdfCompareActivity, file: File, isLeft: Boolean, path: String, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { PdfCompareLoader(activity, file, isLeft, path)() }

/** A page's side-by-side render (PdfCompareThumbLoader) as the coroutine block the compare screen launches. */
fun PdfCompareThumbLoader(pageIndex: Int, activity: PdfCompareActivity, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { PdfCompareThumbLoader(pageIndex, activity)() }

/** (page count, encrypted, error message) of a PDF, as PdfSignLoadJob destructures it. */
fun pdfPageCountCoroutine3(file: File): Triple<Int, Boolean, String?> = DocInfoCoroutine(file)

/** Renders one page of the sign screen's file (null when it can't be rendered). */
fun PdfSignCoroutine(activity: PdfSignActivity, pageIndex: Int): Bitmap? =
    PdfSignCoroutine(activity, pageIndex, null).invokeSuspend(Unit) as Bitmap?

/** The picture a signature image Uri holds (null when it can't be read). */
fun PdfSignBitmapRenderer(activity: PdfSignActivity, uri: Uri): Bitmap? =
    activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }

/** The signatures placed on the sign screen's pages. */
val PdfSignActivity.signatureItems: List<SignItem>
    get() = signatures

/**
 * Writes the sign screen's file with each signature picture drawn over its page at the place and
 * size the screen gives it (ratios of the page, measured from its top-left corner) to outputPath;
 * success turns false when the file can't be read or written.
 */
fun PdfSignWorker(
    activity: PdfSignActivity,
    signaturesByPage: Map<Int, List<SignItem>>,
    outputPath: String,
    @Suppress("UNUSED_PARAMETER") outputDir: File,
    success: Ref.BooleanRef
) {
    // Nothing here sets success to true, so the caller must start the flag as true. Any exception
    // while loading, drawing or saving clears it.
    try {
        // use closes the document once it is saved, and also when an exception leaves the block.
        PDDocument.load(File(activity.selectedPath)).use { doc ->
            for ((pageIndex, items) in signaturesByPage) {
                // Keys outside the file's pages are skipped without failing; for example, key 5 in
                // a 3-page file is ignored.
                if (pageIndex < 0 || pageIndex >= doc.numberOfPages) continue
                val page = doc.getPage(pageIndex)
                // The media box gives the page size in points and its lower-left origin, which
                // need not be zero.
                val box = page.mediaBox
                // Append mode keeps the page's existing content under the pictures. The two trues
                // compress the new stream and reset the graphics state, so transforms left by
                // earlier content don't shift the pictures.
                PDPageContentStream(doc, page, PDPageContentStream.AppendMode.APPEND, true, true).use { content ->
                    for (item in items) {
                        // One image object is made per placement, even when two items share a
                        // bitmap.
                        val image = LosslessFactory.createFromImage(doc, item.bitmap)
                        val width = item.widthRatio * box.width
                        val height = item.heightRatio * box.height
                        val x = box.lowerLeftX + item.xRatio * box.width
                        // PDF y grows upward from the bottom, so the top-based ratio is flipped to
                        // give the picture's bottom edge. Example: a 600 by 800 box at origin 0,
                        // with xRatio 0.1, yRatio 0.2, widthRatio 0.3 and heightRatio 0.1, gives x
                        // 60, width 180, height 80 and y (1 - 0.2 - 0.1) * 800 = 560.
                        val y = box.lowerLeftY + (1 - item.yRatio - item.heightRatio) * box.height
                        content.drawImage(image, x, y, width, height)
                    }
                }
            }
            // Creates any missing folders for the output; a bare file name has no parent and skips
            // this step.
            File(outputPath).parentFile?.mkdirs()
            // Saving comes after every page is drawn, so a failure while drawing skips the save.
            doc.save(File(outputPath))
        }
    } catch (e: Exception) {
        // The input path goes into the log so a failed run can be matched to its file.
        android.util.Log.e("DocumentHelper", "pdfSign failed: input=" + activity.selectedPath, e)
        success.element = false
    }
}
