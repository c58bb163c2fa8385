/*
 * Holds the page-number screen's views and repeats eight of them under second names, all set from
 * the constructor arguments in one pass. Fields that share a view share its state, so text,
 * visibility or listeners set through one name are visible through the other. The binding only
 * stores and returns references; it does no lookups and keeps no other state.
 */
package app.ui.binding2;

import android.view.View;

/**
 * Views of activity_pdf_page_number.xml that PdfPageNumberActivity looks up; getRoot() returns the root view.
 * Some views are also kept under the names that the screen's tasks and listeners read (the one-letter
 * names follow the constructor order: a = root, b = the first view, ...).
 */
public final class PdfPageNumberBinding implements androidx.viewbinding.ViewBinding {
    public final android.widget.LinearLayout root;
    public final com.google.android.material.button.MaterialButton btnApply;
    /**
     * The three colour swatches are typed only as View. A caller can set a click listener or a
     * background on them, but this type offers no button or checked-state API.
     */
    public final android.view.View btnColorBlack;
    public final android.view.View btnColorBlue;
    public final android.view.View btnColorGray;
    public final android.widget.ImageView btnNextPage;
    public final android.widget.ImageView btnPrevPage;
    public final com.google.android.material.card.MaterialCardView cardConfig;
    public final com.google.android.material.card.MaterialCardView cardFileSelect;
    public final com.google.android.material.chip.ChipGroup chipGroupFormat;
    public final com.google.android.material.chip.ChipGroup chipGroupPosition;
    /**
     * Both fields hold raw text. Nothing here parses the skip list or the start number, or limits
     * their values.
     */
    public final com.google.android.material.textfield.TextInputEditText etSkipPages;
    public final com.google.android.material.textfield.TextInputEditText etStartNumber;
    public final android.widget.ImageView ivPdfPage;
    public final android.widget.FrameLayout layoutPreview;
    public final com.google.android.material.progressindicator.LinearProgressIndicator progressBar;
    /**
     * tvFontSize, also reachable as tvTextSize, is a separate TextView. The slider does not update
     * it, so its text changes only when code using this binding sets it.
     */
    public final com.google.android.material.slider.Slider sliderFontSize;
    public final com.google.android.material.switchmaterial.SwitchMaterial switchBold;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    public final android.widget.TextView tvFileInfo;
    public final android.widget.TextView tvFontSize;
    public final android.widget.TextView tvPageIndicator;
    public final android.widget.TextView tvPageNumberPreview;
    public final android.widget.TextView tvSelectHint;
    /**
     * h and i are cardConfig and cardFileSelect; n, o and t below are ivPdfPage, layoutPreview and
     * tvFileInfo.
     */
    public final com.google.android.material.card.MaterialCardView h;
    public final com.google.android.material.card.MaterialCardView i;
    public final android.widget.ImageView n;
    public final android.widget.FrameLayout o;
    public final android.widget.TextView t;
    /**
     * btnGenerate and startButton both name btnApply. One button holds one OnClickListener, so
     * whichever listener was set last through any of the three names is the one that fires.
     */
    public final com.google.android.material.button.MaterialButton btnGenerate;
    public final com.google.android.material.button.MaterialButton startButton;
    public final android.widget.TextView tvTextSize;

    /**
     * Five TextView and three ImageView parameters appear among these, so a swapped pair of the
     * same type compiles. It binds the wrong view, and through the copies at the end it also fills
     * the matching second names with that wrong view.
     */
    public PdfPageNumberBinding(android.widget.LinearLayout root, com.google.android.material.button.MaterialButton btnApply, android.view.View btnColorBlack, android.view.View btnColorBlue, android.view.View btnColorGray, android.widget.ImageView btnNextPage, android.widget.ImageView btnPrevPage, com.google.android.material.card.MaterialCardView cardConfig, com.google.android.material.card.MaterialCardView cardFileSelect, com.google.android.material.chip.ChipGroup chipGroupFormat, com.google.android.material.chip.ChipGroup chipGroupPosition, com.google.android.material.textfield.TextInputEditText etSkipPages, com.google.android.material.textfield.TextInputEditText etStartNumber, android.widget.ImageView ivPdfPage, android.widget.FrameLayout layoutPreview, com.google.android.material.progressindicator.LinearProgressIndicator progressBar, com.google.android.material.slider.Slider sliderFontSize, com.google.android.material.switchmaterial.SwitchMaterial switchBold, com.google.android.material.appbar.MaterialToolbar toolbar, android.widget.TextView tvFileInfo, android.widget.TextView tvFontSize, android.widget.TextView tvPageIndicator, android.widget.TextView tvPageNumberPreview, android.widget.TextView tvSelectHint) {
        this.root = root;
        this.btnApply = btnApply;
        this.btnColorBlack = btnColorBlack;
        this.btnColorBlue = btnColorBlue;
        this.btnColorGray = btnColorGray;
        this.btnNextPage = btnNextPage;
        this.btnPrevPage = btnPrevPage;
        this.cardConfig = cardConfig;
        this.cardFileSelect = cardFileSelect;
        this.chipGroupFormat = chipGroupFormat;
        this.chipGroupPosition = chipGroupPosition;
        this.etSkipPages = etSkipPages;
        this.etStartNumber = etStartNumber;
        this.ivPdfPage = ivPdfPage;
        this.layoutPreview = layoutPreview;
        this.progressBar = progressBar;
        this.sliderFontSize = sliderFontSize;
        this.switchBold = switchBold;
        this.toolbar = toolbar;
        this.tvFileInfo = tvFileInfo;
        this.tvFontSize = tvFontSize;
        this.tvPageIndicator = tvPageIndicator;
        this.tvPageNumberPreview = tvPageNumberPreview;
        this.tvSelectHint = tvSelectHint;
        // The second names are set last, from the parameters, so each one is exactly the object
        // its source field holds.
        this.h = cardConfig;
        this.i = cardFileSelect;
        this.n = ivPdfPage;
        this.o = layoutPreview;
        this.t = tvFileInfo;
        this.btnGenerate = btnApply;
        this.startButton = btnApply;
        this.tvTextSize = tvFontSize;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
