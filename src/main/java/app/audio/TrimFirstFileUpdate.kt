/*
 * Sets the duration of the trim activity's first file once it has been read on the IO dispatcher.
 * TrimFirstFileUpdate wraps this for launching.
 */
package app.audio

import com.brisabex.offline.audio.ui.audio.AudioTrimActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun trimFirstFileUpdate(activity: AudioTrimActivity, path: String) {
    val duration = withContext(Dispatchers.IO) { AudioTrimDurationLoader(activity, path, null).invokeSuspend(Unit) as Long }
    val list = activity.files
    // The result is dropped if the list is empty or its first entry no longer has this path, which
    // can happen when the file changes during the read.
    val first = list.firstOrNull() ?: return
    if (first.inputPath != path) return
    list[0] = ConvertFileItem.withDurationMs(first, duration)
    activity.fileAdapter.notifyItemChanged(0)
    // With a single file, the trim range is reset to the whole track before the waveform and
    // details load; for example, a 3-minute file gives 0 to 180000 ms.
    if (list.size == 1) {
        activity.durationMs = duration
        activity.startMs = 0L
        activity.endMs = duration
        AudioTrimActivity.startWaveformLoad(activity)
        AudioTrimActivity.showFileDetails(activity)
    }
}

/** The coroutine that the activity launches; the continuation argument is unused. */
class TrimFirstFileUpdate(private val activity: AudioTrimActivity, private val path: String, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = trimFirstFileUpdate(activity, path)
}
