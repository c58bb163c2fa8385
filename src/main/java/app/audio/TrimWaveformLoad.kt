/*
 * Loads waveform samples for the trim activity's file on the IO dispatcher. If the coroutine is
 * still active and the file is still first in the list, it hands the samples to the waveform view
 * and swaps the loading layout for the content. TrimWaveformLoad runs this as an extension on the
 * launching scope.
 */
package app.audio

import android.view.View
import com.brisabex.offline.audio.ui.audio.AudioTrimActivity
import app.binding2.AudioTrimBinding
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.loadTrimWaveform(activity: AudioTrimActivity, item: ConvertFileItem) {
    val samples = withContext(Dispatchers.IO) { AudioWaveformLoader(activity, item, null).invokeSuspend(Unit) as FloatArray }
    // isActive is checked on the launching scope, so a cancelled load leaves the views untouched.
    if (!isActive) return
    // Skip the result if another file has been selected meanwhile.
    val current = activity.files.firstOrNull()
    if (current?.inputPath != item.inputPath) return
    val binding = activity.binding as AudioTrimBinding
    binding.waveformView.setSamples(samples)
    binding.waveformView.setDurationMs(activity.durationMs)
    // The highlighted range comes from the fade-in and fade-out values, not from startMs and
    // endMs.
    binding.waveformView.setRangeMs(activity.fadeInMs, activity.fadeOutMs)
    binding.waveformView.setProgressRange(0f, 1f)
    binding.layoutWaveformLoading.visibility = View.GONE
    binding.layoutWaveformContent.visibility = View.VISIBLE
}

/** The coroutine that the activity launches; the continuation argument is unused. */
class TrimWaveformLoad(private val activity: AudioTrimActivity, private val item: ConvertFileItem, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.loadTrimWaveform(activity, item)
}
