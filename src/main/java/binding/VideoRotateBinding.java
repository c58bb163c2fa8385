/*
 * Carries a video rotate and mirror screen's looked-up views, from its rotate and mirror controls
 * to its file details and section titles, for the activity that builds it in createBinding. The
 * video preview and the toolbar arrive as nested bindings, not as bare views. Nothing here
 * inflates, finds or changes a view; every argument is stored as passed, and getRoot hands back
 * rootView to be shown.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.binding.VideoPreviewBinding;
import app.binding2.ToolbarBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/** Views of one screen, as its activity's createBinding looks them up. */
public final class VideoRotateBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialButton exportButton;
    /**
     * These four controls are typed as MaterialCardView, so code that reads them gets card views
     * even though their names end in Button.
     */
    public final MaterialCardView mirrorHorizontalButton;
    public final MaterialCardView mirrorVerticalButton;
    public final MaterialCardView rotateLeftButton;
    public final MaterialCardView rotateRightButton;
    public final View dividerTop;
    public final LinearLayout mirrorButtonsLayout;
    public final LinearLayout rotateButtonsLayout;
    public final LinearLayout layoutStatusBar;
    /**
     * The preview and the toolbar are bindings, so getRoot never returns either of them; only
     * rootView is the screen's root.
     */
    public final VideoPreviewBinding videoPreview;
    public final ToolbarBinding toolbar;
    public final TextView tvFileSize;
    public final TextView tvReselect;
    public final TextView tvResolution;
    public final TextView tvSectionMirror;
    public final TextView tvSectionRotate;
    public final TextView tvSelectedCount;

    /**
     * Eighteen arguments in field order. None is checked, so a null argument stays null in its
     * field.
     */
    public VideoRotateBinding(LinearLayout rootView, MaterialButton exportButton, MaterialCardView mirrorHorizontalButton, MaterialCardView mirrorVerticalButton, MaterialCardView rotateLeftButton, MaterialCardView rotateRightButton, View dividerTop, LinearLayout mirrorButtonsLayout, LinearLayout rotateButtonsLayout, LinearLayout layoutStatusBar, VideoPreviewBinding videoPreview, ToolbarBinding toolbar, TextView tvFileSize, TextView tvReselect, TextView tvResolution, TextView tvSectionMirror, TextView tvSectionRotate, TextView tvSelectedCount) {
        this.rootView = rootView;
        this.exportButton = exportButton;
        this.mirrorHorizontalButton = mirrorHorizontalButton;
        this.mirrorVerticalButton = mirrorVerticalButton;
        this.rotateLeftButton = rotateLeftButton;
        this.rotateRightButton = rotateRightButton;
        this.dividerTop = dividerTop;
        this.mirrorButtonsLayout = mirrorButtonsLayout;
        this.rotateButtonsLayout = rotateButtonsLayout;
        this.layoutStatusBar = layoutStatusBar;
        this.videoPreview = videoPreview;
        this.toolbar = toolbar;
        this.tvFileSize = tvFileSize;
        this.tvReselect = tvReselect;
        this.tvResolution = tvResolution;
        this.tvSectionMirror = tvSectionMirror;
        this.tvSectionRotate = tvSectionRotate;
        this.tvSelectedCount = tvSelectedCount;
    }

    /**
     * rootView is the first constructor argument.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
