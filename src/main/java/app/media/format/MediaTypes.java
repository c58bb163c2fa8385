/*
 * Holds fixed lists of file extensions for video, audio and image files, plus aspect ratio
 * choices, all built once when the class loads and exposed as static fields.
 */
package app.media.format;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Declared abstract and holding only static members, so it acts as a namespace and cannot be
 * instantiated directly.
 */
public abstract class MediaTypes {
    /**
     * Entries are lowercase without a leading dot, e.g. mp4 rather than .MP4, so contains only
     * matches names normalized the same way.
     */
    public static final List videoExtensions = CollectionsKt.listOf(new String[]{"mp4", "avi", "mkv", "mov", "wmv", "flv", "webm", "3gp", "m4v", "ts"});
    public static final List audioExtensions;
    public static final List imageExtensions;
    public static final List aspectRatioOptions;

    static {
        CollectionsKt.listOf(new String[]{"mp4", "avi", "mkv", "mov", "webm"});
        audioExtensions = CollectionsKt.listOf(new String[]{"mp3", "aac", "wav", "flac", "ogg", "m4a", "wma", "amr"});
        imageExtensions = CollectionsKt.listOf(new String[]{"jpg", "jpeg", "png", "bmp", "webp", "gif", "tiff", "heic", "heif"});
        CollectionsKt.listOf(new String[]{"jpg", "png", "bmp", "webp"});
        CollectionsKt.listOf("gif");
        CollectionsKt.listOf(new String[]{"pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt"});
        CollectionsKt.listOf(new Float[]{Float.valueOf(0.25f),
                Float.valueOf(0.5f),
                Float.valueOf(0.75f),
                Float.valueOf(1.0f),
                Float.valueOf(1.25f),
                Float.valueOf(1.5f),
                Float.valueOf(2.0f),
                Float.valueOf(3.0f),
                Float.valueOf(4.0f)});
        CollectionsKt.listOf(new Integer[]{0, 90, 180, 270});
        // Ratios are written as width:height strings, e.g. 16:9 for landscape and 9:16 for
        // portrait; the first entry is a text label rather than a ratio.
        aspectRatioOptions = CollectionsKt.listOf(new String[]{"自由", "1:1", "4:3", "3:4", "16:9", "9:16"});
    }
}
