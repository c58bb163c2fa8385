/*
 * Zero-argument callback for the stitch screen. Mode 0 returns a new BannerAdHelper for the
 * activity. Any other mode opens ImagePickerActivity through the activity's imagePickerLauncher,
 * so the result is delivered to the callback that launcher was registered with.
 */
package app.image.ui;

import android.content.Intent;

import app.ads.BannerAdHelper;
import com.brisabex.offline.image.ui.image.ImagePickerActivity;
import com.brisabex.offline.image.ui.image.ImageStitchActivity;

public final class StitchPickerAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ImageStitchActivity activity;
    public final int mode;

    public StitchPickerAction(ImageStitchActivity imageStitchActivity, int i) {
        super(0);
        this.mode = i;
        this.activity = imageStitchActivity;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.mode) {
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
     * Both branches build and launch the same intent, passing max_count 20, so mode 1 and every
     * other mode behave alike.
     */
    public final void launchPicker() {
        ImageStitchActivity imageStitchActivity;
        switch (this.mode) {
            case 1:
                androidx.activity.result.ActivityResultLauncher filePickerLauncher = this.activity.imagePickerLauncher;
                Intent intent = new Intent(this.activity, ImagePickerActivity.class);
                intent.putExtra("max_count", 20);
                filePickerLauncher.launch(intent);
                return;
            default:
                imageStitchActivity = this.activity;
                androidx.activity.result.ActivityResultLauncher filePickerLauncher2 = imageStitchActivity.imagePickerLauncher;
                Intent intent2 = new Intent(this.activity, ImagePickerActivity.class);
                intent2.putExtra("max_count", 20);
                filePickerLauncher2.launch(intent2);
                return;
        }
    }
}
