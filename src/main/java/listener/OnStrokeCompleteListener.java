/*
 * Lets the mask view report each finished stroke or rectangle to its owner.
 */
package listener;

/**
 * Told by the mask view when the user lifts the finger after a stroke or a rectangle.
 */
public interface OnStrokeCompleteListener {
    void onStrokeComplete();
}
