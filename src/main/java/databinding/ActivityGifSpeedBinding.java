/*
 * Holds the views of the GIF speed screen and builds one object of its own: toolbar, a
 * ToolbarViews made in the constructor from toolbarBinding.titleToolbar. getRoot is declared as
 * RelativeLayout, so callers get the root without a cast.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.binding2.ToolbarBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Views of activity_gif_speed.
 */
public final class ActivityGifSpeedBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final MaterialButton btnExport;
    public final LinearLayout btnGifBadge;
    public final ChipGroup chipGroupLoop;
    public final ChipGroup chipGroupPreset;
    public final ImageView ivPreview;
    public final LinearLayout layoutCustom;
    public final LinearLayout layoutEmpty;
    public final LinearLayout layoutParams;
    public final LinearLayout layoutPresets;
    /**
     * Material Slider, whose value is a float; the screen turns it into the text shown in
     * tvSpeedValue.
     */
    public final Slider sliderSpeed;
    public final SwitchMaterial switchReverse;
    /**
     * The nested binding as passed; the toolbar field below wraps its titleToolbar and is not a
     * constructor argument.
     */
    public final ToolbarBinding toolbarBinding;
    public final TextView tvEstimatedDuration;
    public final TextView tvResolutionBadge;
    public final TextView tvSelectedCount;
    public final TextView tvSpeedValue;
    /**
     * Not passed in, so the constructor is the only place that sets it.
     */
    public final app.binding.GifConvertResultBinding.ToolbarViews toolbar;

    /**
     * Seventeen views in field order; toolbarBinding must not be null, because its titleToolbar is
     * read at the end.
     */
    public ActivityGifSpeedBinding(RelativeLayout rootView, MaterialButton btnExport, LinearLayout btnGifBadge, ChipGroup chipGroupLoop, ChipGroup chipGroupPreset, ImageView ivPreview, LinearLayout layoutCustom, LinearLayout layoutEmpty, LinearLayout layoutParams, LinearLayout layoutPresets, Slider sliderSpeed, SwitchMaterial switchReverse, ToolbarBinding toolbarBinding, TextView tvEstimatedDuration, TextView tvResolutionBadge, TextView tvSelectedCount, TextView tvSpeedValue) {
        this.rootView = rootView;
        this.btnExport = btnExport;
        this.btnGifBadge = btnGifBadge;
        this.chipGroupLoop = chipGroupLoop;
        this.chipGroupPreset = chipGroupPreset;
        this.ivPreview = ivPreview;
        this.layoutCustom = layoutCustom;
        this.layoutEmpty = layoutEmpty;
        this.layoutParams = layoutParams;
        this.layoutPresets = layoutPresets;
        this.sliderSpeed = sliderSpeed;
        this.switchReverse = switchReverse;
        this.toolbarBinding = toolbarBinding;
        this.tvEstimatedDuration = tvEstimatedDuration;
        this.tvResolutionBadge = tvResolutionBadge;
        this.tvSelectedCount = tvSelectedCount;
        this.tvSpeedValue = tvSpeedValue;
        // Built last, after every other field is set; a null toolbarBinding throws
        // NullPointerException here.
        this.toolbar = new app.binding.GifConvertResultBinding.ToolbarViews(toolbarBinding.titleToolbar);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
