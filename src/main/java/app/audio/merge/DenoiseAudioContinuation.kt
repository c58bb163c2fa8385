/*
 * Runs one input file through an FFmpeg noise-reduction filter chain and writes the result to a
 * timestamped file under a cache subfolder, in a format resolved from the input extension. The
 * chain is built in order: format and resample to the output rate, an optional band-limit chosen
 * by template, an afftdn stage whose strength comes from the intensity setting, and an optional
 * voice-boost equalizer. The filters are joined into one -af argument, the codec arguments are
 * appended, and FFmpegKit runs the command asynchronously. DenoiseAudioContinuation wraps
 * denoiseAudio as a suspend lambda.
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

internal suspend fun AudioMergeProgressActivity.denoiseAudio(inputFile: File, inputPath: String) {
    val durationMs = withContext(Dispatchers.IO) { AudioMergeProgressActivity.getAudioDuration(this@denoiseAudio, inputPath) }
    val tempDir = File(cacheDir, "audio_denoise_temp").apply { mkdirs() }
    val dateFormat = StringUtils.formatCurrentTime(AudioMergeProgressActivity.FILE_NAME_FORMAT)
    val extension = inputFile.extension.lowercase()
    val outputFormat = AudioMergeProgressActivity.resolveOutputFormat(this, extension)
    // The file name gets a _denoise_ tag between the base name and the timestamp, and the
    // extension comes from resolveOutputFormat rather than from the activity's own format.
    val outputFile = File(tempDir, "${FileUtils.getBaseName(inputFile.name)}_denoise_${dateFormat}.$outputFormat")
    
    val intensity = denoiseIntensity
    val template = denoiseTemplate
    val protectVoice = voiceProtect
    val outputBitrate = bitrate
    val outputSampleRate = sampleRate
    val outputChannels = channels
    // Any channel count other than 1 is labelled stereo for aformat, while -ac below still uses
    // the raw count.
    val afChannelLayout = if (outputChannels == 1) "mono" else "stereo"
    
    val filters = mutableListOf<String>()
    // aformat and aresample come first, so every later filter sees audio at the output rate and
    // layout.
    filters.add("aformat=sample_rates=$outputSampleRate:channel_layouts=${afChannelLayout}")
    filters.add("aresample=$outputSampleRate")
    
    // 根据降噪模板添加特定滤镜
    when (template?.lowercase()) {
        "outdoor" -> filters.add("highpass=f=120,lowpass=f=6000")
        "indoor" -> filters.add("highpass=f=80,lowpass=f=9000")
        "voiceover" -> filters.add("highpass=f=70,lowpass=f=7500")
        "electric" -> filters.add("highpass=f=100,lowpass=f=7000")
    }
    
    // 主降噪滤镜 - 使用afftdn
    // 根据强度调整降噪参数
    val noiseReduction = when {
        intensity < 25 -> 6   // 轻度降噪
        intensity < 50 -> 12  // 中度降噪
        intensity < 75 -> 18  // 强度降噪
        else -> 24            // 极致降噪
    }
    // afftdn's nr is the noise reduction in dB, so the four bands give 6, 12, 18 or 24 dB.
    filters.add("afftdn=nr=$noiseReduction")
    
    // 人声保护处理
    if (protectVoice) {
        // 使用均衡器提升150Hz和3000Hz附近的频段
        filters.add("equalizer=f=150:width_type=h:width=200:gain=2")
        // width_type=h gives widths in Hz, so these are gentle peaks of +2 dB over about 200 Hz
        // around 150 Hz and +1 dB over 300 Hz around 3000 Hz.
        filters.add("equalizer=f=3000:width_type=h:width=300:gain=1")
    }
    
    // 构建输出参数
    val codecParams = when (outputFormat.lowercase()) {
        "mp3" -> "-c:a libmp3lame -b:a ${outputBitrate}k -ar $outputSampleRate -ac $outputChannels"
        "aac", "m4a" -> "-c:a aac -b:a ${outputBitrate}k -ar $outputSampleRate -ac $outputChannels"
        "wav" -> "-c:a pcm_s16le -ar $outputSampleRate -ac $outputChannels"
        "flac" -> "-c:a flac -compression_level 8 -ar $outputSampleRate -ac $outputChannels"
        else -> "-c:a libmp3lame -b:a ${outputBitrate}k -ar $outputSampleRate -ac $outputChannels"
    }
    
    val ffmpegCommand = buildString {
        append("-y -threads 0 ")
        append("-i \"$inputPath\" ")
        // The filters run in list order. For example, template indoor at intensity 60 without
        // voice protection, 44100 Hz stereo, gives
        // aformat=sample_rates=44100:channel_layouts=stereo,aresample=44100,highpass=f=80,lowpass=f=9000,afftdn=nr=18.
        append("-af \"${filters.joinToString(",")}\" ")
        append("$codecParams ")
        append("\"${outputFile.absolutePath}\"")
    }
    
    // The completion callback and the progress updater both get 1, and the empty lambda drops
    // FFmpeg log lines.
    FFmpegKit.executeAsync(
        ffmpegCommand,
        CallbackAdapter(MergeProgressCallback(this@denoiseAudio, outputFile.absolutePath, inputFile, 1), 21),
        { _ -> },
        FileLength(durationMs, AudioMergeProgressUpdater(this@denoiseAudio, 1))
    )
}

/** The coroutine body that AudioMergeProgressActivity launches; the continuation argument is unused. */
class DenoiseAudioContinuation(private val activity: AudioMergeProgressActivity, private val inputFile: File, private val inputPath: String, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Resumes once the FFmpeg job is queued, before denoising finishes.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.denoiseAudio(inputFile, inputPath)
}
