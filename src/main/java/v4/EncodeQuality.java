/*
 * An immutable scale and quality pair, both final fields set only by the constructor.
 */
package v4;

/**
 * One quality tier for DocumentHelper.compressWithQuality: the scale applied to both sides before
 * encoding, and the JPEG quality.
 */
public final class EncodeQuality {
    public final float scale;
    public final int quality;

    public EncodeQuality(float scale, int quality) {
        this.scale = scale;
        this.quality = quality;
    }
}
