/*
 * Collects the crop screen's views into final fields and exposes several of them a second time
 * under other names. Two fields can therefore reference the same view object. The constructor
 * stores each passed view, then looks up one extra view by id under the root, then fills the
 * remaining fields from the stored ones. The extra names are plain copies of references, so a
 * change made through one name, such as visibility or a listener, is seen through the other.
 */
package app.ui.binding2;

import android.view.View;

import com.ralvonia.decompressionking.R;

/**
 * Views of activity_pdf_crop.xml that the crop screen looks up; getRoot() returns the root view.
 * Some views are also kept under the names that the screen's tasks and listeners read.
 */
public final class PdfCropBinding implements androidx.viewbinding.ViewBinding {
    public final android.widget.LinearLayout root;
    public final com.google.android.material.button.MaterialButton btnApplyAll;
    public final com.google.android.material.button.MaterialButton btnConfirm;
    public final android.widget.ImageView btnNextPage;
    public final android.widget.ImageView btnPrevPage;
    public final com.google.android.material.button.MaterialButton btnReset;
    public final com.google.android.material.card.MaterialCardView cardBottomBar;
    public final com.google.android.material.card.MaterialCardView cardFileSelect;
    public final com.google.android.material.chip.ChipGroup chipGroupMode;
    public final com.brisabex.offline.document.ui.pdf.PdfCropOverlayView cropOverlay;
    public final android.widget.ImageView ivPdfPage;
    public final android.widget.FrameLayout layoutPreview;
    public final com.google.android.material.progressindicator.LinearProgressIndicator progressBar;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    public final android.widget.TextView tvFileInfo;
    public final android.widget.TextView tvPageIndicator;
    public final android.widget.TextView tvSelectHint;
    /**
     * This view is not passed in but found by id under root during construction. findViewById
     * returns null when no view with that id is in the hierarchy, so this field can be null, and
     * it is never looked up again.
     */
    public final View emptyLayout;
    /**
     * Holds the same btnApplyAll MaterialButton; the name does not make it a separate checkbox
     * view.
     */
    public final com.google.android.material.button.MaterialButton applyAllCheck;
    /**
     * confirmButton and cropButton are both btnConfirm. A view keeps a single OnClickListener, so
     * a listener set through one name replaces a listener set through the other.
     */
    public final com.google.android.material.button.MaterialButton confirmButton;
    public final com.google.android.material.button.MaterialButton cropButton;
    public final com.brisabex.offline.document.ui.pdf.PdfCropOverlayView cropView;
    public final android.widget.TextView fileInfoText;
    public final android.widget.FrameLayout previewLayout;
    public final com.google.android.material.card.MaterialCardView actionLayout;
    public final com.google.android.material.progressindicator.LinearProgressIndicator progressLayout;
    /**
     * k is the same ImageView as ivPdfPage.
     */
    public final android.widget.ImageView k;

    public PdfCropBinding(android.widget.LinearLayout root, com.google.android.material.button.MaterialButton btnApplyAll, com.google.android.material.button.MaterialButton btnConfirm, android.widget.ImageView btnNextPage, android.widget.ImageView btnPrevPage, com.google.android.material.button.MaterialButton btnReset, com.google.android.material.card.MaterialCardView cardBottomBar, com.google.android.material.card.MaterialCardView cardFileSelect, com.google.android.material.chip.ChipGroup chipGroupMode, com.brisabex.offline.document.ui.pdf.PdfCropOverlayView cropOverlay, android.widget.ImageView ivPdfPage, android.widget.FrameLayout layoutPreview, com.google.android.material.progressindicator.LinearProgressIndicator progressBar, com.google.android.material.appbar.MaterialToolbar toolbar, android.widget.TextView tvFileInfo, android.widget.TextView tvPageIndicator, android.widget.TextView tvSelectHint) {
        this.root = root;
        this.btnApplyAll = btnApplyAll;
        this.btnConfirm = btnConfirm;
        this.btnNextPage = btnNextPage;
        this.btnPrevPage = btnPrevPage;
        this.btnReset = btnReset;
        this.cardBottomBar = cardBottomBar;
        this.cardFileSelect = cardFileSelect;
        this.chipGroupMode = chipGroupMode;
        this.cropOverlay = cropOverlay;
        this.ivPdfPage = ivPdfPage;
        this.layoutPreview = layoutPreview;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.tvFileInfo = tvFileInfo;
        this.tvPageIndicator = tvPageIndicator;
        this.tvSelectHint = tvSelectHint;
        // This lookup needs root to already hold its children. It is the only field filled by a
        // search rather than from a constructor argument.
        this.emptyLayout = root.findViewById(R.id.layout_empty);
        this.applyAllCheck = btnApplyAll;
        this.confirmButton = btnConfirm;
        this.cropButton = btnConfirm;
        // cropView is the cropOverlay view, and previewLayout on a following line is
        // layoutPreview.
        this.cropView = cropOverlay;
        this.fileInfoText = tvFileInfo;
        this.previewLayout = layoutPreview;
        // actionLayout is the cardBottomBar card, and progressLayout is the progressBar indicator.
        this.actionLayout = cardBottomBar;
        this.progressLayout = progressBar;
        this.k = ivPdfPage;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
