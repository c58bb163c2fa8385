package app.audio

import com.brisabex.offline.audio.ui.audio.AudioCompressActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun compressDurationUpdate(activity: AudioCompressActivity, inputPath: String) {
    val duration = withContext(Dispatchers.IO) { readCompressDuration(activity, inputPath) }
    // The index is looked up after the IO read because the list may have changed; a removed file
    // is skipped.
    val index = activity.files.indexOfFirst { it.inputPath == inputPath }
    if (index >= 0) {
        activity.files[index] = activity.files[index].withDurationMs(duration)
        activity.fileAdapter.notifyItemChanged(index)
    }
}
