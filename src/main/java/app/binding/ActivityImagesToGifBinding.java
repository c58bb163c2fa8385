/*
 * Holds the views of the images-to-GIF screen under their layout names. Unlike a plain alias,
 * toolbar is not a stored view: the constructor builds a new GifConvertResultBinding.ToolbarViews
 * around the titleToolbar of the ToolbarBinding it is given. Code can then read
 * binding.toolbar.toolbar the same way on every screen that uses this wrapper.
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
import com.google.android.material.slider.Slider;

/**
 * Views of activity_images_to_gif.
 */
public final class ActivityImagesToGifBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final MaterialButton btnAddMore;
    public final MaterialButton btnClear;
    public final MaterialButton btnConvert;
    public final ChipGroup chipGroupLoop;
    public final ChipGroup chipGroupQuality;
    public final ChipGroup chipGroupResolution;
    public final ImageView ivPreview;
    public final LinearLayout layoutActions;
    public final LinearLayout layoutEmpty;
    public final LinearLayout layoutParams;
    public final RecyclerView rvImages;
    public final Slider sliderFrameDelay;
    public final ToolbarBinding toolbarBinding;
    public final TextView tvBottomCount;
    public final TextView tvDragHint;
    public final TextView tvEstimatedSize;
    public final TextView tvFrameDelayValue;
    public final TextView tvImageCountBadge;
    public final TextView tvPreviewIndex;
    public final RelativeLayout root;
    /**
     * A wrapper made once for each binding, so no two bindings share it; only the MaterialToolbar
     * inside it is shared with toolbarBinding.
     */
    public final app.binding.GifConvertResultBinding.ToolbarViews toolbar;

    /**
     * toolbarBinding must not be null, because the constructor reads its titleToolbar and a null
     * throws NullPointerException before the binding exists. Every other view is stored as given,
     * including null.
     */
    public ActivityImagesToGifBinding(RelativeLayout rootView, MaterialButton btnAddMore, MaterialButton btnClear, MaterialButton btnConvert, ChipGroup chipGroupLoop, ChipGroup chipGroupQuality, ChipGroup chipGroupResolution, ImageView ivPreview, LinearLayout layoutActions, LinearLayout layoutEmpty, LinearLayout layoutParams, RecyclerView rvImages, Slider sliderFrameDelay, ToolbarBinding toolbarBinding, TextView tvBottomCount, TextView tvDragHint, TextView tvEstimatedSize, TextView tvFrameDelayValue, TextView tvImageCountBadge, TextView tvPreviewIndex) {
        this.rootView = rootView;
        this.btnAddMore = btnAddMore;
        this.btnClear = btnClear;
        this.btnConvert = btnConvert;
        this.chipGroupLoop = chipGroupLoop;
        this.chipGroupQuality = chipGroupQuality;
        this.chipGroupResolution = chipGroupResolution;
        this.ivPreview = ivPreview;
        this.layoutActions = layoutActions;
        this.layoutEmpty = layoutEmpty;
        this.layoutParams = layoutParams;
        this.rvImages = rvImages;
        this.sliderFrameDelay = sliderFrameDelay;
        this.toolbarBinding = toolbarBinding;
        this.tvBottomCount = tvBottomCount;
        this.tvDragHint = tvDragHint;
        this.tvEstimatedSize = tvEstimatedSize;
        this.tvFrameDelayValue = tvFrameDelayValue;
        this.tvImageCountBadge = tvImageCountBadge;
        this.tvPreviewIndex = tvPreviewIndex;
        this.root = rootView;
        // Example: if the toolbar include holds MaterialToolbar T, then toolbar.toolbar and
        // toolbarBinding.titleToolbar are both T, while toolbar itself is a new object.
        this.toolbar = new app.binding.GifConvertResultBinding.ToolbarViews(toolbarBinding.titleToolbar);
    }

    /**
     * Returns the outer RelativeLayout, which root also holds.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
