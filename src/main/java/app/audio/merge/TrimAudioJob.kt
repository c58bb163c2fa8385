/*
 * Cuts one audio file to the activity's trim range, optionally fading in and out, and writes the
 * result into a cache subfolder. The function reads the trim, fade, bitrate, sample-rate, channel
 * and format settings from the activity and clamps the range. It then builds one FFmpeg command
 * string and submits it to FFmpegKit's async executor. Completion reaches MergeProgressCallback
 * through CallbackAdapter, and progress reaches AudioMergeProgressUpdater through FileLength,
 * which is given the full source duration rather than the cut length. TrimAudioJob wraps the call
 * as the suspend lambda the activity launches.
 */
package app.audio.merge

import app.files.FileUtils
import app.files.FileLength
import callback.CallbackAdapter
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity
import com.arthenica.ffmpegkit.AsyncFFmpegExecuteTask
import com.arthenica.ffmpegkit.FFmpegSession
import java.io.File
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogCallbackAdapter
import app.util.StringUtils

/**
 * 单文件裁剪任务。
 *
 * 核心命令格式：
 *   ffmpeg -y -threads 0 -ss {startTime} -i "input" -t {duration} [-af fadeFilter] {codecArgs} "output"
 *
 * 裁剪使用 FFmpeg 的两阶段定位：
 *   1. 输入侧 -ss（demuxer 级别 seek），快速定位到起始位置
 *   2. 输出侧 -t（时长控制），精确截取指定时长
 *
 * 淡入淡出效果通过 afade 音频滤镜实现（使用 -c copy 时不添加）。
 *
 * @param inputFile 待处理的音频文件
 * @param inputPath 输入文件绝对路径
 */
