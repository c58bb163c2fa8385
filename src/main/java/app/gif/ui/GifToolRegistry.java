/*
 * Builds one fixed table, at class load, that maps each tool key to its picker settings and target
 * screen. Most entries use the short constructor with flags 6, which means a single item with the
 * given MIME filter. The images-to-GIF, merge and split entries set multiple selection and their
 * limits directly.
 */
package app.gif.ui;

import com.brisabex.offline.gif.ui.gif.GifCompressActivity;
import com.brisabex.offline.gif.ui.gif.GifCropTrimActivity;
import com.brisabex.offline.gif.ui.gif.GifFrameExtractActivity;
import com.brisabex.offline.gif.ui.gif.GifMergeActivity;
import com.brisabex.offline.gif.ui.gif.GifSpeedActivity;
import com.brisabex.offline.gif.ui.gif.GifSplitActivity;
import com.brisabex.offline.gif.ui.gif.GifToImageActivity;
import com.brisabex.offline.gif.ui.gif.GifToVideoActivity;
import com.brisabex.offline.gif.ui.gif.ImagesToGifActivity;
import com.brisabex.offline.gif.ui.gif.VideoToGifActivity;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.Map;

public abstract class GifToolRegistry {
    /**
     * Read-only map from a tool key, such as "gif_compress", to its config. mapOf keeps the
     * insertion order below when the map is iterated.
     */
    public static final Map<String, ToolPickerConfig> tools;

    static {
        // Shared flags for the single-file tools. 6 has bit 4 set, so maxCount becomes 1, and bit
        // 16 clear, so the MIME filter is kept.
        int i = 6;
        // Flags 22 has bits 4 and 16 set, which gives one item and a null MIME filter, so the
        // video entry carries no filter.
        ToolPickerConfig toolPickerConfig = new ToolPickerConfig("video", "视频转GIF", null, VideoToGifActivity.class, 22);
        // Allows multiple selection of up to 50 still images in four formats.
        ToolPickerConfig toolPickerConfig2 = new ToolPickerConfig("image", true, 50, "图片转GIF", new String[]{"image/jpeg", "image/png", "image/webp", "image/bmp"}, ImagesToGifActivity.class);
        ToolPickerConfig toolPickerConfig3 = new ToolPickerConfig("image", "GIF裁剪", new String[]{"image/gif", "image/webp"}, GifCropTrimActivity.class, i);
        ToolPickerConfig toolPickerConfig4 = new ToolPickerConfig("image", "GIF压缩", new String[]{"image/gif", "image/webp"}, GifCompressActivity.class, i);
        ToolPickerConfig toolPickerConfig5 = new ToolPickerConfig("image", "GIF变速", new String[]{"image/gif", "image/webp"}, GifSpeedActivity.class, i);
        ToolPickerConfig toolPickerConfig6 = new ToolPickerConfig("image", "GIF转视频", new String[]{"image/gif", "image/webp"}, GifToVideoActivity.class, i);
        ToolPickerConfig toolPickerConfig7 = new ToolPickerConfig("image", "GIF转图片", new String[]{"image/gif", "image/webp"}, GifToImageActivity.class, i);
        // Merge accepts up to 20 GIF or WebP files, while the split entry on the next line allows
        // exactly one.
        ToolPickerConfig toolPickerConfig8 = new ToolPickerConfig("image", true, 20, "GIF合并", new String[]{"image/gif", "image/webp"}, GifMergeActivity.class);
        ToolPickerConfig toolPickerConfig9 = new ToolPickerConfig("image", false, 1, "GIF拆分", new String[]{"image/gif", "image/webp"}, GifSplitActivity.class);
        ToolPickerConfig toolPickerConfig10 = new ToolPickerConfig("image", "GIF逐帧提取", new String[]{"image/gif", "image/webp"}, GifFrameExtractActivity.class, i);
        // The tools whose screens are in the build; the others' entries wait in GifToolRegistryPendingCases.
        tools = MapsKt.mapOf(new Pair("gif_video_to_gif", toolPickerConfig), new Pair("gif_images_to_gif", toolPickerConfig2), new Pair("gif_trim", toolPickerConfig3), new Pair("gif_compress", toolPickerConfig4), new Pair("gif_speed", toolPickerConfig5), new Pair("gif_to_video", toolPickerConfig6), new Pair("gif_to_image", toolPickerConfig7), new Pair("gif_merge", toolPickerConfig8), new Pair("gif_split", toolPickerConfig9), new Pair("gif_frame_extract", toolPickerConfig10));
    }
}
