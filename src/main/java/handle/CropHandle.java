/*
 * Tells which part of the crop frame a touch landed on; NONE means the touch missed it.
 */
package handle;

/**
 * The part of the crop frame under the finger: an edge, a corner, the whole frame (MOVE) or none.
 */
public enum CropHandle {
    NONE, MOVE, LEFT, TOP, RIGHT, BOTTOM, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
}
