/*
 * Bundles the PDF-to-Excel screen's views and gives several of them extra names, all filled from
 * constructor arguments. getRoot is overridden with a LinearLayout return type, which Java allows
 * as a covariant return for the interface's View. Callers holding this class get the root without
 * a cast, while callers holding ViewBinding still see a View.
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
 * Views of activity_pdf_to_excel.xml that PdfToExcelActivity looks up; getRoot() returns the root
 * view. The analysis and preview tasks read some of them by the binding's one-letter names (f the
 * config card, g the file-select card, i the end-page field, k the page image, m the preview,
 * o the file line), the click listener and the mode chips' callback the range fields as
 * startPageInput/endPageInput and their row as pageRangeInput.
 */
public final class PdfToExcelBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;
    public final MaterialButton btnConvert;
    public final ImageView btnNextPage;
    public final ImageView btnPrevPage;
    public final MaterialButton btnReselect;
    public final MaterialCardView cardConfig;
    public final MaterialCardView cardFileSelect;
    public final ChipGroup chipGroupMode;
    public final TextInputEditText etEndPage;
    public final TextInputEditText etStartPage;
    public final ImageView ivPdfPage;
    public final LinearLayout layoutPageRange;
    public final FrameLayout layoutPreview;
    public final MaterialToolbar toolbar;
    public final TextView tvFileInfo;
    public final TextView tvPageIndicator;
    public final TextView tvSelectHint;
    public final MaterialCardView f;
    public final MaterialCardView g;
    public final TextView i;
    public final ImageView k;
    public final FrameLayout m;
    public final TextView o;
    /**
     * startPageInput and endPageInput are etStartPage and etEndPage, and i is etEndPage as well,
     * so the end page has three names. Text written through any of them ends up in the same field.
     */
    public final TextInputEditText startPageInput;
    public final TextInputEditText endPageInput;
    /**
     * pageRangeInput is the layoutPageRange row, a LinearLayout rather than an input field, so it
     * holds no text of its own.
     */
    public final LinearLayout pageRangeInput;

    /**
     * etEndPage comes before etStartPage in this list. Passing start then end still compiles,
     * since both are TextInputEditText, and swaps the two fields along with all of their other
     * names.
     */
    public PdfToExcelBinding(LinearLayout rootView, MaterialButton btnConvert, ImageView btnNextPage, ImageView btnPrevPage,
            MaterialButton btnReselect, MaterialCardView cardConfig, MaterialCardView cardFileSelect, ChipGroup chipGroupMode,
            TextInputEditText etEndPage, TextInputEditText etStartPage, ImageView ivPdfPage, LinearLayout layoutPageRange,
            FrameLayout layoutPreview, MaterialToolbar toolbar, TextView tvFileInfo, TextView tvPageIndicator, TextView tvSelectHint) {
        this.rootView = rootView;
        this.btnConvert = btnConvert;
        this.btnNextPage = btnNextPage;
        this.btnPrevPage = btnPrevPage;
        this.btnReselect = btnReselect;
        this.cardConfig = cardConfig;
        this.cardFileSelect = cardFileSelect;
        this.chipGroupMode = chipGroupMode;
        this.etEndPage = etEndPage;
        this.etStartPage = etStartPage;
        this.ivPdfPage = ivPdfPage;
        this.layoutPageRange = layoutPageRange;
        this.layoutPreview = layoutPreview;
        this.toolbar = toolbar;
        this.tvFileInfo = tvFileInfo;
        this.tvPageIndicator = tvPageIndicator;
        this.tvSelectHint = tvSelectHint;
        this.f = cardConfig;
        this.g = cardFileSelect;
        this.i = etEndPage;
        this.k = ivPdfPage;
        this.m = layoutPreview;
        this.o = tvFileInfo;
        this.startPageInput = etStartPage;
        this.endPageInput = etEndPage;
        this.pageRangeInput = layoutPageRange;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
