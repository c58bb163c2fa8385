/*
 * One value for each part of the crop rectangle that a drag can move or resize.
 */
package crop;

/** The part of the crop rectangle that a touch grabbed: none, the whole box, an edge or a corner. */
public enum CropHandle {
    NONE,
    MOVE,
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
