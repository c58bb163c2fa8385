/*
 * Holds the edit screen's views, each taken once in the constructor, and exposes some of them
 * under extra names. loadingLayout and loadingView point at the same FrameLayout as
 * loadingOverlay, loadingText at tvLoading, and downloadSection at btnFreeDownload, so showing,
 * hiding or changing any alias acts on that one underlying view.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_idphoto_edit. The loading overlay is also read as loadingLayout/loadingView
 * and its text as loadingText; the download section starts at the free download button.
 */
public final class ActivityIdphotoEditBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout bgSelectContainer;
    public final MaterialButton btnBg;
    public final MaterialButton btnFreeDownload;
    public final MaterialButton btnNoWatermark;
    public final LinearLayout btnPlateEntry;
    public final ImageView ivPreview;
    public final FrameLayout loadingOverlay;
    /**
     * Same object as loadingOverlay; no separate layout stands behind this name or loadingView.
     */
    public final FrameLayout loadingLayout;
    public final FrameLayout loadingView;
    public final ScrollView scrollView;
    public final MaterialToolbar toolbar;
    public final TextView tvEmpty;
    public final TextView tvLoading;
    /**
     * Same TextView as tvLoading, so text set through either name appears in the one loading
     * label.
     */
    public final TextView loadingText;
    public final TextView tvMmLabel;
    public final TextView tvPixelLabel;
    public final TextView tvSpecMeta;
    public final TextView tvSpecName;
    /**
     * Typed as View but holding btnFreeDownload, so changing the section's visibility affects only
     * that button, not btnNoWatermark.
     */
    public final View downloadSection;

    /**
     * Takes sixteen views; the aliases are not parameters, so giving one of them a view of its own
     * means adding a parameter and updating every caller.
     */
    public ActivityIdphotoEditBinding(ConstraintLayout rootView, LinearLayout bgSelectContainer, MaterialButton btnBg,
            MaterialButton btnFreeDownload, MaterialButton btnNoWatermark, LinearLayout btnPlateEntry, ImageView ivPreview,
            FrameLayout loadingOverlay, ScrollView scrollView, MaterialToolbar toolbar, TextView tvEmpty, TextView tvLoading,
            TextView tvMmLabel, TextView tvPixelLabel, TextView tvSpecMeta, TextView tvSpecName) {
        this.rootView = rootView;
        this.bgSelectContainer = bgSelectContainer;
        this.btnBg = btnBg;
        this.btnFreeDownload = btnFreeDownload;
        this.btnNoWatermark = btnNoWatermark;
        this.btnPlateEntry = btnPlateEntry;
        this.ivPreview = ivPreview;
        this.loadingOverlay = loadingOverlay;
        this.loadingLayout = loadingOverlay;
        this.loadingView = loadingOverlay;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.tvEmpty = tvEmpty;
        this.tvLoading = tvLoading;
        this.loadingText = tvLoading;
        this.tvMmLabel = tvMmLabel;
        this.tvPixelLabel = tvPixelLabel;
        this.tvSpecMeta = tvSpecMeta;
        this.tvSpecName = tvSpecName;
        this.downloadSection = btnFreeDownload;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
