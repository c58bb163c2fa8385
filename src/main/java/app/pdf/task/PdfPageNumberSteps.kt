/*
 * Collects the page-number screen's steps. Two objects give the screen's load and preview fixed
 * call names that forward to the screen. Top-level helpers read file info, draw the preview and
 * stamp the numbers. The preview renders at 72 dpi, one pixel per PDF point, so the bitmap matches
 * the page's size in points.
 */
package app.pdf.task

import android.graphics.Bitmap
import app.jaldetro.PageNumberConfig
import app.ui.binding2.PdfPageNumberBinding
import com.brisabex.offline.document.ui.pdf.PdfPageNumberActivity
import java.io.File

/** The page-number screen's file load, under the name the screen calls (pdfPageNumberTask2). */
object PdfPageNumberTask2 {
    suspend fun executeLoadFile(activity: PdfPageNumberActivity, path: String, file: File) =
        activity.pdfPageNumberTask2(path, file)
}

/** The page-number screen's page preview, under the name the screen calls (pdfPagePreviewTask). */
object PdfPagePreviewTask {
    /**
     * Both objects hold no state, so tasks that call them share nothing through them.
     */
    suspend fun execute(activity: PdfPageNumberActivity, pageIndex: Int) =
        activity.pdfPagePreviewTask(pageIndex)
}

/** Page count, encrypted flag and error message of a PDF, as PdfInfoLoader2 reads them. */
internal fun PdfPageInfoLoader(file: File): Triple<Int, Boolean, String?> = PdfInfoLoader2(file)

/** One page of the screen's PDF at 72 dpi for the preview; null when it can't be drawn. */
internal fun PdfPageBitmapRenderer(activity: PdfPageNumberActivity, pageIndex: Int): Bitmap? =
    pdf.DocumentHelper.renderPdfPage(pageIndex, 72, activity.filePath)

/**
 * Exposes the screen's view binding to the page-number tasks.
 */
internal fun PdfPageNumberActivity.bindingOf(): PdfPageNumberBinding = getBinding()

/** Stamps the numbers into outputPath (PdfPageNumberTask); true when the file was written. */
internal fun PdfPageNumberActivity.PageNumberDocTask(outputPath: String, config: PageNumberConfig): Boolean =
    PdfPageNumberTask(this, outputPath, config, null).invokeSuspend(Unit) as Boolean
