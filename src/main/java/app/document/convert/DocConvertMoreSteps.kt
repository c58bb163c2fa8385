/*
 * Ties each document conversion to the processing screen. Every task class is a suspend function
 * the screen runs in its own scope; three of them go through convertThenOpen, which runs a job on
 * the IO dispatcher, fills the progress bar on Main, waits 300 ms, then opens the result or shows
 * a toast. The small CoroutineScope wrappers cast a job object to a suspend function with a scope
 * receiver and call it in the caller's scope. convertDocWithSize does the PDF-to-slides work
 * itself, blocking, and reports success as a Boolean.
 */
package app.document.convert

import android.widget.Toast
import app.jaldetro.PageSizeMode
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
    // Blocking file work runs on IO; its Boolean result is held until the progress step has
    // finished.
    val success = withContext(Dispatchers.IO) { job() }
    // The bar is filled on Main whether the job succeeded or failed.
    withContext(Dispatchers.Main) { progressUpdateJob2(activity) }
    // The 300 ms pause keeps the full bar visible; it is cancellable, so cancelling here throws
    // CancellationException and nothing is opened or shown.
    delay(300)
    // Both branches check isActive, so a cancelled job neither opens the result nor shows a toast.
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
    /**
     * The constructor takes outputPath before inputPath while pdfToTxt takes inputPath first; this
     * call puts them back in that order.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        scope.convertThenOpen(activity, outputPath, "转换失败，请重试") { pdfToTxt(activity, inputPath, outputPath) }
}

/**
 * The job object must be a suspend function with a CoroutineScope receiver that returns Boolean,
 * or the cast throws ClassCastException; it runs in the caller's scope and dispatcher.
 */
internal suspend fun CoroutineScope.excelToPdf(activity: DocConvertProcessingActivity, inputPath: String, outputPath: String): Boolean =
    (ExcelToPdfJob(activity, inputPath, outputPath, null) as suspend CoroutineScope.() -> Boolean)(this)

/**
 * startPage and endPage pass straight through to PdfToWordJob.
 */
internal suspend fun CoroutineScope.pdfToWord(startPage: Int, endPage: Int, activity: DocConvertProcessingActivity, inputPath: String, outputPath: String): Boolean =
    (PdfToWordJob(startPage, endPage, activity, inputPath, outputPath, null) as suspend CoroutineScope.() -> Boolean)(this)

/** excel_to_pdf: every sheet's rows written as PDF pages, then the result screen. */
class DocConvertTask(
    private val activity: DocConvertProcessingActivity,
    private val outputPath: String,
    private val inputPath: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    // Excel failures get their own toast text, which mentions encrypted or damaged files.
    override suspend fun invoke(scope: CoroutineScope) =
        scope.convertThenOpen(activity, outputPath, "转换失败，文件可能已加密或损坏") { excelToPdf(activity, inputPath, outputPath) }
}

/** pdf_to_word: the text of the chosen pages written as Word paragraphs, then the result screen. */
class DocConvertRangeTask(
    private val startPage: Int,
    private val endPage: Int,
    private val activity: DocConvertProcessingActivity,
    private val outputPath: String,
    private val inputPath: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Same path as DocExtractTask, with the page range passed ahead of the two paths.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        scope.convertThenOpen(activity, outputPath, "转换失败，请重试") { pdfToWord(startPage, endPage, activity, inputPath, outputPath) }
}

/**
 * Same cast-and-call pattern as excelToPdf, for PptToPdfTask.
 */
internal suspend fun CoroutineScope.pptToPdfTask(activity: DocConvertProcessingActivity, inputPath: String, outputPath: String): Boolean =
    (PptToPdfTask(activity, inputPath, outputPath, null) as suspend CoroutineScope.() -> Boolean)(this)

/** The progress bar to 100 (FinishProgressJobAlt does the same as ProgressUpdateJob2). */
internal suspend fun CoroutineScope.finishProgressJobAlt(activity: DocConvertProcessingActivity) = progressUpdateJob2(activity)

/** ppt_to_pdf: one PDF page per slide with its text, then the result screen. */
class DocConvertTask2(
    private val activity: DocConvertProcessingActivity,
    private val outputPath: String,
    private val inputPath: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    // Hands off to docConvertTask2 with outputPath still ahead of inputPath.
    override suspend fun invoke(scope: CoroutineScope) = scope.docConvertTask2(activity, outputPath, inputPath)
}

