/*
 * Holds the views of one speed screen in public final fields set once by the constructor. These
 * are a ChipGroup of choices, a speed value text and hint, an empty state held in a FrameLayout,
 * an export button, and nested preview and toolbar bindings. getRoot returns rootLayout, the
 * LinearLayout passed first, typed as View.
 */
package app.binding.editor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.binding.VideoPreviewBinding;
import app.binding2.ToolbarBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

/** Views of one screen, as its activity's createBinding looks them up. */
public final class VideoSpeedBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final MaterialButton btnExport;
    public final ChipGroup chipGroup;
    public final View dividerTop;
    public final FrameLayout emptyStateLayout;
    public final LinearLayout speedDisplayLayout;
    /**
     * Typed as app.binding.VideoPreviewBinding through the import, not the app.binding.editor
     * class of the same name in this package.
     */
    public final VideoPreviewBinding videoPreview;
    public final ToolbarBinding toolbarBinding;
    public final TextView emptyActionText;
    public final TextView sectionSpeedText;
    public final TextView selectedCountText;
    public final TextView tvSpeedValue;
    public final TextView speedHintText;

    /**
     * Thirteen arguments stored one to one, with no aliases. The five trailing TextViews share one
     * type, so a reordered call compiles and shows text in the wrong view.
     */
    public VideoSpeedBinding(LinearLayout rootLayout, MaterialButton btnExport, ChipGroup chipGroup, View dividerTop, FrameLayout emptyStateLayout, LinearLayout speedDisplayLayout, VideoPreviewBinding videoPreview, ToolbarBinding toolbarBinding, TextView emptyActionText, TextView sectionSpeedText, TextView selectedCountText, TextView tvSpeedValue, TextView speedHintText) {
        this.rootLayout = rootLayout;
        this.btnExport = btnExport;
        this.chipGroup = chipGroup;
        this.dividerTop = dividerTop;
        this.emptyStateLayout = emptyStateLayout;
        this.speedDisplayLayout = speedDisplayLayout;
        this.videoPreview = videoPreview;
        this.toolbarBinding = toolbarBinding;
        this.emptyActionText = emptyActionText;
        this.sectionSpeedText = sectionSpeedText;
        this.selectedCountText = selectedCountText;
        this.tvSpeedValue = tvSpeedValue;
        this.speedHintText = speedHintText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
