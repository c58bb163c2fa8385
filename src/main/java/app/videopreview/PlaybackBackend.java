/*
 * With only two values, comparing against NONE alone tells whether a player is set up.
 */
package app.videopreview;

/** What the preview controller plays through: nothing yet, or a MediaPlayer on the TextureView. */
public enum PlaybackBackend {
    NONE,
    TEXTURE_VIEW
}