/**
 * quality and pageSizeMode pass unchanged to ImagesToPdfTask along with the image list.
 */
internal suspend fun CoroutineScope.imagesToPdfTask(quality: Int, pageSizeMode: PageSizeMode, activity: DocConvertProcessingActivity, outputPath: String, imagePaths: ArrayList<String>): Boolean =
    (ImagesToPdfTask(quality, pageSizeMode, activity, outputPath, imagePaths, null) as suspend CoroutineScope.() -> Boolean)(this)

/** The progress bar to 100 (FinishProgressJob does the same as ProgressUpdateJob2). */
internal suspend fun CoroutineScope.finishProgressJob(activity: DocConvertProcessingActivity) = progressUpdateJob2(activity)

/** image_to_pdf: one PDF page per picture, laid out by the page size mode, then the result screen. */
class DocMergeTask(
    private val quality: Int,
    private val pageSizeMode: PageSizeMode,
    private val activity: DocConvertProcessingActivity,
    private val outputPath: String,
    private val imagePaths: ArrayList<String>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    // Hands off to docMergeTask with its arguments in constructor order.
    override suspend fun invoke(scope: CoroutineScope) = scope.docMergeTask(quality, pageSizeMode, activity, outputPath, imagePaths)
}

/**
 * Page-range wrapper for PdfToExcelJob, same cast pattern as excelToPdf.
 */
internal suspend fun CoroutineScope.pdfToExcelJob(startPage: Int, endPage: Int, activity: DocConvertProcessingActivity, inputPath: String, outputPath: String): Boolean =
    (PdfToExcelJob(startPage, endPage, activity, inputPath, outputPath, null) as suspend CoroutineScope.() -> Boolean)(this)

/** The progress bar to 100 (ProgressCompleteTask does the same as ProgressUpdateJob2). */
internal suspend fun CoroutineScope.progressCompleteTask(activity: DocConvertProcessingActivity) = progressUpdateJob2(activity)

/** pdf_to_excel: the chosen pages' text lines as sheet rows, then the result screen. */
class DocConvertRetryTask(
    private val startPage: Int,
    private val endPage: Int,
    private val activity: DocConvertProcessingActivity,
    private val outputPath: String,
    private val inputPath: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    // Hands off to docConvertRetryTask with the range first and outputPath before inputPath.
    override suspend fun invoke(scope: CoroutineScope) = scope.docConvertRetryTask(startPage, endPage, activity, outputPath, inputPath)
}

/**
 * pdf_to_ppt's conversion, which no job class of the first commit holds: each chosen page (an end
 * page below 1 or past the document means the last page) on its own slide of a .pptx, its text in a
 * slide-sized text box under the page's picture, which the result screen and the preview show.
 */
internal fun convertDocWithSize(startPage: Int, endPage: Int, @Suppress("UNUSED_PARAMETER") activity: DocConvertProcessingActivity, inputPath: String, outputPath: String): Boolean =
    try {
        // Runs blocking on the calling thread; any Exception below is logged and gives false,
        // while an Error such as OutOfMemoryError still propagates. use closes the document even
        // when the block fails.
        com.tom_roush.pdfbox.pdmodel.PDDocument.load(java.io.File(inputPath)).use { doc ->
            val last = if (endPage < 1 || endPage > doc.numberOfPages) doc.numberOfPages else endPage
            val stripper = com.tom_roush.pdfbox.text.PDFTextStripper()
            val renderer = com.tom_roush.pdfbox.rendering.PDFRenderer(doc)
            // The clamp below turns startPage into first: with last 10, startPage 0 gives 1 and 12
            // gives 10.
            org.apache.poi.xslf.usermodel.XMLSlideShow().use { deck ->
                val first = startPage.coerceIn(1, last)
                // The slides take the first chosen page's size, so its picture fills a slide unstretched.
                deck.pageSize = doc.getPage(first - 1).mediaBox.let { java.awt.Dimension(it.width.toInt(), it.height.toInt()) }
                // Inclusive range with one slide per page; pages are 1-based here and 0-based for
                // getPage and renderImage.
                for (page in first..last) {
                    // Equal start and end pages limit the stripper to this single page.
                    stripper.startPage = page
                    stripper.endPage = page
                    val slide = deck.createSlide()
                    // The page's text is trimmed, and its box is sized to the whole slide.
                    slide.createTextBox().apply { text = stripper.getText(doc).trim(); anchor = java.awt.Rectangle(deck.pageSize) }
                    val png = java.io.ByteArrayOutputStream()
                    // Scale 2 renders at twice the page's point size, so a 612-point-wide page
                    // becomes 1224 pixels wide; PNG ignores the quality value.
                    renderer.renderImage(page - 1, 2f).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png)
                    // The picture is stretched to the slide, so pages sized unlike the first are
                    // scaled to fit.
                    slide.createPicture(deck.addPicture(png.toByteArray(), org.apache.poi.sl.usermodel.PictureData.PictureType.PNG)).anchor = java.awt.Rectangle(deck.pageSize)
                }
                // Creates a missing output folder; a path with no parent skips this step.
                java.io.File(outputPath).parentFile?.mkdirs()
                // The output file is opened only after every slide is built, so a failure while
                // rendering writes no file.
                java.io.FileOutputStream(outputPath).use { deck.write(it) }
            }
        }
        true
    } catch (e: Exception) {
        // The log names the input path, so the failing file can be found.
        android.util.Log.e("DocumentHelper", "pdfToPpt failed: input=$inputPath", e)
        false
    }

