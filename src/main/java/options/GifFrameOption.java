/*
 * An immutable value set once in the constructor. Width and height are not range-checked, so zero
 * or negative values are stored as given.
 */
package options;

/**
 * One output size of the video-to-GIF screen: the GIF's width and height in pixels and its chip
 * label. The screen offers a size only when both sides fit inside the video.
 */
public final class GifFrameOption {
    public final int width;
    public final int height;
    public final String label;

    public GifFrameOption(int width, int height, String label) {
        this.width = width;
        this.height = height;
        this.label = label;
    }
}
