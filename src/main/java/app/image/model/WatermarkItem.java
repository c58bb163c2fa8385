package app.image.model;

import android.graphics.Bitmap;

/**
 * One watermark layer: a text or a picture, placed by normalised x/y on the source image.
 */
public final class WatermarkItem {
    public boolean isText = true;
    public String text;
    public Bitmap bitmap;
    public boolean bold;
    public float fontSize = 48;
    public float textSize = 48;
    public float opacity = 100;
    public float alpha = 100;
    public float angle;
    public float rotation;
    public int spacing;
    public float x;
    public float y;
    public float normX;
    public float normY;
    public float scale = 1.0f;
    public float imageScale = 1.0f;
}
