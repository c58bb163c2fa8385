/*
 * Final fields for the id photo spec detail screen, set once by the constructor. One FrameLayout
 * is stored twice, as loadingOverlay and loadingView, so code using either name works on the same
 * overlay.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_idphoto_spec_detail. The loading overlay is also read as loadingView.
 */
public final class IdPhotoSpecDetailBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout bgSwatchContainer;
    public final MaterialButton btnAlbum;
    public final MaterialButton btnCamera;
    public final FrameLayout loadingOverlay;
    /**
     * Has no constructor parameter of its own. It always holds the same object as loadingOverlay.
     */
    public final FrameLayout loadingView;
    public final MaterialToolbar toolbar;
    public final TextView tvFeature1;
    public final TextView tvFeature2;
    public final TextView tvFileSize;
    public final TextView tvLoading;
    public final TextView tvPixelValue;
    public final TextView tvPrintValue;
    public final TextView tvSpecValue;
    public final TextView tvTips;

    /**
     * Fourteen arguments fill fifteen fields, because loadingView is copied from loadingOverlay.
     */
    public IdPhotoSpecDetailBinding(ConstraintLayout rootView, LinearLayout bgSwatchContainer, MaterialButton btnAlbum,
            MaterialButton btnCamera, FrameLayout loadingOverlay, MaterialToolbar toolbar, TextView tvFeature1,
            TextView tvFeature2, TextView tvFileSize, TextView tvLoading, TextView tvPixelValue, TextView tvPrintValue,
            TextView tvSpecValue, TextView tvTips) {
        this.rootView = rootView;
        this.bgSwatchContainer = bgSwatchContainer;
        this.btnAlbum = btnAlbum;
        this.btnCamera = btnCamera;
        this.loadingOverlay = loadingOverlay;
        // Same reference, so showing or hiding the overlay through either field changes that one
        // view.
        this.loadingView = loadingOverlay;
        this.toolbar = toolbar;
        this.tvFeature1 = tvFeature1;
        this.tvFeature2 = tvFeature2;
        this.tvFileSize = tvFileSize;
        this.tvLoading = tvLoading;
        this.tvPixelValue = tvPixelValue;
        this.tvPrintValue = tvPrintValue;
        this.tvSpecValue = tvSpecValue;
        this.tvTips = tvTips;
    }

    @Override
    public View getRoot() {
        // The ConstraintLayout is returned typed as View.
        return rootView;
    }
}
