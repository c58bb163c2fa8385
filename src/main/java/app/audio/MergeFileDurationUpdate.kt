package app.audio

import com.brisabex.offline.audio.ui.audio.AudioMergeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun mergeFileDurationUpdate(activity: AudioMergeActivity, inputPath: String) {
    val duration = withContext(Dispatchers.IO) { readMergeDuration(activity, inputPath) }
    // The index is looked up after the read; a file removed meanwhile is skipped.
    val index = activity.files.indexOfFirst { it.inputPath == inputPath }
    if (index >= 0) {
        activity.files[index] = activity.files[index].withDurationMs(duration)
        activity.fileAdapter.notifyItemChanged(index)
        // The new duration may change the maximum, so it is recomputed.
        activity.fileAdapter.updateMaxDuration()
        activity.refreshSummary()
    }
}
