/*
 * Adds one audio file to the convert activity's selection. It reads the duration on the IO
 * dispatcher, then updates the shared list, its adapter and the counters back on the calling
 * context. AddFileToList wraps this suspend function so the activity can launch it as a coroutine
 * body.
 */
package app.audio

import com.brisabex.offline.audio.ui.audio.AudioFormatConvertActivity
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun addFileToList(
    activity: AudioFormatConvertActivity,
    inputPath: String,
    inputFile: File,
) {
    val duration = withContext(Dispatchers.IO) { AudioConvertDurationLoader(activity, inputPath, null).invokeSuspend(Unit) as Long }
    // The duplicate check runs after the duration read, so a path added while the read was pending
    // is still skipped.
    if (activity.selectedFiles.any { (it as ConvertFileItem).inputPath == inputPath }) return

    // The list holds at most 50 files.
    val newSize = activity.selectedFiles.size + 1
    if (newSize > 50) return

    val item = ConvertFileItem(
        inputPath,
        inputFile.name,
        inputFile.extension.uppercase(),
        inputFile.length(),
        duration,
    )
    activity.selectedFiles.add(item)
    // The new item is last, so its index is size minus one; for example, growing from 2 to 3 items
    // notifies position 2.
    activity.fileAdapter.notifyItemInserted(activity.selectedFiles.size - 1)
    activity.updateFileState()
    activity.updateBottomCount()
}

/** The coroutine that the activity launches; the continuation argument is unused. */
class AddFileToList(private val activity: AudioFormatConvertActivity, private val inputPath: String, private val inputFile: File, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = addFileToList(activity, inputPath, inputFile)
}
