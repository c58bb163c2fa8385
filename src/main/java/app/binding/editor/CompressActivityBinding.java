/*
 * Keeps the views of one screen in public final fields set once by the constructor. These are an
 * export button on a MaterialCardView bar, a ChipGroup of choices, size and duration texts, a
 * FrameLayout for a banner, a NestedScrollView, and nested preview and toolbar bindings. No field
 * is an alias of another. getRoot returns the LinearLayout passed first, typed as View.
 */
package app.binding.editor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.core.widget.NestedScrollView;
import app.binding.VideoPreviewBinding;
import app.binding2.ToolbarBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

/** Views of one screen, as its activity's createBinding looks them up. */
public final class CompressActivityBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialButton exportButton;
    public final MaterialCardView bottomBar;
    public final ChipGroup compressChipGroup;
    public final View dividerTop;
    public final FrameLayout adBannerLayout;
    public final LinearLayout fileInfoLayout;
    /**
     * Typed as app.binding.VideoPreviewBinding through the import, a different class from
     * app.binding.editor.VideoPreviewBinding beside this file.
     */
    public final VideoPreviewBinding videoContainer;
    public final NestedScrollView scrollContainer;
    public final ToolbarBinding toolbarBinding;
    public final TextView compressHintText;
    public final TextView estimatedSizeText;
    public final TextView originalSizeText;
    public final TextView compressSectionText;
    public final TextView selectedCountText;
    public final TextView durationText;

    /**
     * Sixteen arguments, each stored once under its own name. estimatedSizeText is passed before
     * originalSizeText, and both are TextView, so a swapped call compiles and shows each size in
     * the other's place.
     */
    public CompressActivityBinding(LinearLayout root, MaterialButton exportButton, MaterialCardView bottomBar, ChipGroup compressChipGroup, View dividerTop, FrameLayout adBannerLayout, LinearLayout fileInfoLayout, VideoPreviewBinding videoContainer, NestedScrollView scrollContainer, ToolbarBinding toolbarBinding, TextView compressHintText, TextView estimatedSizeText, TextView originalSizeText, TextView compressSectionText, TextView selectedCountText, TextView durationText) {
        this.root = root;
        this.exportButton = exportButton;
        this.bottomBar = bottomBar;
        this.compressChipGroup = compressChipGroup;
        this.dividerTop = dividerTop;
        this.adBannerLayout = adBannerLayout;
        this.fileInfoLayout = fileInfoLayout;
        this.videoContainer = videoContainer;
        this.scrollContainer = scrollContainer;
        this.toolbarBinding = toolbarBinding;
        this.compressHintText = compressHintText;
        this.estimatedSizeText = estimatedSizeText;
        this.originalSizeText = originalSizeText;
        this.compressSectionText = compressSectionText;
        this.selectedCountText = selectedCountText;
        this.durationText = durationText;
    }

    /**
     * Returns root with its LinearLayout type widened to View; read the root field directly when
     * that type matters.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
