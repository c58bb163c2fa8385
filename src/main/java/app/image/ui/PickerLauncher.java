/*
 * Provides zero-argument callbacks for ImageColorAdjustActivity whose behaviour is set by a kind
 * code fixed at construction. One kind builds a banner ad helper for the activity. The others
 * start ImagePickerActivity through the activity's pickImageLauncher.
 */
package app.image.ui;

import android.content.Intent;

import app.ads.BannerAdHelper;
import com.brisabex.offline.image.ui.image.ImageColorAdjustActivity;
import com.brisabex.offline.image.ui.image.ImagePickerActivity;

/**
 * Kind 0 builds a BannerAdHelper for the activity and returns it. Every other kind opens the image
 * picker and returns kotlin.Unit.INSTANCE.
 */
public final class PickerLauncher extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ImageColorAdjustActivity activity;

    @Override
    public final Object invoke() {
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                return new BannerAdHelper(this.activity);
            case 1:
                launchPicker();
                return result;
            default:
                launchPicker();
                return result;
        }
    }

    public PickerLauncher(ImageColorAdjustActivity imageColorAdjustActivity, int i) {
        // Declares arity 0 to the Kotlin Lambda base, matching Function0.
        super(0);
        this.kind = i;
        this.activity = imageColorAdjustActivity;
    }

    /**
     * Both branches build the same intent, so calling this directly on a kind 0 instance still
     * opens the picker.
     */
    public final void launchPicker() {
        switch (this.kind) {
            case 1: {
                androidx.activity.result.ActivityResultLauncher launcher = this.activity.pickImageLauncher;
                Intent intent = new Intent(this.activity, (Class<?>) ImagePickerActivity.class);
                // Asks the picker for a max_count of 1. The result comes back through the callback
                // attached to pickImageLauncher, not through this method.
                intent.putExtra("max_count", 1);
                launcher.launch(intent);
                return;
            }
            default: {
                androidx.activity.result.ActivityResultLauncher launcher = this.activity.pickImageLauncher;
                Intent intent = new Intent(this.activity, (Class<?>) ImagePickerActivity.class);
                intent.putExtra("max_count", 1);
                launcher.launch(intent);
                return;
            }
        }
    }
}
