/*
 * Builds and exports a print layout from the same CollectionUtils.pendingSpec and pendingBitmap
 * handoff that the edit screen uses. setupViews starts a BuildPlatePhoto coroutine right away,
 * with the loading overlay shown, when both values are present. If either is missing, it shows a
 * toast and finishes. The two download buttons and the toolbar forward clicks to
 * PlateClickListener, and exportImage shows the overlay again while an ExportPlatePhoto coroutine
 * runs. Unlike the edit screen, onDestroy here leaves the shared pending fields untouched.
 */
package com.brisabex.offline.idphoto.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.RewardAdHelper;

import app.base.BaseActivity;

import ui.binding.ActivityIdphotoPlateBinding;

import com.brisabex.offline.idphoto.ui.widget.IdPhotoZoomView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.ralvonia.decompressionking.R;

import app.lazy.LazyValue;

import app.spec.Spec;

import app.idphoto.task.BuildPlatePhoto;
import app.idphoto.task.ExportPlatePhoto;
import app.idphoto.task.MarkSavedAction;
import app.idphoto.task.PlateClickListener;

import util.CollectionUtils;

import kotlinx.coroutines.BuildersKt;

public final class IdPhotoPlateActivity extends BaseActivity<ActivityIdphotoPlateBinding> {

    public static final int DEFAULT_MODE = 0;

    /**
     * Built only when first read, from a MarkSavedAction bound to this activity; onDestroy reads
     * it as a RewardAdHelper.
     */
    public final LazyValue matting;

    public Spec spec;
    public Bitmap previewBitmap;
    public boolean exporting;
    public boolean plateReady;

    public IdPhotoPlateActivity() {
        matting = new LazyValue(new MarkSavedAction(this, 2));
    }

    @Override
    public final void setupViews() {
        // Navigation uses PlateClickListener code 2; the download buttons use 0 and 1.
        getBinding().toolbar.setNavigationOnClickListener(new PlateClickListener(this, 2));

        // Both the spec and the bitmap must be present. Either one missing falls through to the
        // single toast-and-finish path at the end.
        Spec pending = CollectionUtils.pendingSpec;
        if (pending != null) {
            spec = pending;
            Bitmap pendingBitmap = CollectionUtils.pendingBitmap;
            if (pendingBitmap != null) {
                // 进入页面即开始拼版
                getBinding().loadingOverlay.setVisibility(View.VISIBLE);
                // The overlay and its text are set before the launch, so the loading state shows
                // while the layout is built.
                getBinding().tvLoading.setText(getString(R.string.idphoto_plate_building));
                // BuildPlatePhoto gets the bitmap and this activity and runs in lifecycleScope, so
                // it stops if the activity is destroyed.
                BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BuildPlatePhoto(pendingBitmap, this, null));
                // Returning here skips the toast and finish below, which only run on the
                // missing-data path.
                return;
            }
        }
        showToastRes(R.string.idphoto_no_image);
        finish();
    }

    @Override
    public final void setupData() {
        getBinding().btnFreeDownload.setOnClickListener(new PlateClickListener(this, 0));
        getBinding().btnNoWatermark.setOnClickListener(new PlateClickListener(this, 1));
    }

    @Override
    public final ActivityIdphotoPlateBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_idphoto_plate, null, false);
        // Holds the ID of the last lookup, so the exception after a break names the view that was
        // not found.
        int id;
        // Look up every required child view; a missing one ends in the exception below.
        missing:
        {
            id = R.id.btnFreeDownload;
            MaterialButton btnFreeDownload = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (btnFreeDownload == null) {
                break missing;
            }
            id = R.id.btnNoWatermark;
            MaterialButton btnNoWatermark = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (btnNoWatermark == null) {
                break missing;
            }
            id = R.id.loadingOverlay;
            FrameLayout loadingOverlay = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (loadingOverlay == null) {
                break missing;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missing;
            }
            id = R.id.tvLoading;
            TextView tvLoading = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvLoading == null) {
                break missing;
            }
            id = R.id.tvPrintHint;
            // tvPrintHint must exist in the layout, but it is not kept in the binding.
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                break missing;
            }
            id = R.id.zoomView;
            IdPhotoZoomView zoomView = (IdPhotoZoomView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (zoomView == null) {
                break missing;
            }
            // The binding is created only when all seven lookups succeed.
            return new ActivityIdphotoPlateBinding((ConstraintLayout) view, btnFreeDownload, btnNoWatermark,
                    loadingOverlay, toolbar, tvLoading, zoomView);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * An instance method, unlike the static export on the edit screen. It shows the exporting
     * overlay, then runs ExportPlatePhoto in lifecycleScope with the watermark flag and the onDone
     * callback.
     */
    public final void exportImage(final Bitmap bitmap, final boolean withWatermark, final kotlin.jvm.functions.Function0 onDone) {
        getBinding().loadingOverlay.setVisibility(View.VISIBLE);
        getBinding().tvLoading.setText(getString(R.string.idphoto_exporting));
        BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ExportPlatePhoto(this, withWatermark, onDone, bitmap, null));
    }

    @Override
    public final void onDestroy() {
        ((RewardAdHelper) matting.getValue()).getClass();
        super.onDestroy();
    }
}
