/*
 * Re-encodes one input file into the activity's chosen output format, writing a timestamped file
 * under a cache subfolder. It reads the duration, takes a snapshot of the activity's format,
 * bitrate, sample rate and channel settings, and maps the format to FFmpeg codec arguments. It
 * then starts FFmpegKit asynchronously, so convertAudio returns once the job is queued.
 * ConvertAudioContinuation wraps the call for the activity to launch.
 */
package app.audio.merge

import app.files.FileLength
import app.files.FileUtils
import app.util.StringUtils
import callback.CallbackAdapter
import com.arthenica.ffmpegkit.FFmpegKit
import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun AudioMergeProgressActivity.convertAudio(inputFile: File, inputPath: String) {
    // The duration lookup runs on the IO dispatcher, so it stays off the caller's thread;
    // FileLength receives it below.
    val durationMs = withContext(Dispatchers.IO) { AudioMergeProgressActivity.getAudioDuration(this@convertAudio, inputPath) }
    val tempDir = File(cacheDir, "audio_convert_temp").apply { mkdirs() }
    val dateFormat = StringUtils.formatCurrentTime(AudioMergeProgressActivity.TIME_FORMAT)
    val outputFile = File(tempDir, "${FileUtils.getBaseName(inputFile.name)}_${dateFormat}.${outputFormat.lowercase()}")
    
    val format = outputFormat.lowercase()
    val outputBitrate = bitrate
    val sampleRate = sampleRate
    val channels = channels
    
    val bitrateStr = "${outputBitrate}k"
    val sampleRateStr = sampleRate.toString()
    val channelsStr = channels.toString()
    
    // wav and flac get no -b:a argument because they are lossless encoders, aac and m4a share one
    // encoder, and any other format uses libmp3lame.
    val codecParams = when (format) {
        "mp3" -> "-c:a libmp3lame -b:a $bitrateStr -ar $sampleRateStr -ac $channelsStr"
        "aac" -> "-c:a aac -b:a $bitrateStr -ar $sampleRateStr -ac $channelsStr"
        "m4a" -> "-c:a aac -b:a $bitrateStr -ar $sampleRateStr -ac $channelsStr"
        "wav" -> "-c:a pcm_s16le -ar $sampleRateStr -ac $channelsStr"
        "flac" -> "-c:a flac -ar $sampleRateStr -ac $channelsStr"
        "ogg" -> "-c:a libvorbis -b:a $bitrateStr -ar $sampleRateStr -ac $channelsStr"
        "wma" -> "-c:a wmav2 -b:a $bitrateStr -ar $sampleRateStr -ac $channelsStr"
        else -> "-c:a libmp3lame -b:a $bitrateStr -ar $sampleRateStr -ac $channelsStr"
    }
    
    // -y overwrites an existing output, -threads 0 lets FFmpeg pick the thread count, and both
    // paths are wrapped in double quotes so that spaces in them survive argument splitting.
    val ffmpegCommand = buildString {
        append("-y -threads 0 ")
        append("-i \"$inputPath\" ")
        append("$codecParams ")
        append("\"${outputFile.absolutePath}\"")
    }
    
    // By FFmpegKit's parameter order, the adapter is the completion callback, the empty lambda
    // discards log lines and FileLength receives statistics; the same number 2 goes to both the
    // callback and the updater.
    FFmpegKit.executeAsync(
        ffmpegCommand,
        CallbackAdapter(MergeProgressCallback(this@convertAudio, outputFile.absolutePath, inputFile, 2), 21),
        { _ -> },
        FileLength(durationMs, AudioMergeProgressUpdater(this@convertAudio, 2))
    )
}

/** The coroutine body that AudioMergeProgressActivity launches; the continuation argument is unused. */
class ConvertAudioContinuation(private val activity: AudioMergeProgressActivity, private val inputFile: File, private val inputPath: String, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Resumes as soon as the FFmpeg job is queued, not when encoding finishes; the scope argument
     * is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.convertAudio(inputFile, inputPath)
}
