/*
 * Acts as a zero-argument Kotlin function bound to the DPI activity, with actionId choosing what
 * invoke does. Id 0 builds and returns a BannerAdHelper for the activity. Every other id opens
 * ImagePickerActivity for one image and returns Unit. The launch goes through the activity's
 * pickImageLauncher, so that field has to be set before invoke runs, and the picked result arrives
 * at whatever callback the activity registered with it.
 */
package app.image.ui;

import android.content.Intent;

import com.brisabex.offline.image.ui.image.ImageDpiActivity;
import com.brisabex.offline.image.ui.image.ImagePickerActivity;

import androidx.activity.result.ActivityResultLauncher;
import app.ads.BannerAdHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ImageDpiPickerLauncher extends Lambda implements Function0 {
    public final int actionId;
    public final ImageDpiActivity activity;

    public ImageDpiPickerLauncher(ImageDpiActivity imageDpiActivity, int i) {
        // Arity 0 matches Function0.
        super(0);
        this.actionId = i;
        this.activity = imageDpiActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.actionId) {
            case 0:
                // This is the only id whose return value is not Unit.
                return new BannerAdHelper(this.activity);
            case 1:
                launchPicker();
                return unit;
            default:
                launchPicker();
                return unit;
        }
    }

    /**
     * Both branches build the same Intent; max_count 1 limits the picker to a single image.
     */
    public final void launchPicker() {
        int i = this.actionId;
        ImageDpiActivity imageDpiActivity = this.activity;
        switch (i) {
            case 1:
                ActivityResultLauncher filePickerLauncher = imageDpiActivity.pickImageLauncher;
                Intent intent = new Intent(imageDpiActivity, ImagePickerActivity.class);
                intent.putExtra("max_count", 1);
                filePickerLauncher.launch(intent);
                return;
            default:
                ActivityResultLauncher filePickerLauncher2 = imageDpiActivity.pickImageLauncher;
                Intent intent2 = new Intent(imageDpiActivity, ImagePickerActivity.class);
                intent2.putExtra("max_count", 1);
                filePickerLauncher2.launch(intent2);
                return;
        }
    }
}
