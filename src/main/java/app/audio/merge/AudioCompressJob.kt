/*
 * Compresses one audio file with FFmpeg into the app cache, taking the extension, bitrate, sample
 * rate and channel count from the activity's compression mode. compressAudio reads the source
 * duration off the main thread, builds one command string and starts it with
 * FFmpegKit.executeAsync. The output path and the duration go to the callback objects.
 * AudioCompressJob lets the activity launch compressAudio as a coroutine body.
 */
package app.audio.merge

import android.media.MediaMetadataRetriever
import com.arthenica.ffmpegkit.FFmpegKit
import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogCallbackAdapter
import app.files.FileLength
import app.files.FileUtils
import callback.CallbackAdapter
import java.io.File
import java.util.Date

internal suspend fun compressAudio(activity: AudioMergeProgressActivity, inputFile: File, inputPath: String) {
        // The duration is in microseconds: the retriever reports milliseconds, so 205000 becomes
        // 205000000. A missing value or any read failure gives 0.
        val durationUs = withContext(Dispatchers.IO) {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(inputPath)
                (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toLongOrNull() ?: 0L) * 1000
            } catch (_: Exception) {
                0L
            } finally {
                retriever.release()
            }
        }
        val outputDir = File(activity.cacheDir, "audio_compress_temp").apply { mkdirs() }
        val time = AudioMergeProgressActivity.TIME_FORMAT.format(Date())
        var ext = inputFile.extension.lowercase(java.util.Locale.ROOT)
        // In the "自定义压缩" mode the chosen output format decides the extension. In every other mode
        // a wav or flac source ends up as mp3, so the wav and flac branches below are reached only
        // in that mode.
        if (activity.compressMode == "自定义压缩") {
            ext = activity.outputFormat.lowercase(java.util.Locale.ROOT)
        } else {
            // Keep lossy source formats, everything else is re-encoded as mp3
            when (ext) {
                "aac", "m4a", "mp3", "ogg" -> Unit
                else -> ext = "mp3"
            }
        }
        val outputFileName = FileUtils.getBaseName(inputFile.name)
        val outputPath = File(outputDir, "${outputFileName}_compressed_$time.$ext").absolutePath
        val (bitrate, sampleRate, channels) = when (activity.compressMode) {
            "自定义压缩" -> Triple(activity.bitrate, activity.sampleRate, activity.channels)
            "智能压缩" -> {
                // Source bitrate in kbps, 128 when it cannot be read
                val sourceBitrate = try {
                    // METADATA_KEY_BITRATE is in bits per second, so 320000 becomes 320. A missing
                    // value gives 0, and a thrown exception gives 128.
                    MediaMetadataRetriever().use { retriever ->
                        retriever.setDataSource(inputPath)
                        (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
                            ?.toIntOrNull() ?: 0) / 1000
                    }
                } catch (_: Exception) {
                    128
                }
                // The target bitrate follows the source: 320 kbps maps to 128, 160 maps to 96, and
                // 128 or less maps to 64, which includes a missing value or a failed read. All of
                // these use 44100 Hz stereo.
                Triple(
                    when {
                        sourceBitrate > 256 -> 128
                        sourceBitrate > 192 -> 96
                        sourceBitrate > 128 -> 96

                        else -> 64
                    }, 44100, 2
                )
            }
            "均衡压缩" -> Triple(128, 44100, 2)
            else -> Triple(128, 44100, 2)
        }
        // ogg is encoded with libvorbis.
        val ffmpegArgs = when (ext) {
            "mp3" -> "-c:a libmp3lame -b:a ${bitrate}k -ar $sampleRate"
            "ogg" -> "-c:a libvorbis -b:a ${bitrate}k -ar $sampleRate"
            "aac", "m4a" -> "-c:a aac -b:a ${bitrate}k -ar $sampleRate"
            "wav" -> "-c:a pcm_s16le -ar $sampleRate"
            "flac" -> "-c:a flac -compression_level 8 -ar $sampleRate"
            else -> "-c:a libmp3lame -b:a ${bitrate}k -ar $sampleRate"
        }
        // Paths are double-quoted so that spaces survive FFmpegKit's argument splitting. The -y
        // flag lets FFmpeg overwrite an output file that already exists.
        val command = "-y -threads 0 -i \"$inputPath\" $ffmpegArgs -ac $channels \"$outputPath\""
        // This returns as soon as the session is started, so compressAudio finishes before
        // encoding does. The results arrive only through the callbacks.
        FFmpegKit.executeAsync(
            command, CallbackAdapter(MergeProgressCallback(activity, outputPath, inputFile, 0), 21), LogCallbackAdapter(3),
            FileLength(durationUs, AudioMergeProgressUpdater(activity, 0))
        )
    }

/** The coroutine body that AudioMergeProgressActivity launches; the continuation argument is unused. */
class AudioCompressJob(private val activity: AudioMergeProgressActivity, private val inputFile: File, private val inputPath: String, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = compressAudio(activity, inputFile, inputPath)
}
