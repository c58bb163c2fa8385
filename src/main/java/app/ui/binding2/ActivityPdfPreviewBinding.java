/*
 * Holds the views of the PDF preview screen as final fields, so the screen reads them without
 * repeated lookups. The constructor only stores what it is given and never looks anything up or
 * checks it, so a null argument stays null until that field is read.
 */
package app.ui.binding2;

import android.view.View;

/**
 * Views of activity_pdf_preview.xml that its screen looks up; getRoot() returns the root ConstraintLayout.
 */
public final class ActivityPdfPreviewBinding implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.widget.ProgressBar progressLoading;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    public final android.widget.TextView tvEmpty;
    public final android.widget.TextView tvPageInfo;
    public final android.widget.TextView tvSaveHint;
    public final androidx.viewpager2.widget.ViewPager2 viewpager;

    /**
     * Arguments are positional and three of them are TextViews, so swapping tvEmpty, tvPageInfo
     * and tvSaveHint at the call site still compiles and binds the wrong view to each name.
     */
    public ActivityPdfPreviewBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.ProgressBar progressLoading, com.google.android.material.appbar.MaterialToolbar toolbar, android.widget.TextView tvEmpty, android.widget.TextView tvPageInfo, android.widget.TextView tvSaveHint, androidx.viewpager2.widget.ViewPager2 viewpager) {
        this.root = root;
        this.progressLoading = progressLoading;
        this.toolbar = toolbar;
        this.tvEmpty = tvEmpty;
        this.tvPageInfo = tvPageInfo;
        this.tvSaveHint = tvSaveHint;
        this.viewpager = viewpager;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
