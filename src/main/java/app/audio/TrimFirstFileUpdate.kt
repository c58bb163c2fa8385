package app.audio

import com.brisabex.offline.audio.ui.audio.AudioTrimActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun trimFirstFileUpdate(activity: AudioTrimActivity, path: String) {
    val duration = withContext(Dispatchers.IO) { readTrimFirstDuration(activity, path) }
    val list = activity.fileList
    val first = list.firstOrNull() ?: return
    // Only the first entry is updated, and only if it is still this path after the read.
    if (first.inputPath != path) return
    list[0] = first.withDurationMs(duration)
    activity.fileAdapter.notifyItemChanged(0)
    // With one file, the trim range resets to cover all of it, from 0 to the duration.
    if (list.size == 1) {
        activity.durationMs = duration
        activity.trimStartMs = 0L
        activity.trimEndMs = duration
        AudioTrimActivity.loadSelectedFile(activity)
        AudioTrimActivity.showFileDetails(activity)
    }
}
