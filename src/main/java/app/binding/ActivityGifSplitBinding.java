/*
 * Holds the views of the GIF split screen, each under its layout name. The constructor also points
 * three alias fields at existing views: root at rootView, toolbar at toolbarBinding, and
 * tvSegmentValue at tvSegmentsValue.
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
import com.google.android.material.slider.Slider;

/**
 * Views of activity_gif_split.
 */
public final class ActivityGifSplitBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final MaterialButton btnAction;
    public final ImageView ivPreview;
    public final LinearLayout layoutEmpty;
    public final LinearLayout layoutSplitParams;
    public final Slider sliderSegments;
    public final ToolbarBinding toolbarBinding;
    public final TextView tvLargeFileHint;
    public final TextView tvReselect;
    public final TextView tvSegmentsValue;
    public final TextView tvSelectedCount;
    public final TextView tvSplitInfo;
    public final RelativeLayout root;
    /**
     * This is the same ToolbarBinding object as toolbarBinding. The other GIF bindings instead
     * wrap titleToolbar in a GifConvertResultBinding.ToolbarViews, so on this screen
     * toolbar.toolbar does not read the same way.
     */
    public final ToolbarBinding toolbar;
    /**
     * Differs from tvSegmentsValue by one letter but is the same TextView, so text set through
     * either name shows in both.
     */
    public final TextView tvSegmentValue;

    public ActivityGifSplitBinding(RelativeLayout rootView, MaterialButton btnAction, ImageView ivPreview, LinearLayout layoutEmpty, LinearLayout layoutSplitParams, Slider sliderSegments, ToolbarBinding toolbarBinding, TextView tvLargeFileHint, TextView tvReselect, TextView tvSegmentsValue, TextView tvSelectedCount, TextView tvSplitInfo) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.ivPreview = ivPreview;
        this.layoutEmpty = layoutEmpty;
        this.layoutSplitParams = layoutSplitParams;
        this.sliderSegments = sliderSegments;
        this.toolbarBinding = toolbarBinding;
        this.tvLargeFileHint = tvLargeFileHint;
        this.tvReselect = tvReselect;
        this.tvSegmentsValue = tvSegmentsValue;
        this.tvSelectedCount = tvSelectedCount;
        this.tvSplitInfo = tvSplitInfo;
        this.root = rootView;
        this.toolbar = toolbarBinding;
        this.tvSegmentValue = tvSegmentsValue;
    }

    /**
     * Returns the outer RelativeLayout, the same object as root.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
