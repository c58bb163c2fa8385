/*
 * An immutable encoding result; size is stored as passed in, not computed from the length of data.
 */
package v4;

/**
 * An encoded picture: its byte length, the quality it was encoded at, and the bytes.
 */
public final class EncodedImage {
    public final long size;
    public final int quality;
    public final byte[] data;

    public EncodedImage(long size, int quality, byte[] data) {
        this.size = size;
        this.quality = quality;
        this.data = data;
    }
}
