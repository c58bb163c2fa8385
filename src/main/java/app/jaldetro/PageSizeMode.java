/*
 * Three page sizing choices for images-to-PDF; the enum holds only the names, with no sizes.
 */
package app.jaldetro;

/**
 * How images-to-PDF sizes each page: the page takes the picture's own size (FIT_IMAGE), an A4 page
 * with the picture fitted inside it (A4), or an A4 page that the picture fills (FULL_PAGE).
 */
public enum PageSizeMode {
    FIT_IMAGE, A4, FULL_PAGE
}
