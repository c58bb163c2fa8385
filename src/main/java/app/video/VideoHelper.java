/*
 * Builds ffmpeg argument strings for VideoProcessingActivity: time stamps, codec choices by output
 * container, encoder options, and complete rotate and flip commands. rotateVideo and flipVideo end
 * with metadataArgs, so their outputs keep the input's global metadata. When they filter, they
 * re-encode video as mpeg4 at quality 3 in yuv420p and copy the audio. Paths go inside double
 * quotes, while concat list entries use single quotes with escaping.
 */
package app.video;

import android.util.Log;

import java.util.Locale;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * ffmpeg argument pieces that VideoProcessingActivity joins into its commands. Paths are quoted
 * by the caller's rules: inside double quotes.
 */
public final class VideoHelper {
    /** One line of an ffmpeg concat list: file 'path', with a quote in the path escaped. */
    public static final Function1<Object, CharSequence> CONCAT_ENTRY = path -> "file '" + String.valueOf(path).replace("'", "'\\''") + "'";

    private VideoHelper() {
    }

    /** Keeps the input's global metadata in the output. */
    public static String metadataArgs(String outputPath) {
        // 0 names the first input, which is the only one these commands pass.
        return "-map_metadata 0";
    }

    /** Milliseconds as ffmpeg's HH:MM:SS.mmm; 65500 gives 00:01:05.500. */
    public static String formatTime(long ms) {
        // Negative durations clamp to zero, so -5 formats as 00:00:00.000.
        long safe = ms < 0 ? 0 : ms;
        // Hours are not wrapped at 24, so 90000000 ms gives 25:00:00.000.
        return String.format(Locale.US, "%02d:%02d:%02d.%03d", safe / 3600000, (safe / 60000) % 60, (safe / 1000) % 60, safe % 1000);
    }

    /**
     * The codecs that the output's container takes: webm only holds VP8/VP9 with Vorbis/Opus, so
     * other choices fall back to VP9 and Vorbis there. Other containers keep the given codecs.
     */
    public static Pair<String, String> resolveCodecs(String outputPath, String videoCodec, String audioCodec) {
        int dot = outputPath.lastIndexOf('.');
        // With no dot the extension is empty and the codecs are kept. Lower-casing makes OUT.WEBM
        // count as webm.
        String ext = dot < 0 ? "" : outputPath.substring(dot + 1).toLowerCase(Locale.ROOT);
        if (ext.equals("webm")) {
            // Any libvpx encoder is kept. libx264 with aac, for example, becomes libvpx-vp9 with
            // libvorbis.
            String video = videoCodec.startsWith("libvpx") ? videoCodec : "libvpx-vp9";
            String audio = (audioCodec.equals("libvorbis") || audioCodec.equals("libopus")) ? audioCodec : "libvorbis";
            return new Pair<>(video, audio);
        }
        return new Pair<>(videoCodec, audioCodec);
    }

    /** The encoder options for a video and an audio codec; mpeg4 gets a quality scale. */
    public static String buildCodecArgs(String videoCodec, String audioCodec) {
        // Only mpeg4 gets a quality scale and pixel format. ("libx264", "aac") gives -c:v libx264
        // -c:a aac.
        String video = videoCodec.equals("mpeg4") ? "-c:v mpeg4 -q:v 3 -pix_fmt yuv420p" : "-c:v " + videoCodec;
        return video + " -c:a " + audioCodec;
    }

    /**
     * Turns the picture clockwise by 90, 180 or 270 degrees; 0 or any other angle copies the
     * streams unchanged. The audio is copied.
     */
    public static String rotateVideo(String inputPath, int degrees, String outputPath) {
        String filter;
        switch (degrees) {
            case 90:
                filter = "transpose=1";
                break;
            case 180:
                // Two clockwise quarter turns make half a turn.
                filter = "transpose=1,transpose=1";
                break;
            case 270:
                // transpose=2 is a counter-clockwise quarter turn, which equals 270 degrees
                // clockwise.
                filter = "transpose=2";
                break;
            default:
                filter = null;
                break;
        }
        Log.d("VideoHelper", "rotate: degrees=" + degrees);
        // With no filter, -c copy avoids re-encoding. An angle such as -90 or 360 takes this path.
        String codec = filter == null ? "-c copy" : "-vf \"" + filter + "\" -c:v mpeg4 -q:v 3 -pix_fmt yuv420p -c:a copy";
        // -y overwrites an existing output, and -threads 0 lets ffmpeg pick the thread count. For
        // example, ("in.mp4", 90, "out.mp4") yields -y -threads 0 -i "in.mp4" -vf "transpose=1"
        // -c:v mpeg4 -q:v 3 -pix_fmt yuv420p -c:a copy -map_metadata 0 "out.mp4".
        return "-y -threads 0 -i \"" + inputPath + "\" " + codec + " " + metadataArgs(outputPath) + " \"" + outputPath + '"';
    }

    /** Mirrors the picture left to right (horizontal) or top to bottom. The audio is copied. */
    public static String flipVideo(String inputPath, String outputPath, boolean horizontal) {
        // A filter needs decoded frames, so the video is re-encoded while the audio stream is
        // copied as it is.
        return "-y -threads 0 -i \"" + inputPath + "\" -vf \"" + (horizontal ? "hflip" : "vflip")
                + "\" -c:v mpeg4 -q:v 3 -pix_fmt yuv420p -c:a copy " + metadataArgs(outputPath) + " \"" + outputPath + '"';
    }
}
