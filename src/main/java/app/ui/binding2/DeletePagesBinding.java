/*
 * Holds the delete-pages screen's views under up to three names each. The constructor takes every
 * view once under a descriptive name, then copies it into a layout-style name (rootView,
 * btnConfirmDelete, etPageRanges and the like), and some into a one-letter name, so all names of a
 * view reach the same object. A change made through any alias, such as selecting a tab or hiding a
 * panel, is visible through every other.
 */
package app.ui.binding2;

import android.view.View;

/**
 * Views of activity_pdf_delete_pages.xml that its screen looks up; getRoot() returns the root view.
 * Some views are also kept under the names that the screen's tasks and listeners read.
 */
public final class DeletePagesBinding implements androidx.viewbinding.ViewBinding {
    public final android.widget.LinearLayout root;
    /**
     * Descriptive names come straight from the constructor; the layout-style and short names below
     * are assigned after them and hold the same objects.
     */
    public final com.google.android.material.button.MaterialButton confirmDeleteButton;
    public final com.google.android.material.button.MaterialButton invertSelectButton;
    public final com.google.android.material.button.MaterialButton selectAllButton;
    public final com.google.android.material.card.MaterialCardView fileSelectCard;
    public final com.google.android.material.textfield.TextInputEditText pageRangesInput;
    public final android.widget.LinearLayout deleteOptionsLayout;
    public final android.widget.LinearLayout modeRangeLayout;
    public final android.widget.LinearLayout modeSelectLayout;
    public final androidx.recyclerview.widget.RecyclerView pagesList;
    public final com.google.android.material.tabs.TabLayout deleteModeTabs;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    public final android.widget.TextView fileInfoText;
    public final android.widget.TextView pageStatText;
    public final android.widget.TextView rangeHintText;
    public final android.widget.TextView selectHintText;
    public final android.widget.TextView selectedCountText;
    public final android.widget.LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton btnConfirmDelete;
    public final com.google.android.material.button.MaterialButton btnInvertSelect;
    public final com.google.android.material.button.MaterialButton btnSelectAll;
    public final com.google.android.material.card.MaterialCardView cardFileSelect;
    public final com.google.android.material.textfield.TextInputEditText etPageRanges;
    public final com.google.android.material.textfield.TextInputEditText input;
    public final android.widget.LinearLayout layoutDeleteOptions;
    public final android.widget.LinearLayout rangePanel;
    public final android.widget.LinearLayout selectPanel;
    public final androidx.recyclerview.widget.RecyclerView rvPages;
    public final com.google.android.material.tabs.TabLayout tabDeleteMode;
    public final android.widget.TextView tvFileInfo;
    public final android.widget.TextView tvPageStat;
    public final android.widget.TextView tvRangeHint;
    public final android.widget.TextView tvSelectHint;
    public final android.widget.TextView tvSelectedCount;
    public final com.google.android.material.button.MaterialButton b;
    public final android.widget.LinearLayout g;
    public final androidx.recyclerview.widget.RecyclerView j;
    public final android.widget.TextView m;
    public final android.widget.TextView o;

    /**
     * Seventeen positional arguments, with five TextViews, three MaterialButtons and three
     * LinearLayouts sharing types; a swap compiles and, because every alias copies from the
     * parameters, mislabels all names of that view.
     */
    public DeletePagesBinding(android.widget.LinearLayout root, com.google.android.material.button.MaterialButton confirmDeleteButton, com.google.android.material.button.MaterialButton invertSelectButton, com.google.android.material.button.MaterialButton selectAllButton, com.google.android.material.card.MaterialCardView fileSelectCard, com.google.android.material.textfield.TextInputEditText pageRangesInput, android.widget.LinearLayout deleteOptionsLayout, android.widget.LinearLayout modeRangeLayout, android.widget.LinearLayout modeSelectLayout, androidx.recyclerview.widget.RecyclerView pagesList, com.google.android.material.tabs.TabLayout deleteModeTabs, com.google.android.material.appbar.MaterialToolbar toolbar, android.widget.TextView fileInfoText, android.widget.TextView pageStatText, android.widget.TextView rangeHintText, android.widget.TextView selectHintText, android.widget.TextView selectedCountText) {
        this.root = root;
        this.confirmDeleteButton = confirmDeleteButton;
        this.invertSelectButton = invertSelectButton;
        this.selectAllButton = selectAllButton;
        this.fileSelectCard = fileSelectCard;
        this.pageRangesInput = pageRangesInput;
        this.deleteOptionsLayout = deleteOptionsLayout;
        this.modeRangeLayout = modeRangeLayout;
        this.modeSelectLayout = modeSelectLayout;
        this.pagesList = pagesList;
        this.deleteModeTabs = deleteModeTabs;
        this.toolbar = toolbar;
        this.fileInfoText = fileInfoText;
        this.pageStatText = pageStatText;
        this.rangeHintText = rangeHintText;
        this.selectHintText = selectHintText;
        this.selectedCountText = selectedCountText;
        // rootView is the same LinearLayout as root, and the same one getRoot() returns.
        this.rootView = root;
        this.btnConfirmDelete = confirmDeleteButton;
        this.btnInvertSelect = invertSelectButton;
        this.btnSelectAll = selectAllButton;
        this.cardFileSelect = fileSelectCard;
        // etPageRanges and input both hold pageRangesInput, so text read through input is the text
        // typed into the range field.
        this.etPageRanges = pageRangesInput;
        this.input = pageRangesInput;
        this.layoutDeleteOptions = deleteOptionsLayout;
        // rangePanel and selectPanel are the two mode layouts; showing one and hiding the other
        // through these names is the same as doing it through modeRangeLayout and
        // modeSelectLayout.
        this.rangePanel = modeRangeLayout;
        this.selectPanel = modeSelectLayout;
        this.rvPages = pagesList;
        this.tabDeleteMode = deleteModeTabs;
        this.tvFileInfo = fileInfoText;
        this.tvPageStat = pageStatText;
        this.tvRangeHint = rangeHintText;
        this.tvSelectHint = selectHintText;
        this.tvSelectedCount = selectedCountText;
        // These single-letter fields are assigned confirmDeleteButton, deleteOptionsLayout,
        // pagesList, fileInfoText and rangeHintText in turn, so each is one more name for a view
        // above.
        this.b = confirmDeleteButton;
        this.g = deleteOptionsLayout;
        this.j = pagesList;
        this.m = fileInfoText;
        this.o = rangeHintText;
    }

    /**
     * Returns root typed as View; it is the same object as rootView.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
