package app.image.ui;

import android.content.Intent;

import app.ads.BannerAdHelper;
import c.e_2;
import com.brisabex.offline.image.ui.image.ImageFormatConvertActivity;
import com.brisabex.offline.image.ui.image.ImagePickerActivity;
import kotlin.Unit;
import ra.a_2;
import sa.g_2;

/**
 * Zero-argument callback. Variant 0 returns a banner ad helper for the activity. Any other variant
 * opens the image picker and returns the unit value.
 */
public final class FormatConvertPickerLambda extends g_2 implements a_2 {
    public final int variant;
    public final ImageFormatConvertActivity activity;

    public FormatConvertPickerLambda(ImageFormatConvertActivity activity, int i) {
        super(0);
        this.variant = i;
        this.activity = activity;
    }

    @Override
    public final Object a() {
        h_2 unit = h_2.a;
        switch (this.variant) {
            case 0:
                return new BannerAdHelper(this.activity);
            case 1:
                launchImagePicker();
                return unit;
            default:
                launchImagePicker();
                return unit;
        }
    }

    /**
     * Both branches are identical. max_count 1 matches the single sourcePath the convert screen
     * works on, and the intent goes to pickImageLauncher.
     */
    public final void launchImagePicker() {
        e_2 filePickerLauncher;
        ImageFormatConvertActivity imageFormatConvertActivity;

        switch (this.variant) {
            case 1:
                filePickerLauncher = this.activity.pickImageLauncher;
                imageFormatConvertActivity = this.activity;
                Intent intent = new Intent(imageFormatConvertActivity, (Class<?>) ImagePickerActivity.class);
                intent.putExtra("max_count", 1);
                filePickerLauncher.e1(intent);
                break;
            default:
                filePickerLauncher = this.activity.pickImageLauncher;
                imageFormatConvertActivity = this.activity;
                Intent intent2 = new Intent(imageFormatConvertActivity, (Class<?>) ImagePickerActivity.class);
                intent2.putExtra("max_count", 1);
                filePickerLauncher.e1(intent2);
                break;
        }
    }
}
