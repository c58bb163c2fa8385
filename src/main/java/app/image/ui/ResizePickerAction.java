package app.image.ui;

import android.content.Intent;

import app.ads.BannerAdHelper;
import com.brisabex.offline.image.ui.image.ImagePickerActivity;
import com.brisabex.offline.image.ui.image.ImageResizeActivity;

public final class ResizePickerAction extends sa.g_2 implements ra.a_2 {
    public final int index;

    public final ImageResizeActivity activity;

    public ResizePickerAction(ImageResizeActivity activity, int index) {
        super(0);
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object a() {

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

    public final void launchImagePicker() {
        // Both branches are identical: a single-image pick through pickImageLauncher.
        switch (index) {

            case 1: {
                c.e_2 launcher = activity.pickImageLauncher;
                Intent intent = new Intent(activity, ImagePickerActivity.class);
                intent.putExtra("max_count", 1);
                launcher.e1(intent);
                return;
            }

            default: {
                c.e_2 launcher = activity.pickImageLauncher;
                Intent intent = new Intent(activity, ImagePickerActivity.class);
                intent.putExtra("max_count", 1);
                launcher.e1(intent);
                return;
            }
        }
    }
}
