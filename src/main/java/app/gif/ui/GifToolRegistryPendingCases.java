package app.gif.ui;


// Left out of the build (build/left-out.txt): GifToolRegistry's entries for the GIF screens not in
// the build yet (frame extract) and the full map.
// Moved here verbatim; move each back when its screen lands.
final class GifToolRegistryPendingCases {
    static {
        int i = 6;
        tools = MapsKt.mapOf(new Pair("gif_video_to_gif", toolPickerConfig), new Pair("gif_images_to_gif", toolPickerConfig2), new Pair("gif_trim", toolPickerConfig3), new Pair("gif_compress", toolPickerConfig4), new Pair("gif_speed", toolPickerConfig5), new Pair("gif_to_video", toolPickerConfig6), new Pair("gif_to_image", toolPickerConfig7), new Pair("gif_merge", toolPickerConfig8), new Pair("gif_split", toolPickerConfig9), new Pair("gif_frame_extract", toolPickerConfig10));
    }
}
