/*
 * Reads a file's duration on the IO dispatcher and writes it into the matching entry of the
 * compress activity's list, then redraws that row. CompressDurationUpdate lets the activity launch
 * this as a coroutine.
 */
package app.audio

import com.brisabex.offline.audio.ui.audio.AudioCompressActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun compressDurationUpdate(activity: AudioCompressActivity, inputPath: String) {
    val duration = withContext(Dispatchers.IO) { DurationReader(activity, inputPath, null).invokeSuspend(Unit) as Long }
    // The index is looked up after the read, so a file removed meanwhile gives -1 and nothing
    // changes.
    val index = activity.files.indexOfFirst { (it as ConvertFileItem).inputPath == inputPath }
    if (index >= 0) {
        activity.files[index] = ConvertFileItem.withDurationMs(activity.files[index] as ConvertFileItem, duration)
        activity.fileAdapter.notifyItemChanged(index)
    }
}

/** The coroutine that the activity launches; the continuation argument is unused. */
class CompressDurationUpdate(private val activity: AudioCompressActivity, private val inputPath: String, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = compressDurationUpdate(activity, inputPath)
}
