/*
 * A no-argument callback for the resize screen, selected by index. Index 0 creates a
 * BannerAdHelper for the activity and returns it. Every other index opens ImagePickerActivity
 * through the activity's pickImageLauncher and returns Unit. The picked image comes back through
 * that launcher's result callback on ImageResizeActivity, not through this object.
 */
package app.image.ui;

import android.content.Intent;

import app.ads.BannerAdHelper;
import com.brisabex.offline.image.ui.image.ImagePickerActivity;
import com.brisabex.offline.image.ui.image.ImageResizeActivity;

public final class ResizePickerAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int index;

    public final ImageResizeActivity activity;

    public ResizePickerAction(ImageResizeActivity activity, int index) {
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

            default:
                launchImagePicker();
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Index 1 and every other index build the same intent with max_count 1, so which of them is
     * passed makes no difference here.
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

            default: {
                androidx.activity.result.ActivityResultLauncher launcher = activity.pickImageLauncher;
                Intent intent = new Intent(activity, ImagePickerActivity.class);
                intent.putExtra("max_count", 1);
                launcher.launch(intent);
                return;
            }
        }
    }
}
