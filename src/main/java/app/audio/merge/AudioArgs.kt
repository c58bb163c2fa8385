/*
 * Builds pieces of FFmpeg command lines for audio jobs: tempo filter chains, time stamps, number
 * formatting and encoder options. Each helper depends only on its arguments. factor and time
 * format with Locale.US, so a locale that uses a comma as its decimal sign cannot change the
 * command text.
 */
package app.audio.merge

import java.util.Locale

/**
 * Pieces of the FFmpeg commands that the speed, trim and vocal jobs build.
 */
internal object AudioArgs {
    /** atempo takes 0.5 to 2.0 per filter, so other speeds are chained: 3.0 gives 2.0 then 1.5. */
    fun atempoChain(speed: Float): List<String> {
        val filters = mutableListOf<String>()
        var rest = speed.toDouble()
        // Only one of the two loops can run for a given speed, and each divides out a full step.
        // For example, 0.3 gives atempo=0.5, and the remaining 0.6 becomes atempo=0.600000.
        while (rest > 2.0) { filters.add("atempo=2.0"); rest /= 2.0 }
        while (rest < 0.5) { filters.add("atempo=0.5"); rest /= 0.5 }
        filters.add("atempo=" + factor(rest.toFloat()))
        return filters
    }

    /** A multiplier with a dot as the decimal sign, whatever the locale. */
    fun factor(value: Float): String = String.format(Locale.US, "%.6f", value)

    /** FFmpeg's time form: 83500 ms gives 00:01:23.500. */
    fun time(ms: Long): String =
        String.format(Locale.US, "%02d:%02d:%02d.%03d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000)

    /** Encoder options for one output; wav and flac ignore the bitrate, unknown formats become mp3. */
    fun codecArgs(bitrate: Int, sampleRate: Int, channels: Int, ext: String): String = when (ext) {
        "aac", "m4a" -> "-c:a aac -b:a ${bitrate}k -ar $sampleRate -ac $channels"
        "wav" -> "-c:a pcm_s16le -ar $sampleRate -ac $channels"
        "flac" -> "-c:a flac -ar $sampleRate -ac $channels"
        else -> "-c:a libmp3lame -b:a ${bitrate}k -ar $sampleRate -ac $channels"
    }
}
