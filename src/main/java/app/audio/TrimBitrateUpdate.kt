package app.audio

import com.brisabex.offline.audio.ui.audio.AudioTrimActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun trimBitrateUpdate(activity: AudioTrimActivity, item: AudioFileItem) {
    val bitrate = withContext(Dispatchers.IO) { readTrimBitrate(activity, item) }
    activity.sourceBitrate = bitrate
    // A bitrate of zero or less shows as "--"; 128 shows as "128K".
    activity.binding.bitrateText.text = if (bitrate > 0) "${bitrate}K" else "--"
    activity.updateEstimatedSize()
}
