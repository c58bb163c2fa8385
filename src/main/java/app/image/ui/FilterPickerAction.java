/*
 * A no-argument callback for the filter screen, and its index picks what it produces. Index 0
 * builds the list of the four effect-tab labels from string resources, and index 1 creates a
 * BannerAdHelper for the activity. Every other index opens ImagePickerActivity through the
 * activity's pickImageLauncher and returns Unit. ActionHost passes indices 2 and 3 as the two
 * callbacks it gives PermissionHelper.
 */
package app.image.ui;

import android.content.Intent;

import app.ads.BannerAdHelper;
import com.brisabex.offline.image.ui.image.ImageFilterActivity;
import com.brisabex.offline.image.ui.image.ImagePickerActivity;
import com.ralvonia.decompressionking.R;

public final class FilterPickerAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int index;

    public final ImageFilterActivity activity;

    public FilterPickerAction(ImageFilterActivity activity, int index) {
        super(0);
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {

        switch (index) {
            case 0:
                String filter_effect_tab_basic = activity.getString(R.string.filter_effect_tab_basic);
                String filter_effect_tab_curves = activity.getString(R.string.filter_effect_tab_curves);
                String filter_effect_tab_hsl = activity.getString(R.string.filter_effect_tab_hsl);
                String filter_effect_tab_transform = activity.getString(R.string.filter_effect_tab_transform);
                // The list keeps this fixed order: basic, curves, HSL, transform.
                return kotlin.collections.ArraysKt.asList(new String[]{filter_effect_tab_basic, filter_effect_tab_curves, filter_effect_tab_hsl, filter_effect_tab_transform});
            case 1:
                return new BannerAdHelper(activity);
            case 2:
                launchImagePicker();
                return kotlin.Unit.INSTANCE;
            default:
                launchImagePicker();
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Both branches launch the same intent with max_count set to 1. The picked image comes back
     * through pickImageLauncher's result callback on the activity, not through this object.
     */
    public final void launchImagePicker() {
        switch (index) {

            case 2: {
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
