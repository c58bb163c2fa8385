/*
 * Keeps the page-extraction screen's views and, after storing them, exposes some of them again
 * under different names. The extra fields point at the same objects as the first group, so the two
 * groups cannot drift apart. A second name may not describe the view it holds, so the assignments
 * in the constructor are the only reliable map of which name holds which view.
 */
package app.ui.binding2;

import android.view.View;

/**
 * Views of activity_pdf_extract.xml that its screen looks up; getRoot() returns the root view.
 * Some views are also kept under the names that the screen's tasks and listeners read.
 */
public final class PdfExtractBinding implements androidx.viewbinding.ViewBinding {
    public final android.widget.LinearLayout root;
    public final com.google.android.material.button.MaterialButton btnInvertSelect;
    public final com.google.android.material.button.MaterialButton btnSelectAll;
    public final com.google.android.material.button.MaterialButton btnStartExtract;
    public final com.google.android.material.card.MaterialCardView cardFileSelect;
    public final com.google.android.material.textfield.TextInputEditText etPageRanges;
    public final android.widget.LinearLayout layoutExtractOptions;
    public final android.widget.LinearLayout layoutModeRange;
    public final android.widget.LinearLayout layoutModeSelect;
    /**
     * The page list and the two selection buttons are stored side by side; any adapter and its
     * selection state live outside this binding.
     */
    public final androidx.recyclerview.widget.RecyclerView rvPages;
    public final com.google.android.material.tabs.TabLayout tabExtractMode;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    public final android.widget.TextView tvFileInfo;
    public final android.widget.TextView tvPageStat;
    public final android.widget.TextView tvRangeHint;
    public final android.widget.TextView tvSelectHint;
    public final android.widget.TextView tvSelectedCount;
    /**
     * rangeLayout is layoutExtractOptions, the whole options block, while rangePanel below is
     * layoutModeRange. Hiding rangeLayout therefore hides more than the range-mode panel.
     */
    public final android.widget.LinearLayout rangeLayout;
    /**
     * btnExtract and d both hold btnStartExtract, so a listener attached through either name lands
     * on that one button.
     */
    public final com.google.android.material.button.MaterialButton btnExtract;
    /**
     * tvValidRange is the tvRangeHint view.
     */
    public final android.widget.TextView tvValidRange;
    public final com.google.android.material.button.MaterialButton d;
    /**
     * selectPanel and rangePanel are layoutModeSelect and layoutModeRange, in that order.
     */
    public final android.widget.LinearLayout selectPanel;
    public final android.widget.LinearLayout rangePanel;

    /**
     * Only the first seventeen fields come from arguments; the last six are copied from those
     * arguments afterwards. Eight parameters are LinearLayout or TextView types that the compiler
     * cannot tell apart, so the argument order must match the field order.
     */
    public PdfExtractBinding(android.widget.LinearLayout root, com.google.android.material.button.MaterialButton btnInvertSelect, com.google.android.material.button.MaterialButton btnSelectAll, com.google.android.material.button.MaterialButton btnStartExtract, com.google.android.material.card.MaterialCardView cardFileSelect, com.google.android.material.textfield.TextInputEditText etPageRanges, android.widget.LinearLayout layoutExtractOptions, android.widget.LinearLayout layoutModeRange, android.widget.LinearLayout layoutModeSelect, androidx.recyclerview.widget.RecyclerView rvPages, com.google.android.material.tabs.TabLayout tabExtractMode, com.google.android.material.appbar.MaterialToolbar toolbar, android.widget.TextView tvFileInfo, android.widget.TextView tvPageStat, android.widget.TextView tvRangeHint, android.widget.TextView tvSelectHint, android.widget.TextView tvSelectedCount) {
        this.root = root;
        this.btnInvertSelect = btnInvertSelect;
        this.btnSelectAll = btnSelectAll;
        this.btnStartExtract = btnStartExtract;
        this.cardFileSelect = cardFileSelect;
        this.etPageRanges = etPageRanges;
        this.layoutExtractOptions = layoutExtractOptions;
        this.layoutModeRange = layoutModeRange;
        this.layoutModeSelect = layoutModeSelect;
        this.rvPages = rvPages;
        this.tabExtractMode = tabExtractMode;
        this.toolbar = toolbar;
        this.tvFileInfo = tvFileInfo;
        this.tvPageStat = tvPageStat;
        this.tvRangeHint = tvRangeHint;
        this.tvSelectHint = tvSelectHint;
        this.tvSelectedCount = tvSelectedCount;
        this.rangeLayout = layoutExtractOptions;
        this.btnExtract = btnStartExtract;
        this.tvValidRange = tvRangeHint;
        this.d = btnStartExtract;
        this.selectPanel = layoutModeSelect;
        this.rangePanel = layoutModeRange;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
