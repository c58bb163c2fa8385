/*
 * A no-argument callback for the watermark screen, chosen by index. Index 0 creates and returns a
 * BannerAdHelper, and every other index opens ImagePickerActivity and returns Unit. The launcher
 * differs: indices 1 and 2 use the activity's pickImageLauncher, while 3 and any higher or
 * negative index use pickFileLauncher. The picked result therefore reaches a different callback on
 * ImageWatermarkActivity.
 */
package app.image.ui;

import android.content.Intent;

import app.ads.BannerAdHelper;
import com.brisabex.offline.image.ui.image.ImagePickerActivity;
import com.brisabex.offline.image.ui.image.ImageWatermarkActivity;

public final class WatermarkPickerAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int index;

    public final ImageWatermarkActivity activity;

    public WatermarkPickerAction(ImageWatermarkActivity activity, int index) {
        super(0);
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {

        switch (index) {
            case 0:
                return new BannerAdHelper(activity);
            case 1:
                launchImagePicker();
                return kotlin.Unit.INSTANCE;
            case 2:
                launchImagePicker();
                return kotlin.Unit.INSTANCE;
            case 3:
                launchImagePicker();
                return kotlin.Unit.INSTANCE;
            default:
                launchImagePicker();
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Only the launcher field differs between the branches; all four build the same intent with
     * max_count 1.
     */
    public final void launchImagePicker() {
        switch (index) {
            case 1: {
                androidx.activity.result.ActivityResultLauncher launcher = activity.pickImageLauncher;
                Intent intent = new Intent(activity, ImagePickerActivity.class);
                intent.putExtra("max_count", 1);
                launcher.launch(intent);
                return;
            }

            case 2: {
                androidx.activity.result.ActivityResultLauncher launcher = activity.pickImageLauncher;
                Intent intent = new Intent(activity, ImagePickerActivity.class);
                intent.putExtra("max_count", 1);
                launcher.launch(intent);
                return;
            }

            case 3: {
                // From index 3 on, the result goes to pickFileLauncher's callback instead of
                // pickImageLauncher's.
                androidx.activity.result.ActivityResultLauncher launcher = activity.pickFileLauncher;
                Intent intent = new Intent(activity, ImagePickerActivity.class);
                intent.putExtra("max_count", 1);
                launcher.launch(intent);
                return;
            }

            default: {
                androidx.activity.result.ActivityResultLauncher launcher = activity.pickFileLauncher;
                Intent intent = new Intent(activity, ImagePickerActivity.class);
                intent.putExtra("max_count", 1);
                launcher.launch(intent);
                return;
            }
        }
    }
}
