/*
 * Holds the views of the GIF crop-and-trim screen as fields, so code reaches them without lookups.
 * The constructor stores each view once under its layout name and then again under an alias, so
 * both names always point to the same object. getRoot returns the outer RelativeLayout.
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
import com.brisabex.offline.gif.ui.gif.widget.CropOverlayView;
import com.brisabex.offline.gif.ui.gif.widget.TrimTimelineView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of activity_gif_crop_trim. Listeners name the export button btnConfirm and the crop overlay cropView.
 */
public final class ActivityGifCropTrimBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final MaterialButton btnExport;
    public final LinearLayout btnGifBadge;
    public final ChipGroup chipGroupLoop;
    public final ChipGroup chipGroupQuality;
    public final ChipGroup chipGroupRatio;
    public final CropOverlayView cropOverlay;
    public final ImageView ivPreview;
    public final LinearLayout layoutCrop;
    public final LinearLayout layoutEmpty;
    public final LinearLayout layoutParams;
    public final LinearLayout layoutTrim;
    public final RecyclerView rvTrimThumbnails;
    public final TabLayout tabLayout;
    public final ToolbarBinding toolbarBinding;
    public final TrimTimelineView trimTimeline;
    public final TextView tvCropSize;
    public final TextView tvResolutionBadge;
    public final TextView tvSelectedCount;
    public final TextView tvTrimDuration;
    public final TextView tvTrimEnd;
    public final TextView tvTrimStart;
    /**
     * The alias fields start here. btnConfirm, cropView, root and thumbnailList take their values
     * from btnExport, cropOverlay, rootView and rvTrimThumbnails, so adding or renaming a view
     * means updating both sets in the constructor.
     */
    public final MaterialButton btnConfirm;
    public final CropOverlayView cropView;
    public final RelativeLayout root;
    public final RecyclerView thumbnailList;

    /**
     * Takes only the layout-named views. None of the four aliases has its own parameter, so a
     * caller cannot pass an alias that differs from its original. Nothing is checked for null, so
     * a missing view is stored under both of its names.
     */
    public ActivityGifCropTrimBinding(RelativeLayout rootView, MaterialButton btnExport, LinearLayout btnGifBadge, ChipGroup chipGroupLoop, ChipGroup chipGroupQuality, ChipGroup chipGroupRatio, CropOverlayView cropOverlay, ImageView ivPreview, LinearLayout layoutCrop, LinearLayout layoutEmpty, LinearLayout layoutParams, LinearLayout layoutTrim, RecyclerView rvTrimThumbnails, TabLayout tabLayout, ToolbarBinding toolbarBinding, TrimTimelineView trimTimeline, TextView tvCropSize, TextView tvResolutionBadge, TextView tvSelectedCount, TextView tvTrimDuration, TextView tvTrimEnd, TextView tvTrimStart) {
        this.rootView = rootView;
        this.btnExport = btnExport;
        this.btnGifBadge = btnGifBadge;
        this.chipGroupLoop = chipGroupLoop;
        this.chipGroupQuality = chipGroupQuality;
        this.chipGroupRatio = chipGroupRatio;
        this.cropOverlay = cropOverlay;
        this.ivPreview = ivPreview;
        this.layoutCrop = layoutCrop;
        this.layoutEmpty = layoutEmpty;
        this.layoutParams = layoutParams;
        this.layoutTrim = layoutTrim;
        this.rvTrimThumbnails = rvTrimThumbnails;
        // Sits next to its original rather than with the other aliases. The order has no effect,
        // because each alias reads a parameter and not a field.
        this.thumbnailList = rvTrimThumbnails;
        this.tabLayout = tabLayout;
        this.toolbarBinding = toolbarBinding;
        this.trimTimeline = trimTimeline;
        this.tvCropSize = tvCropSize;
        this.tvResolutionBadge = tvResolutionBadge;
        this.tvSelectedCount = tvSelectedCount;
        this.tvTrimDuration = tvTrimDuration;
        this.tvTrimEnd = tvTrimEnd;
        this.tvTrimStart = tvTrimStart;
        this.btnConfirm = btnExport;
        this.cropView = cropOverlay;
        this.root = rootView;
    }

    /**
     * Returns the same object as the root field.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
