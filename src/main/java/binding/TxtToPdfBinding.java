/*
 * Holds the text-to-PDF screen's views, which a caller has already inflated and looked up and
 * passes to the constructor. Nothing here inflates, finds or changes a view. Each view is stored
 * twice, and both fields of a pair point at the same object, so a change made to a view through
 * one name also shows through the other. getRoot gives the screen the LinearLayout to use as its
 * content.
 */
package binding;

import android.view.View;

/**
 * Views of activity_txt_to_pdf.xml that its screen looks up; getRoot() returns the root view.
 * Some views are also kept under the names that the screen's tasks and listeners read: rootView, and
 * b..m, the views in constructor order, as TxtPreviewTask reads them.
 */
public final class TxtToPdfBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The root LinearLayout, which getRoot returns; rootView holds the same object.
     */
    public final android.widget.LinearLayout root;
    public final com.google.android.material.button.MaterialButton btnConvert;
    public final com.google.android.material.button.MaterialButton btnReselect;
    public final com.google.android.material.card.MaterialCardView cardBottom;
    public final com.google.android.material.card.MaterialCardView cardFileSelect;
    public final com.google.android.material.card.MaterialCardView cardPreview;
    public final android.view.View spacer;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    public final android.widget.TextView tvFileDetail;
    public final android.widget.TextView tvFileInfo;
    public final android.widget.TextView tvFileName;
    public final android.widget.TextView tvSelectHint;
    public final android.widget.TextView tvTextPreview;
    public final android.widget.LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton b;
    public final com.google.android.material.button.MaterialButton c;
    public final com.google.android.material.card.MaterialCardView d;
    public final com.google.android.material.card.MaterialCardView e;
    public final com.google.android.material.card.MaterialCardView f;
    public final android.view.View g;
    public final com.google.android.material.appbar.MaterialToolbar h;
    public final android.widget.TextView i;
    public final android.widget.TextView j;
    public final android.widget.TextView k;
    public final android.widget.TextView l;
    public final android.widget.TextView m;

    /**
     * Takes the views in field order. No argument is checked, so a null passed here stays null
     * under both of its names.
     */
    public TxtToPdfBinding(android.widget.LinearLayout root, com.google.android.material.button.MaterialButton btnConvert, com.google.android.material.button.MaterialButton btnReselect, com.google.android.material.card.MaterialCardView cardBottom, com.google.android.material.card.MaterialCardView cardFileSelect, com.google.android.material.card.MaterialCardView cardPreview, android.view.View spacer, com.google.android.material.appbar.MaterialToolbar toolbar, android.widget.TextView tvFileDetail, android.widget.TextView tvFileInfo, android.widget.TextView tvFileName, android.widget.TextView tvSelectHint, android.widget.TextView tvTextPreview) {
        this.root = root;
        this.btnConvert = btnConvert;
        this.btnReselect = btnReselect;
        this.cardBottom = cardBottom;
        this.cardFileSelect = cardFileSelect;
        this.cardPreview = cardPreview;
        this.spacer = spacer;
        this.toolbar = toolbar;
        this.tvFileDetail = tvFileDetail;
        this.tvFileInfo = tvFileInfo;
        this.tvFileName = tvFileName;
        this.tvSelectHint = tvSelectHint;
        this.tvTextPreview = tvTextPreview;
        // The second names are set only here, after the named fields. All fields are final, so the
        // two names of a pair can never come to point at different views.
        this.rootView = root;
        this.b = btnConvert;
        this.c = btnReselect;
        this.d = cardBottom;
        this.e = cardFileSelect;
        this.f = cardPreview;
        this.g = spacer;
        this.h = toolbar;
        this.i = tvFileDetail;
        this.j = tvFileInfo;
        this.k = tvFileName;
        this.l = tvSelectHint;
        this.m = tvTextPreview;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
