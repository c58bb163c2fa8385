/*
 * An immutable pair fixed at construction. count is stored unchecked, so only callers keep it
 * non-negative.
 */
package options;

/**
 * One loop choice of the GIF screens: the GIF's loop count (0 = forever) and its chip label.
 */
public final class LoopOption {
    public final int count;
    public final String label;

    public LoopOption(int count, String label) {
        this.count = count;
        this.label = label;
    }
}
