/*
 * Implements OnItemChangedListener for the watermark screen and keeps a reference to the activity
 * it was created for.
 */
package app.image.ui;

import com.brisabex.offline.image.ui.image.ImageWatermarkActivity;

import watermark.OnItemChangedListener;

public final class ImageWatermarkCallback implements OnItemChangedListener {
    public final ImageWatermarkActivity activity;

    public ImageWatermarkCallback( ImageWatermarkActivity activity) {
        this.activity = activity;
    }
}
