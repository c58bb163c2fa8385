package app.audio

import android.view.View
import com.brisabex.offline.audio.ui.audio.AudioTrimActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.loadTrimWaveform(activity: AudioTrimActivity, item: AudioFileItem) {
    val samples = withContext(Dispatchers.IO) { readTrimWaveform(activity, item) }
    // Stops if the scope was cancelled during the read, so a stale result never reaches the views.
    if (!isActive) return
    // Skip the result if another file has been selected meanwhile.
    val current = activity.fileList.firstOrNull()
    if (current?.inputPath != item.inputPath) return
    activity.binding.waveform.setSamples(samples)
    activity.binding.waveform.setDurationMs(activity.durationMs)
    activity.binding.waveform.setRange(activity.lastPreviewPosition, activity.previewStartMs)
    // The viewport spans the full 0 to 1 range, showing the whole waveform.
    activity.binding.waveform.setViewport(0f, 1f)
    // The progress view is hidden only after the waveform has its data.
    activity.binding.progress.visibility = View.GONE
    activity.binding.content.visibility = View.VISIBLE
}
