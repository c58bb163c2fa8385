/*
 * Joins all selected inputs into one audio file with a single FFmpeg filter graph. mergeAudioFiles
 * first checks on the IO dispatcher that each input has audio, and closes the activity on the
 * first bad one. It then sums the input durations for progress, builds one filter chain per input
 * plus optional silence and a concat filter, and starts the command asynchronously.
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

internal suspend fun mergeAudioFiles(activity: AudioMergeProgressActivity) {
        // First input that cannot be read as audio, or null when all are usable
        val invalid = withContext(Dispatchers.IO) {
            // The search stops at the first path whose check yields a non-null value, so later
            // files are not opened once a bad one is found.
            activity.inputPaths.firstNotNullOfOrNull { inputPath ->
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(inputPath)
                    // A null or empty has-audio value marks the file as unusable, and so does any
                    // exception from setDataSource.
                    if (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)
                            .isNullOrEmpty()
                    ) {
                        inputPath
                    } else {
                        null
                    }
                } catch (_: Exception) {
                    inputPath
                } finally {
                    retriever.release()
                }
            }
        }

        if (invalid != null) {
            activity.showToast("存在损坏或格式异常的音频文件：${File(invalid).name}，请更换后再试")
            activity.finish()
            return
        }

        // Durations are read one after another, each in microseconds, with 0 for any file whose
        // duration cannot be read.
        val inputDurations = activity.inputPaths.map { inputPath ->
            withContext(Dispatchers.IO) {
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
        }

        // This keeps the total at 1 µs or more even if every duration read gave 0.
        val totalDurationUs = inputDurations.sum().coerceAtLeast(1L)
        val time = AudioMergeProgressActivity.FILE_NAME_FORMAT.format(Date())
        val tempDir = File(activity.cacheDir, "audio_merge_temp").apply { mkdirs() }
        // A blank output name falls back to the first input's base name plus _merged, so song.mp3
        // gives song_merged.
        val baseName = if (activity.outputFilename.isNotBlank()) {
            activity.outputFilename
        } else {
            FileUtils.getBaseName(File(activity.inputPaths.first()).name) + "_merged"
        }
        val outputPath =
            File(tempDir, "${baseName}_$time.${activity.outputFormat}").absolutePath
        require(activity.inputPaths.isNotEmpty()) { "inputPaths must not be empty" }

        val inputsPart = activity.inputPaths.joinToString(" ") { path ->
            "-i \"$path\""
        }
        val channelLayout = if (activity.channels == 1) "mono" else "stereo"
        val filters = mutableListOf<String>()
        val concatInputs = mutableListOf<String>()
        // Negative gap or fade settings are clamped to 0, which turns that feature off.
        val gapMs = activity.gapMs.coerceAtLeast(0L)
        val fadeMs = activity.fadeInMs.coerceAtLeast(0L)
        val normalizeFilter = if (activity.normalizeVolume) {
            ",loudnorm=I=-16:TP=-1.5:LRA=11"
        } else {
            ""
        }

        // Each input is converted to the same sample rate and channel layout, because concat needs
        // matching streams. For example, input 0 at 44100 Hz stereo becomes
        // [0:a]aformat=sample_rates=44100:channel_layouts=stereo,aresample=44100[a0].
        activity.inputPaths.forEachIndexed { index, _ ->
            var filter =
                "[$index:a]aformat=sample_rates=${activity.sampleRate}:channel_layouts=$channelLayout,aresample=${activity.sampleRate}$normalizeFilter"
            // Only the first input fades in. Locale.US keeps a decimal point, so 1500 ms is
            // written as 1.500.
            if (index == 0 && fadeMs > 0) {
                filter += ",afade=t=in:st=0:d=${
                    "%.3f".format(
                        java.util.Locale.US,
                        fadeMs / 1000f
                    )
                }"
            }
            filters += "$filter[a$index]"
            concatInputs += "[a$index]"
            // Silence between consecutive inputs, never after the last one
            if (gapMs > 0 && index < activity.inputPaths.lastIndex) {
                // anullsrc generates silence of the gap length at the merge sample rate and
                // channel layout.
                val silenceFilter =
                    "anullsrc=r=${activity.sampleRate}:cl=$channelLayout:d=${
                        "%.3f".format(
                            java.util.Locale.US,
                            gapMs / 1000f
                        )
                    }"
                filters += "$silenceFilter[s$index]"
                concatInputs += "[s$index]"
            }
        }

        // Three inputs with a gap give [a0][s0][a1][s1][a2] and n=5. Without a gap, n equals the
        // number of inputs.
        val concatFilter =
            concatInputs.joinToString("") + "concat=n=${concatInputs.size}:v=0:a=1[outa]"
        // The sample rate is already set by the filters, so only the codec and, for lossy formats,
        // the bitrate are set here. Any other format uses libmp3lame.
        val encodingArgs = when (activity.outputFormat) {
            "mp3" -> "-c:a libmp3lame -b:a ${activity.bitrate}k"
            "aac", "m4a" -> "-c:a aac -b:a ${activity.bitrate}k"
            "wav" -> "-c:a pcm_s16le"
            "flac" -> "-c:a flac -compression_level 8"
            else -> "-c:a libmp3lame -b:a ${activity.bitrate}k"
        }
        val command =
            "-y -threads 0 $inputsPart -filter_complex \"${filters.joinToString(";")};$concatFilter\" -map \"[outa]\" $encodingArgs \"$outputPath\""
        // This returns once the FFmpeg session is started. The outcome reaches VideoResultCallback
        // together with outputPath.
        FFmpegKit.executeAsync(
            command,
            CallbackAdapter(VideoResultCallback(activity, outputPath, 0), 21),
            LogCallbackAdapter(3),
            FileLength(totalDurationUs, AudioMergeProgressUpdater(activity, 6))
        )
    }

/** The coroutine body that AudioMergeProgressActivity launches; the continuation argument is unused. */
class AudioMergeJob(private val activity: AudioMergeProgressActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = mergeAudioFiles(activity)
}
