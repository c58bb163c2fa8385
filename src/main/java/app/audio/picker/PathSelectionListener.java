/*
 * A single callback that gives the listener the path and its new selection state.
 */
package app.audio.picker;

/**
 * Host of the picker fragments: told when the user selects or deselects a file path.
 */
public interface PathSelectionListener {
    void onPathSelected(String path, boolean isSelected);
}
