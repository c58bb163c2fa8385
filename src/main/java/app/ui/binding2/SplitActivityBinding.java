/*
 * Holds the PDF split screen's views as final fields, set once in the constructor from its
 * twenty-two arguments. Besides the layout-named fields, it keeps aliases that point at the same
 * widgets, including four panel names and five one-letter names. Anything done through an alias
 * therefore acts on the layout-named view as well. Nothing is looked up or created here.
 */
package app.ui.binding2;

import android.view.View;

/**
 * Views of activity_pdf_split.xml that PdfSplitActivity looks up; getRoot() returns the root view.
 * Some views are also kept under the names that the screen's tasks and listeners read: the mode
 * panels in tab order (every page, range, checked pages, equal parts) and the one-letter names in
 * constructor order (a = root, b = the first view, ...).
 */
public final class SplitActivityBinding implements androidx.viewbinding.ViewBinding {
    public final android.widget.LinearLayout root;
    public final com.google.android.material.button.MaterialButton btnDecrease;
    public final com.google.android.material.button.MaterialButton btnIncrease;
    public final com.google.android.material.button.MaterialButton btnInvertSelect;
    public final com.google.android.material.button.MaterialButton btnSelectAll;
    public final com.google.android.material.button.MaterialButton btnStartSplit;
    public final com.google.android.material.card.MaterialCardView cardFileSelect;
    public final com.google.android.material.textfield.TextInputEditText etPageRanges;
    public final android.widget.LinearLayout layoutModeEqual;
    public final android.widget.LinearLayout layoutModeEveryPage;
    public final android.widget.LinearLayout layoutModeRange;
    public final android.widget.LinearLayout layoutModeSelect;
    public final android.widget.LinearLayout layoutSplitOptions;
    public final androidx.recyclerview.widget.RecyclerView rvPages;
    public final com.google.android.material.tabs.TabLayout tabSplitMode;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    /**
     * tvEqualPreview, tvPagesPerSplit and tvSelectedCount have no aliases and are reachable only
     * by their layout names.
     */
    public final android.widget.TextView tvEqualPreview;
    public final android.widget.TextView tvEveryPageHint;
    public final android.widget.TextView tvFileInfo;
    public final android.widget.TextView tvPagesPerSplit;
    public final android.widget.TextView tvSelectHint;
    public final android.widget.TextView tvSelectedCount;
    public final android.widget.LinearLayout rootView;
    /**
     * pageRangeInput is etPageRanges itself, the text field, not a row around it.
     */
    public final com.google.android.material.textfield.TextInputEditText pageRangeInput;
    /**
     * The panel aliases do not follow the view names: equalPanel holds layoutModeEveryPage,
     * sizePanel holds layoutModeRange, countPanel holds layoutModeSelect and customPanel holds
     * layoutModeEqual, so check the assignment before using one.
     */
    public final android.widget.LinearLayout equalPanel;
    public final android.widget.LinearLayout sizePanel;
    public final android.widget.LinearLayout countPanel;
    public final android.widget.LinearLayout customPanel;
    /**
     * Traced by constructor position with root as the first argument: f is the sixth,
     * btnStartSplit; m the thirteenth, layoutSplitOptions; n the fourteenth, rvPages; r the
     * eighteenth, tvEveryPageHint; s the nineteenth, tvFileInfo.
     */
    public final com.google.android.material.button.MaterialButton f;
    public final android.widget.LinearLayout m;
    public final androidx.recyclerview.widget.RecyclerView n;
    public final android.widget.TextView r;
    public final android.widget.TextView s;

    /**
     * Stores every argument unchanged with no null checks. The aliases are assigned from the same
     * arguments after the fields, so each alias and its field end up as the same object.
     */
    public SplitActivityBinding(android.widget.LinearLayout root, com.google.android.material.button.MaterialButton btnDecrease, com.google.android.material.button.MaterialButton btnIncrease, com.google.android.material.button.MaterialButton btnInvertSelect, com.google.android.material.button.MaterialButton btnSelectAll, com.google.android.material.button.MaterialButton btnStartSplit, com.google.android.material.card.MaterialCardView cardFileSelect, com.google.android.material.textfield.TextInputEditText etPageRanges, android.widget.LinearLayout layoutModeEqual, android.widget.LinearLayout layoutModeEveryPage, android.widget.LinearLayout layoutModeRange, android.widget.LinearLayout layoutModeSelect, android.widget.LinearLayout layoutSplitOptions, androidx.recyclerview.widget.RecyclerView rvPages, com.google.android.material.tabs.TabLayout tabSplitMode, com.google.android.material.appbar.MaterialToolbar toolbar, android.widget.TextView tvEqualPreview, android.widget.TextView tvEveryPageHint, android.widget.TextView tvFileInfo, android.widget.TextView tvPagesPerSplit, android.widget.TextView tvSelectHint, android.widget.TextView tvSelectedCount) {
        this.root = root;
        this.btnDecrease = btnDecrease;
        this.btnIncrease = btnIncrease;
        this.btnInvertSelect = btnInvertSelect;
        this.btnSelectAll = btnSelectAll;
        this.btnStartSplit = btnStartSplit;
        this.cardFileSelect = cardFileSelect;
        this.etPageRanges = etPageRanges;
        this.layoutModeEqual = layoutModeEqual;
        this.layoutModeEveryPage = layoutModeEveryPage;
        this.layoutModeRange = layoutModeRange;
        this.layoutModeSelect = layoutModeSelect;
        this.layoutSplitOptions = layoutSplitOptions;
        this.rvPages = rvPages;
        this.tabSplitMode = tabSplitMode;
        this.toolbar = toolbar;
        this.tvEqualPreview = tvEqualPreview;
        this.tvEveryPageHint = tvEveryPageHint;
        this.tvFileInfo = tvFileInfo;
        this.tvPagesPerSplit = tvPagesPerSplit;
        this.tvSelectHint = tvSelectHint;
        this.tvSelectedCount = tvSelectedCount;
        // rootView repeats root, so getRoot() and rootView return one object.
        this.rootView = root;
        this.pageRangeInput = etPageRanges;
        // Worked example: showing equalPanel makes the every-page layout visible, not
        // layoutModeEqual; the equal-parts layout is reached as customPanel.
        this.equalPanel = layoutModeEveryPage;
        this.sizePanel = layoutModeRange;
        this.countPanel = layoutModeSelect;
        this.customPanel = layoutModeEqual;
        this.f = btnStartSplit;
        this.m = layoutSplitOptions;
        this.n = rvPages;
        this.r = tvEveryPageHint;
        this.s = tvFileInfo;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
