/*
 * Provides no-argument callbacks for the batch image screen, chosen by type. Type 0 creates a
 * banner ad helper for the activity and returns it. Every other type opens ImagePickerActivity
 * through the activity's pickImagesLauncher and returns Unit. The picker intent carries the
 * activity's maxCount under the key max_count, and the picked images come back through that
 * launcher's result callback.
 */
package app.image.ui;

import android.content.Intent;

import com.brisabex.offline.image.ui.image.ImageBatchProcessActivity;
import com.brisabex.offline.image.ui.image.ImagePickerActivity;

import app.ads.BannerAdHelper;

public final class ImageBatchPickerLauncher extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final ImageBatchProcessActivity activity;

    public ImageBatchPickerLauncher( ImageBatchProcessActivity activity, int type) {
        // Arity 0 marks this as a Function0 for Kotlin's lambda machinery.
        super( 0);
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return new BannerAdHelper( this.activity);
            case 1:
                launchPicker();
                return kotlin.Unit.INSTANCE;
            default:
                launchPicker();
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Both branches build the same intent, so types 1 and 2 behave alike; maxCount is read at
     * launch time, not when the callback was created.
     */
    public final void launchPicker() {
        ImageBatchProcessActivity activity = this.activity;
        switch (this.type) {
            case 1: {
                androidx.activity.result.ActivityResultLauncher launcher = activity.pickImagesLauncher;
                Intent intent = new Intent( activity, ImagePickerActivity.class);
                intent.putExtra("max_count", activity.maxCount);
                launcher.launch( intent);
                return;
            }
            default: {
                androidx.activity.result.ActivityResultLauncher launcher = activity.pickImagesLauncher;
                Intent intent = new Intent( activity, ImagePickerActivity.class);
                intent.putExtra("max_count", activity.maxCount);
                launcher.launch( intent);
                return;
            }
        }
    }
}
