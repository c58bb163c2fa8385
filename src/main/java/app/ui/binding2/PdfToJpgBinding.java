/*
 * Keeps the PDF-to-JPG screen's views in a first group of fields, followed by a second group that
 * reuses the same objects under other names. The second group is filled only from the constructor
 * arguments, so no extra views exist. Each second name is one more handle on a view already in the
 * first group.
 */
package app.ui.binding2;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of activity_pdf_to_jpg.xml that PdfToJpgActivity binds; getRoot() returns the root view.
 * The second group holds the same views under the names that the screen's listeners and its load
 * and page tasks use: a loaded file hides the file card (placeholderView) and shows the preview
 * (resultPanel) and the settings card (progressBar), and its page count goes into the end-page
 * field (pageCountText).
 */
public final class PdfToJpgBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;
    public final MaterialButton btnConvert;
    public final ImageView btnNextPage;
    public final ImageView btnPrevPage;
    public final MaterialButton btnReselect;
    public final MaterialCardView cardConfig;
    public final MaterialCardView cardFileSelect;
    public final ChipGroup chipGroupMode;
    /**
     * The mode and quality chip groups are independent; this binding does not read a checked chip
     * or map it to a value.
     */
    public final ChipGroup chipGroupQuality;
    public final TextInputEditText etEndPage;
    public final TextInputEditText etStartPage;
    public final ImageView ivPdfPage;
    public final LinearLayout layoutPageRange;
    public final FrameLayout layoutPreview;
    public final MaterialToolbar toolbar;
    public final TextView tvFileInfo;
    public final TextView tvPageIndicator;
    public final TextView tvSelectHint;

    public final TextInputEditText startPageInput;
    public final TextInputEditText endPageInput;
    public final LinearLayout pageRangeLayout;
    /**
     * statusText is tvFileInfo.
     */
    public final TextView statusText;
    /**
     * pageCountText holds the etEndPage edit field, which its TextView type allows because
     * TextInputEditText extends TextView. Setting its text changes the end page shown for editing.
     */
    public final TextView pageCountText;
    /**
     * placeholderView is cardFileSelect, and resultPanel is layoutPreview.
     */
    public final MaterialCardView placeholderView;
    public final FrameLayout resultPanel;
    /**
     * progressBar is cardConfig, a MaterialCardView, so it has no progress-indicator API; only
     * view-level calls such as setting visibility apply.
     */
    public final MaterialCardView progressBar;
    public final ImageView previewImage;

    /**
     * etEndPage comes before etStartPage here as well. Swapping them compiles and also swaps
     * startPageInput, endPageInput and pageCountText.
     */
    public PdfToJpgBinding(LinearLayout rootView, MaterialButton btnConvert, ImageView btnNextPage, ImageView btnPrevPage,
            MaterialButton btnReselect, MaterialCardView cardConfig, MaterialCardView cardFileSelect, ChipGroup chipGroupMode,
            ChipGroup chipGroupQuality, TextInputEditText etEndPage, TextInputEditText etStartPage, ImageView ivPdfPage,
            LinearLayout layoutPageRange, FrameLayout layoutPreview, MaterialToolbar toolbar, TextView tvFileInfo,
            TextView tvPageIndicator, TextView tvSelectHint) {
        this.rootView = rootView;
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
        this.startPageInput = etStartPage;
        this.endPageInput = etEndPage;
        this.pageRangeLayout = layoutPageRange;
        this.statusText = tvFileInfo;
        this.pageCountText = etEndPage;
        this.placeholderView = cardFileSelect;
        this.resultPanel = layoutPreview;
        this.progressBar = cardConfig;
        this.previewImage = ivPdfPage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
