/*
 * Loads the source bitrate of a trim file on the IO dispatcher, stores it on the activity, shows
 * it and recomputes the size estimate. TrimBitrateUpdate wraps this for launching.
 */
package app.audio

import app.binding2.AudioTrimBinding
import com.brisabex.offline.audio.ui.audio.AudioTrimActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun trimBitrateUpdate(activity: AudioTrimActivity, item: ConvertFileItem) {
    val bitrate = withContext(Dispatchers.IO) { TrimBitrateLoader(activity, item, null).invokeSuspend(Unit) as Int }
    // The value is stored on the activity before the label and estimate update; a bitrate of 0 or
    // less shows "--", while 128 shows "128K".
    activity.sourceBitrate = bitrate
    (activity.binding as AudioTrimBinding).tvSourceBitrate.text = if (bitrate > 0) "${bitrate}K" else "--"
    activity.updateEstimatedSize()
}

/** The coroutine that the activity launches; the continuation argument is unused. */
class TrimBitrateUpdate(private val activity: AudioTrimActivity, private val item: ConvertFileItem, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = trimBitrateUpdate(activity, item)
}
