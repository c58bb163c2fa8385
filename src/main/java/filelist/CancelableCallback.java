/*
 * Lets a selection owner hear the count under either method name.
 */
package filelist;

/**
 * Receives the number of selected entries after each change of an adapter's selection. The
 * implementers name the method either way; each overrides one of the two.
 */
public interface CancelableCallback {
    /**
     * Each default forwards to the other, so the one method an implementer overrides catches calls
     * made through both names.
     */
    default void onSelectionCountChanged(int count) {
        refreshFileList(count);
    }

    default void refreshFileList(int count) {
        onSelectionCountChanged(count);
    }
}
