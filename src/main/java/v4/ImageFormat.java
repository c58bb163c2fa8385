/*
 * Lists the eight output formats that the image converter can be asked for.
 */
package v4;

/**
 * Output formats of the image converter. DocumentHelper.compressBitmap picks the encoder by this
 * order: JPEG, JPEG2 and HEIC encode as JPEG, PNG, BMP, GIF and TIFF as PNG, WEBP as WebP.
 */
public enum ImageFormat {
    JPEG, JPEG2, PNG, BMP, GIF, WEBP, HEIC, TIFF
}
