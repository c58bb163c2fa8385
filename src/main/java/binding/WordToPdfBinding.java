/*
 * Carries the Word-to-PDF screen's views, passed in by a caller that inflated and searched the
 * layout; getRoot returns the root LinearLayout. Unlike the text-to-PDF binding, it keeps only one
 * second name, rootView. It has a file detail card but no preview card or preview text view.
 */
package binding;

import android.view.View;

/**
 * Views of activity_word_to_pdf.xml that its screen looks up; getRoot() returns the root view.
 * Some views are also kept under the names that the screen's tasks and listeners read.
 */
public final class WordToPdfBinding implements androidx.viewbinding.ViewBinding {
    public final android.widget.LinearLayout root;
    public final com.google.android.material.button.MaterialButton btnConvert;
    public final com.google.android.material.button.MaterialButton btnReselect;
    public final com.google.android.material.card.MaterialCardView cardBottom;
    public final com.google.android.material.card.MaterialCardView cardFileDetail;
    public final com.google.android.material.card.MaterialCardView cardFileSelect;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    public final android.widget.TextView tvFileDetail;
    public final android.widget.TextView tvFileInfo;
    public final android.widget.TextView tvFileName;
    public final android.widget.TextView tvSelectHint;
    /**
     * The same object as root, assigned last in the constructor. Both fields are final, so they
     * never differ.
     */
    public final android.widget.LinearLayout rootView;

    /**
     * Eleven views in field order, stored without checks; a null argument leaves that field null.
     */
    public WordToPdfBinding(android.widget.LinearLayout root, com.google.android.material.button.MaterialButton btnConvert, com.google.android.material.button.MaterialButton btnReselect, com.google.android.material.card.MaterialCardView cardBottom, com.google.android.material.card.MaterialCardView cardFileDetail, com.google.android.material.card.MaterialCardView cardFileSelect, com.google.android.material.appbar.MaterialToolbar toolbar, android.widget.TextView tvFileDetail, android.widget.TextView tvFileInfo, android.widget.TextView tvFileName, android.widget.TextView tvSelectHint) {
        this.root = root;
        this.btnConvert = btnConvert;
        this.btnReselect = btnReselect;
        this.cardBottom = cardBottom;
        this.cardFileDetail = cardFileDetail;
        this.cardFileSelect = cardFileSelect;
        this.toolbar = toolbar;
        this.tvFileDetail = tvFileDetail;
        this.tvFileInfo = tvFileInfo;
        this.tvFileName = tvFileName;
        this.tvSelectHint = tvSelectHint;
        this.rootView = root;
    }

    /**
     * Uses root; rootView would return the same view.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
