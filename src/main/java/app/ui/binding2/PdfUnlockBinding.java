/*
 * Holds the views of the PDF unlock screen as final fields, each set once from the constructor
 * argument of the same name. There are no aliases, so every view has exactly one field.
 */
package app.ui.binding2;

import android.view.View;

/**
 * Views of activity_pdf_unlock.xml that its screen looks up; getRoot() returns the root LinearLayout.
 */
public final class PdfUnlockBinding implements androidx.viewbinding.ViewBinding {
    /**
     * root is the same object that getRoot() hands back; it is typed LinearLayout here, while
     * getRoot() declares View.
     */
    public final android.widget.LinearLayout root;
    public final com.google.android.material.button.MaterialButton btnUnlock;
    public final com.google.android.material.card.MaterialCardView cardEncryptStatus;
    public final com.google.android.material.card.MaterialCardView cardFileSelect;
    public final com.google.android.material.textfield.TextInputEditText etPassword;
    public final android.widget.ImageView ivStatusIcon;
    public final android.widget.LinearLayout layoutUnlockOptions;
    /**
     * progressBar is a Material LinearProgressIndicator rather than android.widget.ProgressBar, so
     * its progress methods are Material's.
     */
    public final com.google.android.material.progressindicator.LinearProgressIndicator progressBar;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    public final android.widget.TextView tvEncryptStatus;
    public final android.widget.TextView tvFileInfo;
    public final android.widget.TextView tvPasswordError;
    public final android.widget.TextView tvProgressText;
    public final android.widget.TextView tvSelectHint;

    /**
     * Stores the fourteen views in parameter order without checks. A null argument stays null in
     * its field until the screen touches it, so the caller must have looked every view up first.
     */
    public PdfUnlockBinding(android.widget.LinearLayout root, com.google.android.material.button.MaterialButton btnUnlock, com.google.android.material.card.MaterialCardView cardEncryptStatus, com.google.android.material.card.MaterialCardView cardFileSelect, com.google.android.material.textfield.TextInputEditText etPassword, android.widget.ImageView ivStatusIcon, android.widget.LinearLayout layoutUnlockOptions, com.google.android.material.progressindicator.LinearProgressIndicator progressBar, com.google.android.material.appbar.MaterialToolbar toolbar, android.widget.TextView tvEncryptStatus, android.widget.TextView tvFileInfo, android.widget.TextView tvPasswordError, android.widget.TextView tvProgressText, android.widget.TextView tvSelectHint) {
        this.root = root;
        this.btnUnlock = btnUnlock;
        this.cardEncryptStatus = cardEncryptStatus;
        this.cardFileSelect = cardFileSelect;
        this.etPassword = etPassword;
        this.ivStatusIcon = ivStatusIcon;
        this.layoutUnlockOptions = layoutUnlockOptions;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.tvEncryptStatus = tvEncryptStatus;
        this.tvFileInfo = tvFileInfo;
        this.tvPasswordError = tvPasswordError;
        this.tvProgressText = tvProgressText;
        this.tvSelectHint = tvSelectHint;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