internal suspend fun AudioMergeProgressActivity.trimAudioJob(
    inputFile: File,
    inputPath: String,
) {
    val originalDurationMs = withContext(Dispatchers.IO) { AudioMergeProgressActivity.getAudioDuration(this@trimAudioJob, inputPath) }

    val tmpDir = File(cacheDir, "audio_trim_temp").also { it.mkdirs() }
    val timestamp = StringUtils.formatCurrentTime(AudioMergeProgressActivity.TIME_FORMAT)
    // The extension comes from outputFormat; for a format outside the codec table below, the
    // stream is copied without re-encoding.
    val outputFileName = "${FileUtils.getBaseName(inputFile.name)}_trimmed_$timestamp.${outputFormat}"
    val outputPath = File(tmpDir, outputFileName).absolutePath

    // 获取裁剪参数
    val trimStartMs = this.trimStartMs
    val trimEndMs = this.trimEndMs
    val bitrateVal = this.bitrate
    val sampleRateVal = this.sampleRate
    val channelsVal = this.channels
    val fadeInMs = this.fadeInMs
    val fadeOutMs = this.fadeOutMs
    val outputFmt = this.outputFormat

    // 边界保护
    val safeStartMs = if (trimStartMs < 0L) 0L else trimStartMs
    // A negative start becomes 0, and the end is pushed to at least 100 ms after the start, so
    // durationMs is never under 100; e.g. start 2000 and end 1500 give end 2100 and a 100 ms cut.
    val safeEndMs = if (trimEndMs < safeStartMs + 100L) safeStartMs + 100L else trimEndMs
    val durationMs = safeEndMs - safeStartMs

    val startTimeStr = AudioArgs.time(safeStartMs)
    val durationTimeStr = AudioArgs.time(durationMs)
    val bitrateStr = "${bitrateVal}k"

    // 输出编码参数
    val codecParams = when (outputFmt) {
        "mp3" -> "-c:a libmp3lame -b:a ${bitrateStr} -ar ${sampleRateVal} -ac ${channelsVal}"
        "m4a" -> "-c:a aac -b:a ${bitrateStr} -ar ${sampleRateVal} -ac ${channelsVal}"
        "aac" -> "-c:a aac -b:a ${bitrateStr} -ar ${sampleRateVal} -ac ${channelsVal}"
        "wav" -> "-c:a pcm_s16le -ar ${sampleRateVal} -ac ${channelsVal}"
        "flac" -> "-c:a flac -ar ${sampleRateVal} -ac ${channelsVal}"
        else -> "-c copy"
    }

    // 构建滤镜链：淡入淡出通过音频滤镜实现
    // 注意：使用 -c copy 时滤镜无效，需要重新编码
    val durationSec = durationMs / 1000.0
    val audioFilters = mutableListOf<String>()

    // 仅在需要重新编码（非 copy 模式）且存在淡入淡出参数时生成滤镜
    if ((fadeInMs > 0L || fadeOutMs > 0L) && codecParams != "-c copy") {
        // 淡入：前 N 秒音量线性渐增
        val effectiveFadeIn = if (fadeInMs > durationMs) durationMs else fadeInMs
        // Fade-in is capped at the clip length; e.g. a 5000 ms fade on a 3000 ms clip fades over
        // all 3000 ms.
        if (effectiveFadeIn > 0L) {
            val fadeInDurationSec = effectiveFadeIn / 1000.0
            // Locale.US keeps a dot as the decimal separator, which the filter syntax needs.
            val fadeInDurStr = String.format(Locale.US, "%.3f", fadeInDurationSec)
            audioFilters.add("afade=t=in:st=0:d=$fadeInDurStr")
        }

        // 淡出：从结尾前 M 秒开始，音量线性渐降到 0
        val afterFadeIn = (durationMs - effectiveFadeIn).coerceAtLeast(0L)
        // Fade-out only gets the time left after the fade-in, so the two never overlap; e.g. a
        // 10000 ms clip with 3000 ms in and 9000 ms out gives afade=t=out:st=3.000:d=7.000.
        val effectiveFadeOut = if (fadeOutMs > afterFadeIn) afterFadeIn else fadeOutMs
        if (effectiveFadeOut > 0L) {
            val fadeOutStartSec = durationSec - (effectiveFadeOut / 1000.0)
            val fadeOutStartStr = String.format(Locale.US, "%.3f", fadeOutStartSec.coerceAtLeast(0.0))
            val fadeOutDurStr = String.format(Locale.US, "%.3f", effectiveFadeOut / 1000.0)
            audioFilters.add("afade=t=out:st=$fadeOutStartStr:d=$fadeOutDurStr")
        }
    }

    val audioFilterParam = if (audioFilters.isNotEmpty()) {
        "-af \"${audioFilters.joinToString(",")}\""
    } else ""

    // 构建 FFmpeg 命令
    // -ss 放在 -i 前：demuxer 级快速 seek，-t 放在 -i 后：精确时长截取
    val commandParts = arrayListOf(
        "-y",
        "-threads", "0",
        "-ss", startTimeStr,
        "-i", "\"$inputPath\"",
        "-t", durationTimeStr,
    )

    if (audioFilterParam.isNotEmpty()) {
        commandParts.add(audioFilterParam)
    }

    // Codec options sit after -t and -af and just before the output path, because FFmpeg applies
    // output options to the next file named.
    commandParts.add(codecParams)
    commandParts.add("\"$outputPath\"")

    // FFmpegKitConfig.parseArguments splits this string again and honours the double quotes, so
    // paths and the filter string stay single arguments even with spaces.
    val finalCommand = commandParts.joinToString(" ")

    // 异步执行 FFmpeg 命令，进度按原音频时长计算
    val progressUpdater = AudioMergeProgressUpdater(this, 4)
    val completeCallback = MergeProgressCallback(this, outputPath, inputFile, 4)
    val sessionCallback = CallbackAdapter(completeCallback, 21)
    val logCallback = LogCallbackAdapter(3)
    val statisticsCallback = FileLength(originalDurationMs, progressUpdater)
    val arguments = FFmpegKitConfig.parseArguments(finalCommand)
    val request = FFmpegSession(arguments, sessionCallback, logCallback, statisticsCallback, FFmpegKitConfig.globalLogRedirectionStrategy)
    // submit only queues the session, so this function returns before FFmpeg finishes.
    FFmpegKitConfig.asyncExecutorService.submit(AsyncFFmpegExecuteTask(request))
}

/** The coroutine body that AudioMergeProgressActivity launches; the continuation argument is unused. */
class TrimAudioJob(private val activity: AudioMergeProgressActivity, private val inputFile: File, private val inputPath: String, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.trimAudioJob(inputFile, inputPath)
}
