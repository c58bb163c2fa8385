/*
 * Holds the document preview screen's views as final fields. Each is set once from the constructor
 * argument of the same name, with no aliases and no lookups of its own.
 */
package app.ui.binding2;

import android.view.View;

/**
 * Views of activity_doc_preview.xml that its screen looks up; getRoot() returns the root ConstraintLayout.
 */
public final class RenbeTecBinding implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final com.google.android.material.button.MaterialButton btnOpenExternal;
    /**
     * progressBar here is the framework ProgressBar, not a Material indicator.
     */
    public final android.widget.ProgressBar progressBar;
    public final android.widget.ScrollView scrollContent;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    public final android.widget.TextView tvContent;
    public final android.widget.TextView tvEmpty;
    public final android.widget.TextView tvFileInfo;

    /**
     * Stores the eight views in parameter order; nothing is checked or copied, so the fields are
     * exactly the caller's objects.
     */
    public RenbeTecBinding(androidx.constraintlayout.widget.ConstraintLayout root, com.google.android.material.button.MaterialButton btnOpenExternal, android.widget.ProgressBar progressBar, android.widget.ScrollView scrollContent, com.google.android.material.appbar.MaterialToolbar toolbar, android.widget.TextView tvContent, android.widget.TextView tvEmpty, android.widget.TextView tvFileInfo) {
        this.root = root;
        this.btnOpenExternal = btnOpenExternal;
        this.progressBar = progressBar;
        this.scrollContent = scrollContent;
        this.toolbar = toolbar;
        this.tvContent = tvContent;
        this.tvEmpty = tvEmpty;
        this.tvFileInfo = tvFileInfo;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
