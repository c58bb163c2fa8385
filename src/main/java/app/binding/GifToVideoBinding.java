/*
 * Gathers the views of one screen into a single holder whose public final fields are set once by
 * the constructor and never change afterwards. Callers find the views themselves, pass them in,
 * and then reach each view by field name. getRoot returns the RelativeLayout given as the first
 * argument.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.binding2.ToolbarBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Views of activity_gif_to_video.
 */
public final class GifToVideoBinding implements ViewBinding {
    /**
     * Top of the view tree; getRoot returns this same reference.
     */
    public final RelativeLayout rootView;
    public final MaterialButton btnExport;
    public final LinearLayout btnGifBadge;
    public final ChipGroup chipGroupBitrate;
    public final ChipGroup chipGroupFps;
    public final ChipGroup chipGroupLoop;
    public final ChipGroup chipGroupResolution;
    public final ImageView ivPreview;
    public final LinearLayout layoutEmpty;
    public final LinearLayout layoutParams;
    public final LinearLayout layoutRows;
    public final SwitchMaterial switchReverse;
    /**
     * A nested binding rather than a single view, so the toolbar's own views are reached through
     * its fields.
     */
    public final ToolbarBinding toolbar;
    public final TextView tvEstimatedSize;
    public final TextView tvResolutionBadge;
    public final TextView tvSelectedCount;

    /**
     * Stores each argument unchanged and checks none for null, so a null passed here shows up only
     * when a caller uses that field. Four ChipGroup parameters sit side by side (bitrate, fps,
     * loop, resolution); passing them in another order still compiles and silently binds the wrong
     * group.
     */
    public GifToVideoBinding(RelativeLayout rootView, MaterialButton btnExport, LinearLayout btnGifBadge, ChipGroup chipGroupBitrate, ChipGroup chipGroupFps, ChipGroup chipGroupLoop, ChipGroup chipGroupResolution, ImageView ivPreview, LinearLayout layoutEmpty, LinearLayout layoutParams, LinearLayout layoutRows, SwitchMaterial switchReverse, ToolbarBinding toolbar, TextView tvEstimatedSize, TextView tvResolutionBadge, TextView tvSelectedCount) {
        this.rootView = rootView;
        this.btnExport = btnExport;
        this.btnGifBadge = btnGifBadge;
        this.chipGroupBitrate = chipGroupBitrate;
        this.chipGroupFps = chipGroupFps;
        this.chipGroupLoop = chipGroupLoop;
        this.chipGroupResolution = chipGroupResolution;
        this.ivPreview = ivPreview;
        this.layoutEmpty = layoutEmpty;
        this.layoutParams = layoutParams;
        this.layoutRows = layoutRows;
        this.switchReverse = switchReverse;
        this.toolbar = toolbar;
        this.tvEstimatedSize = tvEstimatedSize;
        this.tvResolutionBadge = tvResolutionBadge;
        this.tvSelectedCount = tvSelectedCount;
    }

    /**
     * Declared to return RelativeLayout rather than View, so callers get the concrete layout type
     * without a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
