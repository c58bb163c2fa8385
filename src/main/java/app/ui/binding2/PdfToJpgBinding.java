package app.ui.binding2;

import android.view.View;

/**
 * Views of activity_pdf_to_jpg.xml that its screen looks up; getRoot() returns the root LinearLayout.
 */
public final class PdfToJpgBinding implements androidx.viewbinding.ViewBinding {
    public final android.widget.LinearLayout root;
    public final com.google.android.material.button.MaterialButton btnConvert;
    public final android.widget.ImageView btnNextPage;
    public final android.widget.ImageView btnPrevPage;
    public final com.google.android.material.button.MaterialButton btnReselect;
    public final com.google.android.material.card.MaterialCardView cardConfig;
    public final com.google.android.material.card.MaterialCardView cardFileSelect;
    public final com.google.android.material.chip.ChipGroup chipGroupMode;
    public final com.google.android.material.chip.ChipGroup chipGroupQuality;
    public final com.google.android.material.textfield.TextInputEditText etEndPage;
    public final com.google.android.material.textfield.TextInputEditText etStartPage;
    public final android.widget.ImageView ivPdfPage;
    public final android.widget.LinearLayout layoutPageRange;
    public final android.widget.FrameLayout layoutPreview;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    public final android.widget.TextView tvFileInfo;
    public final android.widget.TextView tvPageIndicator;
    public final android.widget.TextView tvSelectHint;

    public PdfToJpgBinding(android.widget.LinearLayout root, com.google.android.material.button.MaterialButton btnConvert, android.widget.ImageView btnNextPage, android.widget.ImageView btnPrevPage, com.google.android.material.button.MaterialButton btnReselect, com.google.android.material.card.MaterialCardView cardConfig, com.google.android.material.card.MaterialCardView cardFileSelect, com.google.android.material.chip.ChipGroup chipGroupMode, com.google.android.material.chip.ChipGroup chipGroupQuality, com.google.android.material.textfield.TextInputEditText etEndPage, com.google.android.material.textfield.TextInputEditText etStartPage, android.widget.ImageView ivPdfPage, android.widget.LinearLayout layoutPageRange, android.widget.FrameLayout layoutPreview, com.google.android.material.appbar.MaterialToolbar toolbar, android.widget.TextView tvFileInfo, android.widget.TextView tvPageIndicator, android.widget.TextView tvSelectHint) {
        this.root = root;
        this.btnConvert = btnConvert;
        this.btnNextPage = btnNextPage;
        this.btnPrevPage = btnPrevPage;
        this.btnReselect = btnReselect;
        this.cardConfig = cardConfig;
        this.cardFileSelect = cardFileSelect;
        this.chipGroupMode = chipGroupMode;
        this.chipGroupQuality = chipGroupQuality;
        this.etEndPage = etEndPage;
        this.etStartPage = etStartPage;
        this.ivPdfPage = ivPdfPage;
        this.layoutPageRange = layoutPageRange;
        this.layoutPreview = layoutPreview;
        this.toolbar = toolbar;
        this.tvFileInfo = tvFileInfo;
        this.tvPageIndicator = tvPageIndicator;
        this.tvSelectHint = tvSelectHint;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
