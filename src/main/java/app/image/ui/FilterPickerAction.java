package app.image.ui;

import android.content.Intent;

import app.ads.BannerAdHelper;
import com.brisabex.offline.image.ui.image.ImageFilterActivity;
import com.brisabex.offline.image.ui.image.ImagePickerActivity;
import com.ralvonia.decompressionking.R;

public final class FilterPickerAction extends sa.g_2 implements ra.a_2 {
    public final int index;

    public final ImageFilterActivity activity;

    public FilterPickerAction(ImageFilterActivity activity, int index) {
        super(0);
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object a() {

        switch (index) {
            case 0:
                String filter_effect_tab_basic = activity.getString(R.string.filter_effect_tab_basic);
                String filter_effect_tab_curves = activity.getString(R.string.filter_effect_tab_curves);
                String filter_effect_tab_hsl = activity.getString(R.string.filter_effect_tab_hsl);
                String filter_effect_tab_transform = activity.getString(R.string.filter_effect_tab_transform);
                return k9.p.m1(new String[]{filter_effect_tab_basic, filter_effect_tab_curves, filter_effect_tab_hsl, filter_effect_tab_transform});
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

    public final void launchImagePicker() {
        // Both branches are identical: a single-image pick through pickImageLauncher.
        switch (index) {

            case 2: {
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
