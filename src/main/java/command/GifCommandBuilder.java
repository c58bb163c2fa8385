/*
 * Turns GIF re-encoding settings into one ffmpeg argument string that builds a palette from the
 * input and then applies it.
 */
package command;

import java.util.Locale;

/**
 * Builds the ffmpeg arguments that the GIF progress screen runs.
 */
public final class GifCommandBuilder {

    /** A time in milliseconds as ffmpeg's seconds value, such as 1500 -> "1.500". */
    public static String formatTimestamp(long ms) {
        // Locale.US keeps the decimal separator a dot on every device; for example 250 gives
        // "0.250".
        return String.format(Locale.US, "%.3f", ms / 1000.0);
    }

    /**
     * Re-encodes a GIF: scaled to scalePercent of its width (100 keeps it), resampled to targetFps
     * (0 keeps the frame rate), with a palette of maxColors and loopCount as -loop (0 keeps it).
     */
    public static String buildGifCommand(int scalePercent, int targetFps, int maxColors, int loopCount,
                                         String inputPath, String outputPath) {
        StringBuilder filters = new StringBuilder();
        // 0 and any value of 100 or more add no scale; 50 gives
        // "scale=iw*50/100:-1:flags=lanczos,", where -1 keeps the aspect ratio.
        if (scalePercent > 0 && scalePercent < 100) {
            filters.append("scale=iw*").append(scalePercent).append("/100:-1:flags=lanczos,");
        }
        if (targetFps > 0) {
            filters.append("fps=").append(targetFps).append(',');
        }
        // 64 colors or fewer use bayer_scale=3, 65 to 128 use bayer_scale=2, and more than 128 use
        // sierra2_4a.
        String dither = maxColors <= 64 ? "bayer:bayer_scale=3" : maxColors <= 128 ? "bayer:bayer_scale=2" : "sierra2_4a";
        String loopArg = loopCount != 0 ? " -loop " + loopCount : "";
        // Each optional filter ends in a comma, so the chain leads straight into split, which
        // sends one copy to palettegen and the other, with the palette, to paletteuse.
        return "-y -threads 0 -i \"" + inputPath + "\" -filter_complex \"" + filters
                + "split[s0][s1];[s0]palettegen=max_colors=" + maxColors + ":stats_mode=diff[p];[s1][p]paletteuse=dither="
                + dither + "\"" + loopArg + " \"" + outputPath + "\"";
    }
}
