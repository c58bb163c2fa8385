/*
 * Wraps a picture stream and reads its EXIF orientation when asked, leaving the stream open for
 * its owner to close.
 */
package exif;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the EXIF orientation tag of a picture stream.
 */
public final class ExifOrientationReader {
    private final InputStream inputStream;

    public ExifOrientationReader(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    /** The orientation value (1 to 8), or 1 (normal) when the picture carries none. */
    public int readOrientation() throws IOException {
        // Builds a fresh ExifInterface on each call, reading from wherever the stream currently
        // stands; read or format errors come back as IOException.
        return new ExifInterface(inputStream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    }
}
