/*
 * Holds the PDF-to-Word screen's views, most of them under two names. The constructor takes each
 * view once and stores it both under its layout name and under the alias that the screen's other
 * code reads. An alias and its layout field point at the same object, so a change made through
 * either, such as text or visibility, shows through both. Nothing is looked up here.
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
 * Views of activity_pdf_to_word.xml that PdfToWordActivity looks up; getRoot() returns the root
 * view. The load and preview tasks, the click listener and the mode chips' callback read some of
 * them under other names: fileInfoText is the file line, pageCountText the end-page field that
 * starts at the page count, emptyLayout the file-select card that a loaded file hides,
 * previewLayout and actionLayout the page preview and the config card that it shows, k the page
 * image, startPageInput/endPageInput the range fields and pageRangeInput their row.
 */
public final class ActivityPdfToWordBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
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
    public final TextView fileInfoText;
    public final TextView pageCountText;
    public final MaterialCardView emptyLayout;
    public final FrameLayout previewLayout;
    public final MaterialCardView actionLayout;
    public final ImageView k;
    public final TextInputEditText startPageInput;
    public final TextInputEditText endPageInput;
    public final LinearLayout pageRangeInput;

    /**
     * Seventeen positional arguments with several of the same type (two input fields, four
     * TextViews, three ImageViews); because the aliases copy from the parameters, a swap here
     * mislabels both names of a view at once.
     */
    public ActivityPdfToWordBinding(LinearLayout rootView, MaterialButton btnConvert, ImageView btnNextPage, ImageView btnPrevPage,
            MaterialButton btnReselect, MaterialCardView cardConfig, MaterialCardView cardFileSelect, ChipGroup chipGroupMode,
            TextInputEditText etEndPage, TextInputEditText etStartPage, ImageView ivPdfPage, LinearLayout layoutPageRange,
            FrameLayout layoutPreview, MaterialToolbar toolbar, TextView tvFileInfo, TextView tvPageIndicator, TextView tvSelectHint) {
        this.root = rootView;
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
        // Aliases are assigned from the parameters, not from the fields above, so their order in
        // this block does not matter; after construction each alias equals its source field.
        this.fileInfoText = tvFileInfo;
        // pageCountText and endPageInput both take etEndPage, so text written through the
        // page-count name replaces whatever end page was typed, and the reverse.
        this.pageCountText = etEndPage;
        this.emptyLayout = cardFileSelect;
        this.previewLayout = layoutPreview;
        this.actionLayout = cardConfig;
        this.k = ivPdfPage;
        this.startPageInput = etStartPage;
        this.endPageInput = etEndPage;
        this.pageRangeInput = layoutPageRange;
    }

    /**
     * Returns the same LinearLayout as root, typed narrowly so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
