/*
 * Holds the views of the GIF-to-image screen. It has a single-frame part with a frame slider and a
 * batch part with a frame list and select controls, alongside a tab layout. The constructor stores
 * each view under its layout name and fills the alias fields from the same parameters. It also
 * wraps the title toolbar in a new GifConvertResultBinding.ToolbarViews.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.binding2.ToolbarBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of activity_gif_to_image. Listeners name the export button exportButton, the frame slider framePicker/slider and the bottom info tvInfo.
 */
public final class GifToImageBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /**
     * Select-all and deselect-all are plain TextViews here, unlike the MaterialButtons on the
     * frame extract screen.
     */
    public final TextView btnDeselectAll;
    public final MaterialButton btnExport;
    public final TextView btnSelectAll;
    public final ChipGroup chipGroupFormatBatch;
    public final ChipGroup chipGroupFormatSingle;
    public final ImageView ivPreview;
    public final LinearLayout layoutBatch;
    public final LinearLayout layoutEmpty;
    public final LinearLayout layoutProgress;
    public final LinearLayout layoutSingle;
    public final LinearProgressIndicator progressBar;
    public final RecyclerView rvFrames;
    /**
     * Example: setting the value 3 through framePicker, when 3 is within range, makes
     * sliderFrame.getValue() and slider.getValue() both return 3, because all three names hold one
     * Slider.
     */
    public final Slider sliderFrame;
    public final TabLayout tabLayout;
    public final ToolbarBinding toolbarBinding;
    public final TextView tvBottomInfo;
    public final TextView tvFrameIndex;
    public final TextView tvProgressText;
    public final TextView tvResolutionBadge;
    public final TextView tvSelectedCount;
    /**
     * The aliases come after every layout-named field. Each copies a constructor parameter, so an
     * alias always equals its original.
     */
    public final MaterialButton exportButton;
    public final Slider framePicker;
    public final Slider slider;
    public final TextView tvInfo;
    public final TextView progressText;
    public final RelativeLayout root;
    public final app.binding.GifConvertResultBinding.ToolbarViews toolbar;

    /**
     * Takes twenty-one arguments: the root first, then the rest in alphabetical order.
     * toolbarBinding must not be null, because its titleToolbar is read for the wrapper; every
     * other argument is stored unchecked.
     */
    public GifToImageBinding(RelativeLayout rootView, TextView btnDeselectAll, MaterialButton btnExport, TextView btnSelectAll, ChipGroup chipGroupFormatBatch, ChipGroup chipGroupFormatSingle, ImageView ivPreview, LinearLayout layoutBatch, LinearLayout layoutEmpty, LinearLayout layoutProgress, LinearLayout layoutSingle, LinearProgressIndicator progressBar, RecyclerView rvFrames, Slider sliderFrame, TabLayout tabLayout, ToolbarBinding toolbarBinding, TextView tvBottomInfo, TextView tvFrameIndex, TextView tvProgressText, TextView tvResolutionBadge, TextView tvSelectedCount) {
        this.rootView = rootView;
        this.btnDeselectAll = btnDeselectAll;
        this.btnExport = btnExport;
        this.btnSelectAll = btnSelectAll;
        this.chipGroupFormatBatch = chipGroupFormatBatch;
        this.chipGroupFormatSingle = chipGroupFormatSingle;
        this.ivPreview = ivPreview;
        this.layoutBatch = layoutBatch;
        this.layoutEmpty = layoutEmpty;
        this.layoutProgress = layoutProgress;
        this.layoutSingle = layoutSingle;
        this.progressBar = progressBar;
        this.rvFrames = rvFrames;
        this.sliderFrame = sliderFrame;
        this.tabLayout = tabLayout;
        this.toolbarBinding = toolbarBinding;
        this.tvBottomInfo = tvBottomInfo;
        this.tvFrameIndex = tvFrameIndex;
        this.tvProgressText = tvProgressText;
        this.tvResolutionBadge = tvResolutionBadge;
        this.tvSelectedCount = tvSelectedCount;
        this.exportButton = btnExport;
        this.framePicker = sliderFrame;
        this.slider = sliderFrame;
        this.tvInfo = tvBottomInfo;
        this.progressText = tvProgressText;
        this.root = rootView;
        // A fresh wrapper for each binding; its toolbar is the same MaterialToolbar as
        // toolbarBinding.titleToolbar.
        this.toolbar = new app.binding.GifConvertResultBinding.ToolbarViews(toolbarBinding.titleToolbar);
    }

    /**
     * Returns the outer RelativeLayout, the same object as root.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
