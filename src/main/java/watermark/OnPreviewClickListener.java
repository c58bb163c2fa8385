package watermark;

/**
 * Accepted by the watermark overlay's setter, which keeps no reference to it.
 */
public interface OnPreviewClickListener {
}
