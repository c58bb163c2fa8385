/*
 * Defines fixed option values for video processing. SPEED_FACTORS is built once when the class
 * loads and is the only list kept in a field.
 */
package app.video;

import kotlin.Pair;


import java.util.List;


public abstract class VideoPresets {
    public static final List<Float> SPEED_FACTORS;

    static {
        kotlin.collections.CollectionsKt.listOf(new String[]{"mp4", "mkv", "avi", "mov", "flv", "webm", "wmv"});
        kotlin.collections.CollectionsKt.listOf(new String[]{"mp4", "mov", "mkv", "webm", "avi"});
        // Six ascending factors from 0.5 to 2.0, with 1.0 in the middle, so callers can index or
        // iterate them in order.
        SPEED_FACTORS = kotlin.collections.CollectionsKt.listOf(Float.valueOf(0.5f), Float.valueOf(0.75f), Float.valueOf(1.0f), Float.valueOf(1.25f), Float.valueOf(1.5f), Float.valueOf(2.0f));
        kotlin.collections.CollectionsKt.listOf(90, 180, 270);
        kotlin.collections.CollectionsKt.listOf(new Pair("原始", ""), new Pair("1080P", "1920:-2"), new Pair("720P", "1280:-2"), new Pair("480P", "854:-2"), new Pair("360P", "640:-2"));
        kotlin.collections.CollectionsKt.listOf(new Pair("原始", 0), new Pair("30", 30), new Pair("24", 24), new Pair("15", 15));
        kotlin.collections.CollectionsKt.listOf(new Pair("MPEG4", "mpeg4"), new Pair("VP9", "libvpx-vp9"));
        kotlin.collections.CollectionsKt.listOf(new Pair("320k (高)", "320k"), new Pair("192k (标准)", "192k"), new Pair("128k (省空间)", "128k"), new Pair("96k (低)", "96k"));
    }
}
