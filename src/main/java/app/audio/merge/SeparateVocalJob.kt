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
 * 单文件人声分离任务。
 *
 * 核心命令格式：
 *   ffmpeg -y -threads 0 -i "input" -filter_complex "[0:a]asplit=2[a1][a2];[a1]滤镜链[vocal];[a2]滤镜链[accomp]" -map "[vocal]" 输出参数 "vocal路径" -map "[accomp]" 输出参数 "accomp路径"
 *
 * 人声分离原理：
 * 1. 中央声道提取（MC）：人声/解说通常居中混音，对立体声取 L - R（差分）来消除中置人声
 * 2. 频率均衡优化：针对人声频段的 EQ 调整
 * 3. 噪声抑制：使用 FFmpeg 的 afftdn 滤镜去噪
 *
 * 品质分级：
 * - 快速（其他取值）：简单 MC（差分逆向）
 * - 精细 (hd)：MC + EQ + 降噪
 * - 极限 (ultimate)：MC + 完整 EQ + 降噪
 *
 * @param inputFile 待处理的音频文件
 * @param inputPath 输入文件绝对路径
 */
internal suspend fun AudioMergeProgressActivity.separateVocalJob(
    inputFile: File,
    inputPath: String,
) {
    // 获取原音频时长用于进度计算
    val originalDurationMs = withContext(Dispatchers.IO) { AudioMergeProgressActivity.getAudioDuration(this@separateVocalJob, inputPath) }

    val tmpDir = File(cacheDir, "audio_vocal_temp").also { it.mkdirs() }
    // One timestamp is shared by both outputs, so the vocal and accompaniment files of a run carry
    // the same suffix.
    val timestamp = StringUtils.formatCurrentTime(AudioMergeProgressActivity.FILE_NAME_FORMAT)

    // 输出命名：{文件名}_人声_{时间}.{扩展名}、{文件名}_伴奏_{时间}.{扩展名}
    val baseName = FileUtils.getBaseName(inputFile.name)
    val inputExt = inputFile.extension.lowercase(Locale.ROOT)
    val outputExt = AudioMergeProgressActivity.resolveOutputFormat(this, inputExt)

    val vocalPath = File(tmpDir, "${baseName}_人声_$timestamp.$outputExt").absolutePath
    val accompanimentPath = File(tmpDir, "${baseName}_伴奏_$timestamp.$outputExt").absolutePath

    // 获取品质参数
    val precision = this.vocalPrecision
    val bitrateVal = this.bitrate
    val sampleRateVal = this.sampleRate
    val channelsVal = this.channels
    // Any channel count other than 1 yields a stereo vocal output.
    val vocalLayout = if (channelsVal == 1) "mono" else "stereo"

    // 构建滤镜链
    val vocalFilters = mutableListOf<String>()
    val accompFilters = mutableListOf<String>()

    // Any value other than "hd" or "ultimate" takes the fast path.
    when (precision) {
        "hd" -> {
            // ===== 精细（HD）：MC + EQ 优化 + 降噪 =====
            // MC 提取：center = 0.5*c0 + 0.5*c1
            vocalFilters.add("pan=1c|c0=0.5*c0+0.5*c1,aformat=channel_layouts=$vocalLayout")
            // EQ：衰减 80Hz 以下，提升 300Hz-3kHz（人声辨识度区间），衰减 12kHz 以上
            vocalFilters.add("highpass=f=80,lowpass=f=12000")
            vocalFilters.add("equalizer=f=300:width_type=h:width=2000:gain=2")
            vocalFilters.add("equalizer=f=3000:width_type=h:width=3000:gain=1.5")
            // afftdn 降噪
            vocalFilters.add("afftdn=nr=6")

            // 伴奏：差分 + 衰减人声辨识区间
            accompFilters.add("pan=stereo|c0=c0-c1|c1=c1-c0")
            accompFilters.add("equalizer=f=300:width_type=h:width=2000:gain=-2")
            accompFilters.add("equalizer=f=3000:width_type=h:width=2000:gain=-1")
            accompFilters.add("afftdn=nr=4")
        }
        "ultimate" -> {
            // ===== 极限（Ultimate）：MC + 完整 EQ + 降噪 =====
            // MC 提取：center = 0.5*c0 + 0.5*c1
            vocalFilters.add("pan=1c|c0=0.5*c0+0.5*c1,aformat=channel_layouts=$vocalLayout")
            // 全频段 EQ 处理：强化 Vocal 频段，抑制伴奏泛音区
            // 低频清理
            vocalFilters.add("highpass=f=60,lowpass=f=14000")
            // 增强人声 fundamental（250Hz 附近）
            vocalFilters.add("equalizer=f=250:width_type=h:width=1500:gain=3")
            // 增强人声共振峰（2.5kHz 附近）
            vocalFilters.add("equalizer=f=2500:width_type=h:width=2500:gain=2.5")
            // 轻度高频补偿（5kHz）
            vocalFilters.add("equalizer=f=5000:width_type=h:width=2000:gain=1")
            // 降噪
            vocalFilters.add("afftdn=nr=10")

            // 伴奏：差分 + 衰减人声辨识区间 + 低频增强
            accompFilters.add("pan=stereo|c0=c0-c1|c1=c1-c0")
            // 衰减人声基频区（300Hz 附近）
            accompFilters.add("equalizer=f=300:width_type=h:width=2500:gain=-3")
            // 衰减人声共振峰（3kHz 附近）
            accompFilters.add("equalizer=f=3000:width_type=h:width=3000:gain=-2")
            // 低频增强（150Hz 附近，伴奏低频支撑）
            accompFilters.add("equalizer=f=150:width_type=h:width=100:gain=2")
            // 降噪
            accompFilters.add("afftdn=nr=6")
        }
        else -> {
            // ===== 快速（Fast）：简单 Mid-Channel Extraction =====
            // MC 提取：center = 0.5*c0 + 0.5*c1（取 L 和 R 的平均，保留人声和环境声）
            // 伴奏提取：声道差分
            vocalFilters.add("pan=1c|c0=0.5*c0+0.5*c1,aformat=channel_layouts=$vocalLayout")
            // Every branch adds at least one filter to each list, so neither joined chain is ever
            // empty.
            accompFilters.add("pan=stereo|c0=c0-c1|c1=c1-c0")
        }
    }

    // Filters join with commas into one linear chain between the asplit label and the output
    // label.
    val vocalFilterChain = vocalFilters.joinToString(",")
    val accompFilterChain = accompFilters.joinToString(",")

    // 输出音频编码参数
    val vocalOutParams = AudioArgs.codecArgs(bitrateVal, sampleRateVal, channelsVal, outputExt)
    val accompOutParams = AudioArgs.codecArgs(bitrateVal, sampleRateVal, channelsVal, outputExt)

    // FFmpeg 命令：使用 filter_complex 同时输出人声和伴奏
    val commandParts = arrayListOf(
        "-y",
        "-threads", "0",
        "-i", "\"$inputPath\"",
        "-filter_complex", "\"[0:a]asplit=2[a1][a2];[a1]$vocalFilterChain[vocal];[a2]$accompFilterChain[accomp]\"",
        "-map", "\"[vocal]\"", vocalOutParams, "\"$vocalPath\"",
        "-map", "\"[accomp]\"", accompOutParams, "\"$accompanimentPath\""
    )

    val finalCommand = commandParts.joinToString(" ")

    // 异步执行 FFmpeg 命令，进度按原音频时长计算
    val progressUpdater = AudioMergeProgressUpdater(this, 5)
    // The callback receives both output paths.
    val completeCallback = ConversionCallback(this, vocalPath, accompanimentPath, inputFile, 0)
    val sessionCallback = CallbackAdapter(completeCallback, 21)
    val logCallback = LogCallbackAdapter(3)
    val statisticsCallback = FileLength(originalDurationMs, progressUpdater)
    val arguments = FFmpegKitConfig.parseArguments(finalCommand)
    val request = FFmpegSession(arguments, sessionCallback, logCallback, statisticsCallback, FFmpegKitConfig.globalLogRedirectionStrategy)
    FFmpegKitConfig.asyncExecutorService.submit(AsyncFFmpegExecuteTask(request))
}

/** The coroutine body that AudioMergeProgressActivity launches; the continuation argument is unused. */
class SeparateVocalJob(private val activity: AudioMergeProgressActivity, private val inputFile: File, private val inputPath: String, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.separateVocalJob(inputFile, inputPath)
}
