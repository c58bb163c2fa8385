/*
 * Runs the batch image job and shows its outcome. The extension properties give the batch code its
 * own names for the activity's settings and the binding's input fields, and BatchItemResult builds
 * a ProcessResult. BatchProcessCoroutine.invoke forwards to a suspend block. That block sends each
 * selected Uri in turn through batchItemJob on the IO dispatcher, appends each outcome to
 * activity.results and updates the progress views after each item. Finally it fills in the summary
 * counts and one row per result, then swaps the progress view for the result and done views.
 */
package app.image.ui

import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.BatchProcessBinding
import com.brisabex.offline.image.ui.image.ImageBatchProcessActivity
import com.ralvonia.decompressionking.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** One picture's outcome under the name the batch job gives it: the screen's ProcessResult. */
internal fun BatchItemResult(uri: Uri, success: Boolean, outputPath: String?) = ProcessResult(uri, success, outputPath)

// The screen's settings and inputs under the names the batch job reads them by.
internal val ImageBatchProcessActivity.step: Int get() = currentMode
internal val ImageBatchProcessActivity.compressQuality: Int get() = quality
internal val ImageBatchProcessActivity.targetFormat: String get() = selectedFormat
internal val ImageBatchProcessActivity.keepAspectRatio: Boolean get() = lockRatio
internal val ImageBatchProcessActivity.defaultDpi: Int get() = selectedDpi
internal val ViewBinding.widthInput: EditText get() = (this as BatchProcessBinding).etBatchWidth
internal val ViewBinding.heightInput: EditText get() = (this as BatchProcessBinding).etBatchHeight
internal val ViewBinding.dpiInput: EditText get() = (this as BatchProcessBinding).etDpiCustom

/**
 * The start button's job: each picked picture goes through batchItemJob in order, off the main
 * thread, with the progress shown after each one; then the result page shows how many of the total
 * succeeded and failed, one row per picture, and the results wait in activity.results for saving.
 */
class BatchProcessCoroutine(
    private val activity: ImageBatchProcessActivity,
    private val total: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * The suspend lambda holds the actual work. invoke casts it to its Function2 form so the scope
     * and continuation reach it unchanged.
     */
    private val block: suspend CoroutineScope.() -> Unit = { process() }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (block as Function2<CoroutineScope, Continuation<Unit>, Any?>).invoke(scope, continuation)

    private suspend fun process() {
        val binding = activity.binding as BatchProcessBinding
        // The selection is copied before the loop and anything that is not a Uri is dropped, so
        // changes to selectedImages during the run do not affect it.
        val uris = ArrayList(activity.selectedImages).filterIsInstance<Uri>()
        uris.forEachIndexed { index, uri ->
            val result = withContext(Dispatchers.IO) { activity.batchItemJob(index, uri) }
            activity.results.add(result)
            val done = index + 1
            // Progress is done * 100 / total in integer math; for example, 2 of 3 gives 66. total
            // comes from the caller and must be non-zero once any item is processed.
            binding.progressBar.setProgressCompat(done * 100 / total, true)
            binding.progressPercentText.text = "${done * 100 / total}%"
            binding.progressDetailText.text = activity.getString(R.string.batch_processing_progress, done, total)
        }
        // The counts cover everything in activity.results, including entries from before this run
        // unless the list was cleared. Each entry is cast to ProcessResult, and any other type
        // throws.
        val succeeded = activity.results.count { (it as ProcessResult).success }
        binding.tvStatTotal.text = total.toString()
        binding.tvStatSuccess.text = succeeded.toString()
        binding.tvStatFail.text = (activity.results.size - succeeded).toString()
        binding.itemList.removeAllViews()
        for (item in activity.results) {
            val result = item as ProcessResult
            binding.itemList.addView(TextView(activity).apply {
                text = "${result.uri.lastPathSegment} ${if (result.success) "✓" else "✗"}"
            })
        }
        // The progress view is hidden only after the rows are built, so the result and done views
        // appear complete.
        binding.progressView.visibility = View.GONE
        binding.resultView.visibility = View.VISIBLE
        binding.doneView.visibility = View.VISIBLE
    }
}
