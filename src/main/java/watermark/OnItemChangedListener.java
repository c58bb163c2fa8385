package watermark;

/**
 * Set on the watermark overlay; the overlay and its scale listener reach the screen through it.
 */
public interface OnItemChangedListener {
}
