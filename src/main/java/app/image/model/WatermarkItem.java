/*
 * Holds one watermark layer's settings as public mutable fields with no logic. A new layer starts
 * as text at size 48, full opacity and scale 1, anchored at the picture's top-left corner because
 * normX and normY start at 0.
 */
package app.image.model;

import android.graphics.Bitmap;

/**
 * One watermark layer: a text or a picture, placed by normalised x/y (normX/normY, fractions of
 * the source picture) on the source image. textSize is in source pixels before scale, opacity a
 * percent (0..100), rotation in degrees; scale is the layer's pinch/slider factor and imageScale
 * the picture layer's own factor.
 */
public final class WatermarkItem {
    public boolean isText = true;
    public String text;
    public Bitmap bitmap;
    public boolean bold;
    public int textSize = 48;
    public int opacity = 100;
    public float angle;
    public float rotation;
    public int spacing;
    public float normX;
    public float normY;
    public float scale = 1.0f;
    public float imageScale = 1.0f;
}
