/*
 * Holds shared static choice lists for the GIF screens. Every size keeps a 4:3 shape, because
 * 320/240, 480/360, 720/540 and 1080/810 all equal 4/3. Arrays.asList gives fixed-size lists, so
 * adding or removing an item throws UnsupportedOperationException.
 */
package options;

import java.util.Arrays;
import java.util.List;

/**
 * The GIF screens' fixed choice lists.
 */
public final class BatchItemResult {
    /**
     * The constructor is private, so the class is never instantiated.
     */
    private BatchItemResult() {}

    /** Output sizes of the video-to-GIF screen, narrowest first; the second is the default. */
    public static final List<GifFrameOption> resolutions = Arrays.asList(
            new GifFrameOption(320, 240, "320P"), new GifFrameOption(480, 360, "480P"),
            new GifFrameOption(720, 540, "720P"), new GifFrameOption(1080, 810, "1080P"));

    /** Frame rates offered as chips; the screen starts at 15. */
    public static final List<Integer> fpsOptions = Arrays.asList(10, 15, 20, 25);

    /** Loop counts offered as chips: forever, once, three and five times. */
    public static final List<LoopOption> loopOptions = Arrays.asList(
            new LoopOption(0, "无限循环"), new LoopOption(1, "1次"), new LoopOption(3, "3次"), new LoopOption(5, "5次"));
}
