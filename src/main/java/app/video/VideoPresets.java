package app.video;

import pairs.FormatColor;

import arrays.ArrayUtils;

import java.util.List;

import collections.CollectionUtils;

/**
 * Holds preset option lists for video conversion and playback.
 */
public abstract class VideoPresets {
    public static final List<Float> SPEED_FACTORS;

    static {
        CollectionUtils.asList(new String[]{"mp4", "mkv", "avi", "mov", "flv", "webm", "wmv"});
        CollectionUtils.asList(new String[]{"mp4", "mov", "mkv", "webm", "avi"});
        // Playback speed multipliers in ascending order; 1.0 leaves the speed unchanged.
        SPEED_FACTORS = CollectionUtils.asList(Float.valueOf(0.5f), Float.valueOf(0.75f), Float.valueOf(1.0f), Float.valueOf(1.25f), Float.valueOf(1.5f), Float.valueOf(2.0f));
        CollectionUtils.asList(90, 180, 270);
        // In each scale value the width is fixed, and -2 lets FFmpeg choose an even height that
        // keeps the aspect ratio.
        ArrayUtils.listOf(new FormatColor("原始", ""), new FormatColor("1080P", "1920:-2"), new FormatColor("720P", "1280:-2"), new FormatColor("480P", "854:-2"), new FormatColor("360P", "640:-2"));
        ArrayUtils.listOf(new FormatColor("原始", 0), new FormatColor("30", 30), new FormatColor("24", 24), new FormatColor("15", 15));
        ArrayUtils.listOf(new FormatColor("MPEG4", "mpeg4"), new FormatColor("VP9", "libvpx-vp9"));
        ArrayUtils.listOf(new FormatColor("320k (高)", "320k"), new FormatColor("192k (标准)", "192k"), new FormatColor("128k (省空间)", "128k"), new FormatColor("96k (低)", "96k"));
    }
}
