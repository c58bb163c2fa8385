/*
 * Holds the views of the page-organize screen, then gives the confirm button, the options layout,
 * the page list and the file-info text extra names. The copy, delete, insert-blank, move-top and
 * move-bottom controls are LinearLayouts, not buttons, so code reading them gets a LinearLayout.
 * Every alias refers to a view passed in, so changes made through it show through the original
 * field.
 */
package app.ui.binding2;

import android.view.View;

/**
 * Views of activity_pdf_organize.xml that its screen looks up; getRoot() returns the root LinearLayout.
 */
public final class OrganizePagesBinding implements androidx.viewbinding.ViewBinding {
    public final android.widget.LinearLayout root;
    public final com.google.android.material.button.MaterialButton btnConfirm;
    public final android.widget.LinearLayout btnCopyPage;
    public final android.widget.LinearLayout btnDeletePage;
    public final android.widget.LinearLayout btnInsertBlank;
    public final android.widget.LinearLayout btnMoveBottom;
    public final android.widget.LinearLayout btnMoveTop;
    public final com.google.android.material.button.MaterialButton btnReset;
    public final com.google.android.material.button.MaterialButton btnUndo;
    public final com.google.android.material.card.MaterialCardView cardFileSelect;
    public final android.widget.LinearLayout layoutOrganizeOptions;
    public final androidx.recyclerview.widget.RecyclerView rvPages;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    public final android.widget.TextView tvFileInfo;
    public final android.widget.TextView tvPageStat;
    public final android.widget.TextView tvSelectHint;
    /** The same views under the names the organize tasks and listener read (b, k, l, n follow the constructor order). */
    public final com.google.android.material.button.MaterialButton b;
    public final com.google.android.material.button.MaterialButton button;
    public final android.widget.LinearLayout k;
    public final androidx.recyclerview.widget.RecyclerView l;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView n;

    /**
     * Sixteen positional arguments; the five action LinearLayouts and the three MaterialButtons
     * share types, so a swap compiles and binds the wrong action to a name.
     */
    public OrganizePagesBinding(android.widget.LinearLayout root, com.google.android.material.button.MaterialButton btnConfirm, android.widget.LinearLayout btnCopyPage, android.widget.LinearLayout btnDeletePage, android.widget.LinearLayout btnInsertBlank, android.widget.LinearLayout btnMoveBottom, android.widget.LinearLayout btnMoveTop, com.google.android.material.button.MaterialButton btnReset, com.google.android.material.button.MaterialButton btnUndo, com.google.android.material.card.MaterialCardView cardFileSelect, android.widget.LinearLayout layoutOrganizeOptions, androidx.recyclerview.widget.RecyclerView rvPages, com.google.android.material.appbar.MaterialToolbar toolbar, android.widget.TextView tvFileInfo, android.widget.TextView tvPageStat, android.widget.TextView tvSelectHint) {
        this.root = root;
        this.btnConfirm = btnConfirm;
        this.btnCopyPage = btnCopyPage;
        this.btnDeletePage = btnDeletePage;
        this.btnInsertBlank = btnInsertBlank;
        this.btnMoveBottom = btnMoveBottom;
        this.btnMoveTop = btnMoveTop;
        this.btnReset = btnReset;
        this.btnUndo = btnUndo;
        this.cardFileSelect = cardFileSelect;
        this.layoutOrganizeOptions = layoutOrganizeOptions;
        this.rvPages = rvPages;
        this.toolbar = toolbar;
        this.tvFileInfo = tvFileInfo;
        this.tvPageStat = tvPageStat;
        this.tvSelectHint = tvSelectHint;
        // b and button are both btnConfirm, and l and recyclerView are both rvPages, so an adapter
        // set through one list name is seen through the other.
        this.b = btnConfirm;
        this.button = btnConfirm;
        // k is layoutOrganizeOptions and n is tvFileInfo; all aliases are assigned from the
        // parameters, so this block can be reordered without changing any value.
        this.k = layoutOrganizeOptions;
        this.l = rvPages;
        this.recyclerView = rvPages;
        this.n = tvFileInfo;
    }

    /**
     * Returns the root LinearLayout typed as View.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