/** The progress bar to 100 (ProgressFullRetryCoroutine does the same as ProgressUpdateJob2). */
internal suspend fun CoroutineScope.progressFullRetry(activity: DocConvertProcessingActivity) = progressUpdateJob2(activity)

/**
 * Same cast-and-call pattern as excelToPdf, for PdfToPdfaCoroutine.
 */
internal suspend fun CoroutineScope.pdfToPdfa(activity: DocConvertProcessingActivity, inputPath: String, outputPath: String): Boolean =
    (PdfToPdfaCoroutine(activity, inputPath, outputPath, null) as suspend CoroutineScope.() -> Boolean)(this)

/** The progress bar to 100 (ProgressCompleteAltCoroutine does the same as ProgressUpdateJob2). */
internal suspend fun CoroutineScope.progressCompleteAlt(activity: DocConvertProcessingActivity) = progressUpdateJob2(activity)

/**
 * The cast target is generic, so its element type goes unchecked at runtime; hence the
 * suppression.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun CoroutineScope.pdfToJpgTask(dpi: Int, quality: Int, activity: DocConvertProcessingActivity, inputPath: String, imageDir: String, pages: Set<Int>?): List<String> =
    (PdfToJpgTask(dpi, quality, activity, inputPath, imageDir, pages, null) as suspend CoroutineScope.() -> List<String>)(this)

/** The progress bar to 100 (ProgressCompleteJob does the same as ProgressUpdateJob2). */
internal suspend fun CoroutineScope.progressCompleteJob(activity: DocConvertProcessingActivity) = progressUpdateJob2(activity)

/** pdf_to_jpg: the chosen pages rendered to JPEG files in the output folder, then the image result screen. */
class PdfToJpgLaunchTask(
    private val dpi: Int,
    private val quality: Int,
    private val activity: DocConvertProcessingActivity,
    private val inputPath: String,
    private val imageDir: String,
    private val pages: Set<Int>?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    // pages passes through as given, null included, and so do dpi and quality.
    override suspend fun invoke(scope: CoroutineScope) = scope.pdfToJpgLaunchTask(dpi, quality, activity, inputPath, imageDir, pages)
}

/** One progress step on the screen (what ProgressCoroutine does). */
internal fun progressCoroutine(activity: DocConvertProcessingActivity, percent: Int) =
    DocConvertProcessingActivity.updateProgress(activity, percent)

/** The progress bar to 100 (ProgressCompleteCoroutine does the same as ProgressUpdateJob2). */
internal suspend fun CoroutineScope.progressComplete(activity: DocConvertProcessingActivity) = progressUpdateJob2(activity)

/** webview_snapshot's progress ticker while the snapshot is written. */
class PdfSplitWaitTask(
    private val activity: DocConvertProcessingActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    // Ignores the scope and calls pdfSplitWaitTask with the activity alone.
    override suspend fun invoke(scope: CoroutineScope) = pdfSplitWaitTask(activity)
}
