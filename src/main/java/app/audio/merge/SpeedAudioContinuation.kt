/*
 * Changes the playback speed and/or pitch of one input file with an FFmpeg filter chain and writes
 * a timestamped file under a cache subfolder. Speed is clamped to 0.1–3.0 and pitch to ±12
 * semitones, then one of three branches is chosen. atempo alone handles a speed-only change.
 * asetrate relabels the sample rate to shift speed and pitch together. asetrate plus a
 * compensating atempo shifts the pitch while keeping the set speed. The chain, together with the
 * codec arguments, goes to FFmpegKit asynchronously, and SpeedAudioContinuation wraps the call for
 * the activity to launch.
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
import kotlin.math.pow

internal suspend fun AudioMergeProgressActivity.changeAudioSpeed(inputFile: File, inputPath: String) {
    val durationMs = withContext(Dispatchers.IO) { AudioMergeProgressActivity.getAudioDuration(this@changeAudioSpeed, inputPath) }
    val tempDir = File(cacheDir, "audio_speed_temp").apply { mkdirs() }
    val dateFormat = StringUtils.formatCurrentTime(AudioMergeProgressActivity.FILE_NAME_FORMAT)
    val extension = inputFile.extension.lowercase()
    val outputFormat = AudioMergeProgressActivity.resolveOutputFormat(this, extension)
    val outputFile = File(tempDir, "${FileUtils.getBaseName(inputFile.name)}_speed_${dateFormat}.$outputFormat")
    
    // Both bounds are applied before any ratio is derived, so every later product and quotient
    // starts from values in range.
    val speed = tempo.coerceIn(0.1f, 3.0f)
    val preservePitch = preservePitch
    val pitchConfig = pitchSemitones.coerceIn(-12, 12)
    val outputBitrate = bitrate
    val sampleRate = sampleRate
    val channels = channels
    
    // 音调换算: semitone = 12 * log2(pitch_ratio)
    // pitch_ratio = 2^(semitone/12)
    val pitchRatio = if (pitchConfig == 0) 1.0f else 2.0.pow(pitchConfig / 12.0).toFloat()
    
    val channelLayout = if (channels == 1) "mono" else "stereo"
    val filters = mutableListOf<String>()
    
    // 输入格式统一：确保采样率和声道数一致
    filters.add("aformat=sample_rates=$sampleRate:channel_layouts=${channelLayout},aresample=$sampleRate")
    
    when {
        // 模式A: 调速不变调 (pitch=0, preservePitch=true)
        // 使用 atempo 改变速度，不改变音调
        preservePitch && pitchConfig == 0 -> {
            // A speed within 0.001 of 1 adds no filter, so the chain holds only the
            // aformat/aresample stage.
            if (kotlin.math.abs(speed - 1.0f) > 0.001f) {
                // The returned filter strings are appended in order after the normalising stage.
                val atempoFilters = AudioArgs.atempoChain(speed)
                atempoFilters.forEach { filters.add(it) }
            }
        }
        
        // 模式B: 变速变调 (preservePitch=false)
        // 使用 asetrate 改变采样率达到同时改变速度和音调
        !preservePitch -> {
            // 步骤1: 用asetrate改变采样率来调整速度和音调
            // 步骤2: 用atempo补偿音调带来的速度变化
            val totalSpeedFactor = speed * pitchRatio
            val asetrateMultiplier = AudioArgs.factor(totalSpeedFactor)
            // This keeps the earlier aformat/aresample, so asetrate starts from the output rate.
            // The output rate still comes from aresample and -ar.
            // asetrate relabels the rate without resampling, so speed and pitch move together. For
            // example, speed 1.5 and pitch 0 give a factor of 1.5.
            filters.add("asetrate=${sampleRate}*$asetrateMultiplier")
            // Resampling back after asetrate returns the stream to the output rate, so the atempo
            // that follows and the encoder both see sampleRate.
            filters.add("aresample=$sampleRate")
            
            // 计算需要补偿的atempo
            val compensation = 1f / pitchRatio
            // The test uses pitchRatio, not speed, so a pure speed change at zero semitones adds
            // no atempo here.
            if (kotlin.math.abs(pitchRatio - 1.0f) > 0.001f) {
                val adjustedTempo = compensation.coerceIn(0.1f, 3.0f)
                AudioArgs.atempoChain(adjustedTempo).forEach { filters.add(it) }
            }
        }
        
        // 模式C: 变调并保持设定速度 (pitch!=0, preservePitch=true)
        else -> {
            // 先用asetrate改变音调
            val pitchAsetrate = AudioArgs.factor(pitchRatio)
            // Pitch is shifted first by relabelling the rate by the factor derived from
            // pitchRatio, which also changes the speed by that ratio.
            filters.add("asetrate=${sampleRate}*$pitchAsetrate")
            filters.add("aresample=$sampleRate")
            // 再用atempo把速度调整到设定值
            val adjustedTempo = (speed / pitchRatio).coerceIn(0.1f, 3.0f)
            if (kotlin.math.abs(adjustedTempo - 1.0f) > 0.001f) {
                AudioArgs.atempoChain(adjustedTempo).forEach { filters.add(it) }
            }
        }
    }
    
    // 根据输出格式构建正确的编码器参数
    val codecParams = when (outputFormat.lowercase()) {
        "mp3" -> "-c:a libmp3lame -b:a ${outputBitrate}k -ar $sampleRate -ac $channels"
        "aac", "m4a" -> "-c:a aac -b:a ${outputBitrate}k -ar $sampleRate -ac $channels"
        "wav" -> "-c:a pcm_s16le -ar $sampleRate -ac $channels"
        "flac" -> "-c:a flac -compression_level 8 -ar $sampleRate -ac $channels"
        else -> "-c:a libmp3lame -b:a ${outputBitrate}k -ar $sampleRate -ac $channels"
    }
    
    val ffmpegCommand = buildString {
        append("-y -threads 0 ")
        append("-i \"$inputPath\" ")
        append("-af \"${filters.joinToString(",")}\" ")
        append("$codecParams ")
        append("\"${outputFile.absolutePath}\"")
    }
    
    // Mode 3 is passed to both the completion callback and the progress updater, and the empty
    // lambda drops FFmpeg log lines.
    FFmpegKit.executeAsync(
        ffmpegCommand,
        CallbackAdapter(MergeProgressCallback(this@changeAudioSpeed, outputFile.absolutePath, inputFile, 3), 21),
        { _ -> },
        FileLength(durationMs, AudioMergeProgressUpdater(this@changeAudioSpeed, 3))
    )
}

/** The coroutine body that AudioMergeProgressActivity launches; the continuation argument is unused. */
class SpeedAudioContinuation(private val activity: AudioMergeProgressActivity, private val inputFile: File, private val inputPath: String, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Resumes once the FFmpeg job is queued, before the speed change finishes; the scope argument
     * is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.changeAudioSpeed(inputFile, inputPath)
}
