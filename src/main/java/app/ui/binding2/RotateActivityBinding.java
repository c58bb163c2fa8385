/*
 * Holds the page-rotation screen's views as final fields, all set once in the constructor from its
 * fifteen arguments. The later fields repeat some of those views under other names. The same
 * widget can therefore be reached through two or three fields, and any change made through one of
 * them shows through all.
 */
package app.ui.binding2;

import android.view.View;

/**
 * Views of activity_pdf_rotate.xml that its screen looks up; getRoot() returns the root view.
 * Some views are also kept under the names that the screen's tasks and listeners read.
 */
public final class RotateActivityBinding implements androidx.viewbinding.ViewBinding {
    public final android.widget.LinearLayout root;
    /**
     * rootView is the same LinearLayout as root, which is the object getRoot() returns.
     */
    public final android.widget.LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton btnClearSelect;
    public final com.google.android.material.button.MaterialButton btnConfirm;
    /**
     * The rotate and undo controls are LinearLayouts rather than buttons, so clicks reach them
     * through plain View listeners.
     */
    public final android.widget.LinearLayout btnRotate180;
    public final android.widget.LinearLayout btnRotateCcw;
    public final android.widget.LinearLayout btnRotateCw;
    public final com.google.android.material.button.MaterialButton btnSelectAll;
    public final android.widget.LinearLayout btnUndo;
    public final com.google.android.material.card.MaterialCardView cardFileSelect;
    public final android.widget.LinearLayout layoutRotateOptions;
    public final androidx.recyclerview.widget.RecyclerView rvPages;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    public final android.widget.TextView tvFileInfo;
    public final android.widget.TextView tvPageStat;
    public final android.widget.TextView tvSelectHint;
    public final android.widget.TextView infoText;
    public final android.widget.LinearLayout rotateControls;
    /**
     * rotateButton and actionButton both hold btnConfirm, so setting a click listener through one
     * replaces any listener set through the other.
     */
    public final com.google.android.material.button.MaterialButton rotateButton;
    public final androidx.recyclerview.widget.RecyclerView pageGrid;
    public final com.google.android.material.button.MaterialButton actionButton;

    /**
     * There are no null checks: each argument is stored as given, and the aliases take the same
     * argument values, so a null view leaves every alias of it null too.
     */
    public RotateActivityBinding(android.widget.LinearLayout root, com.google.android.material.button.MaterialButton btnClearSelect, com.google.android.material.button.MaterialButton btnConfirm, android.widget.LinearLayout btnRotate180, android.widget.LinearLayout btnRotateCcw, android.widget.LinearLayout btnRotateCw, com.google.android.material.button.MaterialButton btnSelectAll, android.widget.LinearLayout btnUndo, com.google.android.material.card.MaterialCardView cardFileSelect, android.widget.LinearLayout layoutRotateOptions, androidx.recyclerview.widget.RecyclerView rvPages, com.google.android.material.appbar.MaterialToolbar toolbar, android.widget.TextView tvFileInfo, android.widget.TextView tvPageStat, android.widget.TextView tvSelectHint) {
        this.root = root;
        this.rootView = root;
        this.btnClearSelect = btnClearSelect;
        this.btnConfirm = btnConfirm;
        this.btnRotate180 = btnRotate180;
        this.btnRotateCcw = btnRotateCcw;
        this.btnRotateCw = btnRotateCw;
        this.btnSelectAll = btnSelectAll;
        this.btnUndo = btnUndo;
        this.cardFileSelect = cardFileSelect;
        this.layoutRotateOptions = layoutRotateOptions;
        this.rvPages = rvPages;
        this.toolbar = toolbar;
        this.tvFileInfo = tvFileInfo;
        this.tvPageStat = tvPageStat;
        this.tvSelectHint = tvSelectHint;
        // The aliases are read from the constructor arguments rather than from the fields just
        // written, so their order among the assignments does not matter.
        this.infoText = tvFileInfo;
        this.rotateControls = layoutRotateOptions;
        this.rotateButton = btnConfirm;
        this.pageGrid = rvPages;
        this.actionButton = btnConfirm;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
