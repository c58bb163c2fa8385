/*
 * A lambda class for the resize screen with two roles, chosen by variant. Variant 0 supplies a new
 * BannerAdHelper for the activity, and any other variant opens the image picker limited to one
 * image. The picked image arrives through the callback registered with the activity's
 * pickImageLauncher.
 */
package app.image.ui;

import android.content.Intent;

import app.ads.BannerAdHelper;
import androidx.activity.result.ActivityResultLauncher;
import com.brisabex.offline.image.ui.image.ImagePickerActivity;
import com.brisabex.offline.image.ui.image.ImageSizeActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ImageSizePickerLambda extends Lambda implements Function0 {
    public final int variant;
    public final ImageSizeActivity activity;

    public ImageSizePickerLambda(ImageSizeActivity activity, int i) {
        super(0);
        this.variant = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // The picker variants return Unit; only variant 0 returns an object.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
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
     * Uses the activity's registered launcher, so pickImageLauncher must be set before this is
     * called.
     */
    public final void launchImagePicker() {
        ActivityResultLauncher filePickerLauncher;
        ImageSizeActivity imageSizeActivity;

        // Both branches send the same request with max_count 1, so the variant has no effect on
        // what is launched.
        switch (this.variant) {
            case 1:
                filePickerLauncher = this.activity.pickImageLauncher;
                imageSizeActivity = this.activity;
                Intent intent = new Intent(imageSizeActivity, (Class<?>) ImagePickerActivity.class);
                intent.putExtra("max_count", 1);
                filePickerLauncher.launch(intent);
                break;
            default:
                filePickerLauncher = this.activity.pickImageLauncher;
                imageSizeActivity = this.activity;
                Intent intent2 = new Intent(imageSizeActivity, (Class<?>) ImagePickerActivity.class);
                intent2.putExtra("max_count", 1);
                filePickerLauncher.launch(intent2);
                break;
        }
    }
}
