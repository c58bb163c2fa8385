/*
 * Lets list rows read and change a path's selection without knowing which activity holds it.
 */
package app.videopicker;

/**
 * The video picker as its lists see it: whether a path is selected, and a row's tap toggling it.
 * VideoFilePickerActivity implements it.
 */
public interface VideoPickerListener {
    boolean isSelected(String path);

    void updateSelection(String path, boolean selected);
}
