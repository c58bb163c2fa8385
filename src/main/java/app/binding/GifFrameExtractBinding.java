/*
 * Holds the views of the GIF frame extract screen: the format and quality chips, the frame list, a
 * progress block, and the export, select-all and deselect-all buttons. The constructor stores each
 * view under its layout name and points the alias fields at the originals. It also wraps the title
 * toolbar in a new GifConvertResultBinding.ToolbarViews, so this screen's toolbar reads the same
 * way as the result screen's.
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

/**
 * Views of activity_gif_frame_extract. Listeners name the JPG quality chips jpgQualityChips and their title jpgQualityTitle.
 */
public final class GifFrameExtractBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final MaterialButton btnDeselectAll;
    public final MaterialButton btnExport;
    public final MaterialButton btnSelectAll;
    public final ChipGroup chipGroupFormat;
    public final ChipGroup chipGroupQuality;
    public final ImageView ivPreview;
    public final LinearLayout layoutActions;
    public final LinearLayout layoutEmpty;
    public final LinearLayout layoutProgress;
    /**
     * This is a Material LinearProgressIndicator, not a platform ProgressBar, so calls on it must
     * use that class's API.
     */
    public final LinearProgressIndicator progressBar;
    public final RecyclerView rvFrames;
    public final ToolbarBinding toolbarBinding;
    public final TextView tvBottomCount;
    public final TextView tvFormatLabel;
    public final TextView tvProgressText;
    public final TextView tvQualityLabel;
    public final TextView tvResolutionBadge;
    public final TextView tvSelectedCount;
    public final ChipGroup jpgQualityChips;
    public final TextView jpgQualityTitle;
    /**
     * progressText and tvProgressText are one view, and root and rootView are one view.
     */
    public final TextView progressText;
    public final RelativeLayout root;
    public final app.binding.GifConvertResultBinding.ToolbarViews toolbar;

    /**
     * Takes nineteen arguments: the root first, then the rest in alphabetical order.
     * toolbarBinding must not be null, because its titleToolbar is read; every other argument is
     * stored as given, including null.
     */
    public GifFrameExtractBinding(RelativeLayout rootView, MaterialButton btnDeselectAll, MaterialButton btnExport, MaterialButton btnSelectAll, ChipGroup chipGroupFormat, ChipGroup chipGroupQuality, ImageView ivPreview, LinearLayout layoutActions, LinearLayout layoutEmpty, LinearLayout layoutProgress, LinearProgressIndicator progressBar, RecyclerView rvFrames, ToolbarBinding toolbarBinding, TextView tvBottomCount, TextView tvFormatLabel, TextView tvProgressText, TextView tvQualityLabel, TextView tvResolutionBadge, TextView tvSelectedCount) {
        this.rootView = rootView;
        this.btnDeselectAll = btnDeselectAll;
        this.btnExport = btnExport;
        this.btnSelectAll = btnSelectAll;
        this.chipGroupFormat = chipGroupFormat;
        this.chipGroupQuality = chipGroupQuality;
        this.ivPreview = ivPreview;
        this.layoutActions = layoutActions;
        this.layoutEmpty = layoutEmpty;
        this.layoutProgress = layoutProgress;
        this.progressBar = progressBar;
        this.rvFrames = rvFrames;
        this.toolbarBinding = toolbarBinding;
        this.tvBottomCount = tvBottomCount;
        this.tvFormatLabel = tvFormatLabel;
        this.tvProgressText = tvProgressText;
        this.tvQualityLabel = tvQualityLabel;
        this.tvResolutionBadge = tvResolutionBadge;
        this.tvSelectedCount = tvSelectedCount;
        // The JPG quality aliases point at the general quality group and its label. Example:
        // calling setVisibility(View.GONE) through jpgQualityChips hides chipGroupQuality too,
        // because both names hold the same group.
        this.jpgQualityChips = chipGroupQuality;
        this.jpgQualityTitle = tvQualityLabel;
        this.progressText = tvProgressText;
        this.root = rootView;
        // Reads the parameter rather than the field, so its position relative to the
        // toolbarBinding assignment does not matter.
        this.toolbar = new app.binding.GifConvertResultBinding.ToolbarViews(toolbarBinding.titleToolbar);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
