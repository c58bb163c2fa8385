/*
 * Acts as a zero-argument Kotlin function bound to the remove-watermark activity, mirroring the
 * DPI launcher. With actionId 0, invoke creates a BannerAdHelper for the activity and returns it.
 * Any other id starts ImagePickerActivity for one image through the activity's pickImageLauncher
 * and returns Unit. That launcher field must be set before invoke is called, since launchPicker
 * uses it without a null check.
 */
package app.image.ui;

import android.content.Intent;

import com.brisabex.offline.image.ui.image.ImagePickerActivity;
import com.brisabex.offline.image.ui.image.ImageRemoveWatermarkActivity;

import androidx.activity.result.ActivityResultLauncher;
import app.ads.BannerAdHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ImageRemoveWatermarkPickerLauncher extends Lambda implements Function0 {
    public final int actionId;
    public final ImageRemoveWatermarkActivity activity;

    public ImageRemoveWatermarkPickerLauncher(ImageRemoveWatermarkActivity imageRemoveWatermarkActivity, int i) {
        // Arity 0 matches Function0.
        super(0);
        this.actionId = i;
        this.activity = imageRemoveWatermarkActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.actionId) {
            case 0:
                // Only id 0 returns an object other than Unit.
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
     * Every branch builds an identical Intent; max_count 1 asks the picker for exactly one image.
     */
    public final void launchPicker() {
        int i = this.actionId;
        ImageRemoveWatermarkActivity imageRemoveWatermarkActivity = this.activity;
        switch (i) {
            case 1:
                ActivityResultLauncher filePickerLauncher = imageRemoveWatermarkActivity.pickImageLauncher;
                Intent intent = new Intent(imageRemoveWatermarkActivity, ImagePickerActivity.class);
                intent.putExtra("max_count", 1);
                filePickerLauncher.launch(intent);
                return;
            default:
                ActivityResultLauncher filePickerLauncher2 = imageRemoveWatermarkActivity.pickImageLauncher;
                Intent intent2 = new Intent(imageRemoveWatermarkActivity, ImagePickerActivity.class);
                intent2.putExtra("max_count", 1);
                filePickerLauncher2.launch(intent2);
                return;
        }
    }
}
