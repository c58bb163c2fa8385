/*
 * Holds final references to the compression screen's views so the screen can reach each one by
 * field. The constructor takes every view in field order and stores it unchanged, and getRoot
 * hands the root back through the ViewBinding interface so a host can display it. The object keeps
 * no other state, and each field is assigned exactly once.
 */
package app.ui.binding2;

import android.view.View;

/**
 * Views of activity_pdf_compress.xml that its screen looks up; getRoot() returns the root LinearLayout.
 */
public final class PdfCompressBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The only view that getRoot exposes; the constructor does not check that the other views sit
     * inside its hierarchy.
     */
    public final android.widget.LinearLayout root;
    public final com.google.android.material.button.MaterialButton btnCompress;
    public final com.google.android.material.card.MaterialCardView cardFileSelect;
    /**
     * Each quality card has a radio button of matching name further down, but the binding does not
     * link them, so any code using this binding has to keep a card and its button in step.
     */
    public final com.google.android.material.card.MaterialCardView cardQualityExtreme;
    public final com.google.android.material.card.MaterialCardView cardQualityHigh;
    public final com.google.android.material.card.MaterialCardView cardQualityStandard;
    public final com.google.android.material.card.MaterialCardView cardResultPreview;
    public final android.widget.LinearLayout layoutCompressOptions;
    public final com.google.android.material.progressindicator.LinearProgressIndicator progressBar;
    public final android.widget.RadioButton rbExtreme;
    public final android.widget.RadioButton rbHigh;
    public final android.widget.RadioButton rbStandard;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    public final android.widget.TextView tvCompressRatio;
    public final android.widget.TextView tvCompressedSize;
    public final android.widget.TextView tvFileInfo;
    public final android.widget.TextView tvOriginalSize;
    public final android.widget.TextView tvProgressText;
    public final android.widget.TextView tvSelectHint;

    /**
     * Arguments must come in exactly this order, and none is checked for null. Many parameters
     * share a type: five MaterialCardView, six TextView and three RadioButton. Swapping two of the
     * same type still compiles and quietly binds the wrong view.
     */
    public PdfCompressBinding(android.widget.LinearLayout root, com.google.android.material.button.MaterialButton btnCompress, com.google.android.material.card.MaterialCardView cardFileSelect, com.google.android.material.card.MaterialCardView cardQualityExtreme, com.google.android.material.card.MaterialCardView cardQualityHigh, com.google.android.material.card.MaterialCardView cardQualityStandard, com.google.android.material.card.MaterialCardView cardResultPreview, android.widget.LinearLayout layoutCompressOptions, com.google.android.material.progressindicator.LinearProgressIndicator progressBar, android.widget.RadioButton rbExtreme, android.widget.RadioButton rbHigh, android.widget.RadioButton rbStandard, com.google.android.material.appbar.MaterialToolbar toolbar, android.widget.TextView tvCompressRatio, android.widget.TextView tvCompressedSize, android.widget.TextView tvFileInfo, android.widget.TextView tvOriginalSize, android.widget.TextView tvProgressText, android.widget.TextView tvSelectHint) {
        this.root = root;
        this.btnCompress = btnCompress;
        this.cardFileSelect = cardFileSelect;
        this.cardQualityExtreme = cardQualityExtreme;
        this.cardQualityHigh = cardQualityHigh;
        this.cardQualityStandard = cardQualityStandard;
        this.cardResultPreview = cardResultPreview;
        this.layoutCompressOptions = layoutCompressOptions;
        this.progressBar = progressBar;
        this.rbExtreme = rbExtreme;
        this.rbHigh = rbHigh;
        this.rbStandard = rbStandard;
        this.toolbar = toolbar;
        this.tvCompressRatio = tvCompressRatio;
        this.tvCompressedSize = tvCompressedSize;
        this.tvFileInfo = tvFileInfo;
        this.tvOriginalSize = tvOriginalSize;
        this.tvProgressText = tvProgressText;
        this.tvSelectHint = tvSelectHint;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
