/*
 * Holds the views of the crop screen, which has a pick bar, a crop bar and a result bar. The
 * caller passes in twenty-four views. The constructor stores each one and then copies many of them
 * into second fields whose names differ from the originals. Each second field is the same object
 * as the view it copies, so visibility, listeners or images set through either name affect one
 * view. Everything is final and assigned once, so the mapping cannot change after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import app.binding2.ToolbarBinding;
import com.brisabex.offline.image.ui.widget.CropOverlayView;
import com.brisabex.offline.image.ui.widget.PageHeaderView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the crop screen (activity_image_crop); the other names are the ones its listeners read.
 */
public final class ImageCropBinding implements ViewBinding {
    /**
     * Top ConstraintLayout of the screen. root and getRoot both return this same object.
     */
    public final ConstraintLayout viewDefaultNotFound2;
    public final LinearLayout bottomBarCrop;
    public final LinearLayout bottomBarPick;
    public final LinearLayout bottomBarResult;
    public final MaterialButton btnContinueCrop;
    public final MaterialButton btnCropBack;
    public final MaterialButton btnCropConfirm;
    public final MaterialButton btnCropReset;
    public final MaterialButton btnGenerate;
    public final MaterialButton btnPick;
    public final MaterialButton btnReupload;
    public final MaterialCardView cardPickHint;
    public final MaterialCardView cardResultInfo;
    public final MaterialCardView cardResultPreview;
    public final CropOverlayView cropOverlay;
    public final PageHeaderView headerPick;
    public final PageHeaderView headerResult;
    public final ImageView ivCropImage;
    public final ImageView ivResultPreview;
    public final FrameLayout layoutCrop;
    public final NestedScrollView scrollContent;
    public final ToolbarBinding toolbarBinding;
    public final TextView tvResultFileSize;
    public final TextView tvResultSize;
    /**
     * From here down, every field is a second name for one of the views above. Its declared type
     * is the type of that source view, not a type its name might suggest.
     */
    public final ConstraintLayout root;
    public final ToolbarBinding toolbar;
    public final CropOverlayView cropView;
    public final ImageView ivCropResult;
    public final TextView tvCropResult;
    public final TextView tvFileSize;
    public final NestedScrollView resultLayout;
    public final PageHeaderView cropLayout;
    public final MaterialCardView ratioLayout;
    public final PageHeaderView resultInfoLayout;
    public final MaterialCardView btnRecrop;
    public final MaterialCardView btnBackToCrop;
    public final FrameLayout tvCropTip;
    public final LinearLayout btnCrop;
    public final LinearLayout btnResetCrop;
    public final LinearLayout btnSave;

    /**
     * The argument list is long and many arguments share a type, such as three LinearLayouts and
     * three MaterialCardViews. A swapped pair still compiles, but it moves both the original field
     * and its second name onto the wrong view.
     */
    public ImageCropBinding(ConstraintLayout viewDefaultNotFound2, LinearLayout bottomBarCrop, LinearLayout bottomBarPick, LinearLayout bottomBarResult, MaterialButton btnContinueCrop, MaterialButton btnCropBack, MaterialButton btnCropConfirm, MaterialButton btnCropReset, MaterialButton btnGenerate, MaterialButton btnPick, MaterialButton btnReupload, MaterialCardView cardPickHint, MaterialCardView cardResultInfo, MaterialCardView cardResultPreview, CropOverlayView cropOverlay, PageHeaderView headerPick, PageHeaderView headerResult, ImageView ivCropImage, ImageView ivResultPreview, FrameLayout layoutCrop, NestedScrollView scrollContent, ToolbarBinding toolbarBinding, TextView tvResultFileSize, TextView tvResultSize) {
        this.viewDefaultNotFound2 = viewDefaultNotFound2;
        this.bottomBarCrop = bottomBarCrop;
        this.bottomBarPick = bottomBarPick;
        this.bottomBarResult = bottomBarResult;
        this.btnContinueCrop = btnContinueCrop;
        this.btnCropBack = btnCropBack;
        this.btnCropConfirm = btnCropConfirm;
        this.btnCropReset = btnCropReset;
        this.btnGenerate = btnGenerate;
        this.btnPick = btnPick;
        this.btnReupload = btnReupload;
        this.cardPickHint = cardPickHint;
        this.cardResultInfo = cardResultInfo;
        this.cardResultPreview = cardResultPreview;
        this.cropOverlay = cropOverlay;
        this.headerPick = headerPick;
        this.headerResult = headerResult;
        this.ivCropImage = ivCropImage;
        this.ivResultPreview = ivResultPreview;
        this.layoutCrop = layoutCrop;
        this.scrollContent = scrollContent;
        this.toolbarBinding = toolbarBinding;
        this.tvResultFileSize = tvResultFileSize;
        this.tvResultSize = tvResultSize;
        this.root = viewDefaultNotFound2;
        this.toolbar = toolbarBinding;
        // cropView, ivCropResult, tvCropResult and tvFileSize are the overlay, the result preview
        // image, the result size text and the result file size text.
        this.cropView = cropOverlay;
        this.ivCropResult = ivResultPreview;
        this.tvCropResult = tvResultSize;
        this.tvFileSize = tvResultFileSize;
        // resultLayout is the whole scroll container, so hiding it hides everything inside
        // scrollContent.
        this.resultLayout = scrollContent;
        // cropLayout and resultInfoLayout are the pick header and result header views. ratioLayout
        // is the pick hint card.
        this.cropLayout = headerPick;
        this.ratioLayout = cardPickHint;
        this.resultInfoLayout = headerResult;
        // btnRecrop and btnBackToCrop are MaterialCardViews, namely the result preview card and
        // the result info card. A click listener set on either one is set on the whole card.
        this.btnRecrop = cardResultPreview;
        this.btnBackToCrop = cardResultInfo;
        // tvCropTip is the FrameLayout that holds the crop area, not a TextView.
        this.tvCropTip = layoutCrop;
        // btnCrop, btnResetCrop and btnSave are the pick, crop and result bottom bars. A listener
        // or visibility change through these names applies to the entire bar layout.
        this.btnCrop = bottomBarPick;
        this.btnResetCrop = bottomBarCrop;
        this.btnSave = bottomBarResult;
    }

    /**
     * Returns the ConstraintLayout type, so callers get the root without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return viewDefaultNotFound2;
    }
}
