/*
 * Holds the views of the conversion result screen: a row of action layouts, a save button, an
 * image preview with its progress bar, and a scrollable text preview. The constructor only stores
 * its fifteen arguments, so every view must exist before it is called, and none is checked for
 * null. Each view is kept under one name only.
 */
package app.ui.binding2;

import android.view.View;

/**
 * Views of activity_doc_convert_result.xml that its screen looks up; getRoot() returns the root LinearLayout.
 */
public final class DocConvertResultBinding implements androidx.viewbinding.ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.LinearLayout actionDelete;
    public final android.widget.LinearLayout actionInfo;
    public final android.widget.LinearLayout actionPreview;
    public final android.widget.LinearLayout actionRename;
    public final android.widget.LinearLayout actionShare;
    public final android.widget.ImageView btnFullscreen;
    public final com.google.android.material.button.MaterialButton btnSave;
    public final android.widget.ImageView ivPreview;
    public final android.widget.ProgressBar progressPreview;
    public final android.widget.ScrollView scrollTextPreview;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    public final android.widget.TextView tvFileName;
    public final android.widget.TextView tvPreviewHint;
    public final android.widget.TextView tvTextPreview;

    /**
     * The five action arguments are all LinearLayouts and come in alphabetical order (delete,
     * info, preview, rename, share); passing them in another order compiles but binds the wrong
     * row to each name.
     */
    public DocConvertResultBinding(android.widget.LinearLayout root, android.widget.LinearLayout actionDelete, android.widget.LinearLayout actionInfo, android.widget.LinearLayout actionPreview, android.widget.LinearLayout actionRename, android.widget.LinearLayout actionShare, android.widget.ImageView btnFullscreen, com.google.android.material.button.MaterialButton btnSave, android.widget.ImageView ivPreview, android.widget.ProgressBar progressPreview, android.widget.ScrollView scrollTextPreview, com.google.android.material.appbar.MaterialToolbar toolbar, android.widget.TextView tvFileName, android.widget.TextView tvPreviewHint, android.widget.TextView tvTextPreview) {
        this.root = root;
        this.actionDelete = actionDelete;
        this.actionInfo = actionInfo;
        this.actionPreview = actionPreview;
        this.actionRename = actionRename;
        this.actionShare = actionShare;
        this.btnFullscreen = btnFullscreen;
        this.btnSave = btnSave;
        this.ivPreview = ivPreview;
        this.progressPreview = progressPreview;
        // The text preview and the image preview are separate views, so which one shows is
        // controlled through two fields, not one.
        this.scrollTextPreview = scrollTextPreview;
        this.toolbar = toolbar;
        this.tvFileName = tvFileName;
        this.tvPreviewHint = tvPreviewHint;
        this.tvTextPreview = tvTextPreview;
    }

    /**
     * Returns the root LinearLayout typed as View, as the interface declares.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
