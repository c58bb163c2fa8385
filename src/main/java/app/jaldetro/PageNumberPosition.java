/*
 * Six page number positions, three along the top edge and three along the bottom.
 */
package app.jaldetro;

/**
 * Where on the page the page number is drawn.
 */
public enum PageNumberPosition {
    TOP_LEFT, TOP_CENTER, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT
}
