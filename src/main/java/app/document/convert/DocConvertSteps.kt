/*
 * Turns the conversion screen's coroutine body classes into ordinary suspend calls. Each helper
 * builds the body with a null continuation, casts it to a suspend lambda whose receiver is the
 * scope, and invokes it on the current scope. The body therefore runs inline, and its result comes
 * straight back to the caller. DocCheckTask and ConvertDocHintCoroutine are the bodies the screen
 * itself launches; each forwards its stored paths to one Kotlin function.
 */
package app.document.convert

import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * The document processing screen's steps under the names its Kotlin tasks call: each runs the
 * coroutine body class of that step (TxtToPdfJob, ProgressUpdateJob2, ...) in the caller's scope,
 * and each task class is the Function2 that the screen launches.
 */

internal suspend fun CoroutineScope.txtToPdfJob(activity: DocConvertProcessingActivity, inputPath: String, outputPath: String): Boolean =
    (TxtToPdfJob(activity, inputPath, outputPath, null) as suspend CoroutineScope.() -> Boolean)(this)

/**
 * The cast lets the call compile; if ProgressUpdateJob2 does not implement that suspend function
 * type, a ClassCastException is thrown here when the step runs.
 */
internal suspend fun CoroutineScope.progressUpdateJob2(activity: DocConvertProcessingActivity) {
    (ProgressUpdateJob2(activity, null) as suspend CoroutineScope.() -> Unit)(this)
}

/**
 * Lets Kotlin code call the screen's static openResultActivity as if it were a member, passing the
 * receiver as the activity.
 */
fun DocConvertProcessingActivity.openResultActivity(outputPath: String) =
    DocConvertProcessingActivity.openResultActivity(this, outputPath)

/** txt_to_pdf: the text file laid out as PDF pages, then the result screen. */
class DocCheckTask(
    private val activity: DocConvertProcessingActivity,
    private val outputPath: String,
    private val inputPath: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    // Passes outputPath before inputPath, the reverse of txtToPdfJob's order, so swapping the two
    // strings still compiles.
    override suspend fun invoke(scope: CoroutineScope) = scope.docCheckTask(activity, outputPath, inputPath)
}

internal suspend fun CoroutineScope.wordToPdf(activity: DocConvertProcessingActivity, inputPath: String, outputPath: String): Boolean =
    (WordToPdfCoroutine(activity, inputPath, outputPath, null) as suspend CoroutineScope.() -> Boolean)(this)

/** The progress bar to 100 (ProgressFullCoroutine does the same as ProgressUpdateJob2). */
internal suspend fun CoroutineScope.progressFull(activity: DocConvertProcessingActivity) = progressUpdateJob2(activity)

/** word_to_pdf: the .docx/.doc text written as PDF pages, then the result screen. */
class ConvertDocHintCoroutine(
    private val activity: DocConvertProcessingActivity,
    private val outputPath: String,
    private val inputPath: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.convertDocHint(activity, outputPath, inputPath)
}
