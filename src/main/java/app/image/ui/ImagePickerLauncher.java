/*
 * Wraps one of two actions for the crop screen as a Kotlin no-argument function, chosen by id.
 * With id 0, invoke builds a BannerAdHelper for the activity and returns it. With any other id it
 * opens ImagePickerActivity through the activity's pickImageLauncher with max_count 1, and returns
 * Unit.
 */
package app.image.ui;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.brisabex.offline.image.ui.image.ImageCropActivity;
import com.brisabex.offline.image.ui.image.ImagePickerActivity;

import app.ads.BannerAdHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ImagePickerLauncher extends Lambda implements Function0 {
    /**
     * 0 selects the banner helper, and any other value selects the picker.
     */
    public final int id;
    public final ImageCropActivity activity;

    public ImagePickerLauncher(ImageCropActivity imageCropActivity, int i) {
        super(0);
        this.id = i;
        this.activity = imageCropActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.id) {
            case 0:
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
     * Both branches build the same intent, so calling this directly opens the picker for any id, 0
     * included. The picked result arrives through whatever callback was registered with
     * pickImageLauncher.
     */
    public final void launchPicker() {
        int i = this.id;
        ImageCropActivity imageCropActivity = this.activity;
        switch (i) {
            case 1:
                ActivityResultLauncher filePickerLauncher = imageCropActivity.pickImageLauncher;
                Intent intent = new Intent(imageCropActivity, ImagePickerActivity.class);
                intent.putExtra("max_count", 1);
                filePickerLauncher.launch(intent);
                return;
            default:
                ActivityResultLauncher filePickerLauncher2 = imageCropActivity.pickImageLauncher;
                Intent intent2 = new Intent(imageCropActivity, ImagePickerActivity.class);
                intent2.putExtra("max_count", 1);
                filePickerLauncher2.launch(intent2);
                return;
        }
    }
}
