/*
 * Holds the plate screen's views, with loadingView sharing loadingOverlay's FrameLayout and
 * platePreview sharing zoomView's IdPhotoZoomView, so code written against either name drives the
 * same view. getRoot returns the constraint root given to the constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brisabex.offline.idphoto.ui.widget.IdPhotoZoomView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_idphoto_plate. The loading overlay is also read as loadingView and the zoom
 * view as platePreview.
 */
public final class ActivityIdphotoPlateBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton btnFreeDownload;
    public final MaterialButton btnNoWatermark;
    public final FrameLayout loadingOverlay;
    public final FrameLayout loadingView;
    public final MaterialToolbar toolbar;
    public final TextView tvLoading;
    /**
     * The screen's only zoom view; platePreview below is this same object, not a second preview.
     */
    public final IdPhotoZoomView zoomView;
    public final IdPhotoZoomView platePreview;

    public ActivityIdphotoPlateBinding(ConstraintLayout rootView, MaterialButton btnFreeDownload, MaterialButton btnNoWatermark,
            FrameLayout loadingOverlay, MaterialToolbar toolbar, TextView tvLoading, IdPhotoZoomView zoomView) {
        this.rootView = rootView;
        this.btnFreeDownload = btnFreeDownload;
        this.btnNoWatermark = btnNoWatermark;
        this.loadingOverlay = loadingOverlay;
        this.loadingView = loadingOverlay;
        this.toolbar = toolbar;
        this.tvLoading = tvLoading;
        this.zoomView = zoomView;
        // Both aliases are final and set from the parameters, so each name stays equal to its
        // partner for the binding's whole life.
        this.platePreview = zoomView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
