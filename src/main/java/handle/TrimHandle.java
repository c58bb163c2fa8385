/*
 * Tells which trim handle a touch grabbed; NONE means neither.
 */
package handle;

/**
 * The trim timeline's handle under the finger: none, the left (start) or the right (end) handle.
 */
public enum TrimHandle {
    NONE, LEFT, RIGHT
}
