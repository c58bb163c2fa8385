/*
 * Fills in a file's duration for the merge activity. The read runs on the IO dispatcher, the
 * matching entry is replaced by a copy carrying the duration, and the adapter and summary are then
 * refreshed. MergeFileDurationUpdate is the launchable coroutine wrapper.
 */
package app.audio

import com.brisabex.offline.audio.ui.audio.AudioMergeActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun mergeFileDurationUpdate(activity: AudioMergeActivity, inputPath: String) {
    val duration = withContext(Dispatchers.IO) { MergeDurationLoader(activity, inputPath, null).invokeSuspend(Unit) as Long }
    val index = activity.files.indexOfFirst { (it as ConvertFileItem).inputPath == inputPath }
    if (index >= 0) {
        activity.files[index] = ConvertFileItem.withDurationMs(activity.files[index] as ConvertFileItem, duration)
        activity.fileAdapter.notifyItemChanged(index)
        // The adapter's maximum duration is recomputed only after the new value is in the list,
        // and before the summary is redrawn.
        activity.fileAdapter.updateMaxDuration()
        activity.refreshSummary()
    }
}

/** The coroutine that the activity launches; the continuation argument is unused. */
class MergeFileDurationUpdate(private val activity: AudioMergeActivity, private val inputPath: String, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = mergeFileDurationUpdate(activity, inputPath)
}
