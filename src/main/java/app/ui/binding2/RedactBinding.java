/*
 * Holds the redaction screen's views as final fields, all set once in the constructor. Most fields
 * are stored straight from arguments, and a second group repeats some of them under other names.
 * One field, emptyLayout, is found by id inside the root during construction. The class is not
 * final; a subclass inherits every field already set by the time its own constructor body runs.
 */
package app.ui.binding2;

import android.view.View;

import com.ralvonia.decompressionking.R;

/**
 * Views of activity_pdf_redact.xml that the redaction screen looks up; getRoot() returns the root
 * view. The screen builds its subclass databinding.ActivityPdfRedactBinding; the listeners and
 * tasks read this type, some views under their own names.
 */
public class RedactBinding implements androidx.viewbinding.ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton btnApply;
    public final com.google.android.material.button.MaterialButton btnClearPage;
    /**
     * The three colour swatches are plain Views rather than buttons, so only View listeners and
     * properties apply to them.
     */
    public final View btnColorBlack;
    public final View btnColorGray;
    public final View btnColorNavy;
    public final com.google.android.material.button.MaterialButton btnDeleteSelected;
    public final com.google.android.material.button.MaterialButton btnDrawMode;
    public final android.widget.ImageView btnNextPage;
    public final android.widget.ImageView btnPrevPage;
    public final com.google.android.material.button.MaterialButton btnUndo;
    public final com.google.android.material.card.MaterialCardView cardBottomBar;
    public final com.google.android.material.card.MaterialCardView cardFileSelect;
    public final android.widget.ImageView ivPdfPage;
    public final android.widget.FrameLayout layoutPreview;
    public final com.google.android.material.progressindicator.LinearProgressIndicator progressBar;
    /**
     * redactDrawView and its alias redactView are the same drawing view, typed with the app's
     * RedactDrawView class, so its own methods are reachable without a cast.
     */
    public final com.brisabex.offline.document.ui.pdf.RedactDrawView redactDrawView;
    public final com.google.android.material.slider.Slider sliderStroke;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    public final android.widget.TextView tvFileInfo;
    public final android.widget.TextView tvPageIndicator;
    public final android.widget.TextView tvSelectHint;
    /**
     * Typed View because it comes from findViewById rather than from a constructor argument.
     */
    public final View emptyLayout;
    public final com.google.android.material.card.MaterialCardView actionLayout;
    public final com.google.android.material.button.MaterialButton btnRedact;
    public final android.widget.TextView fileInfoText;
    public final com.google.android.material.button.MaterialButton modeButton;
    public final android.widget.ImageView pageImage;
    public final android.widget.FrameLayout previewLayout;
    public final com.google.android.material.progressindicator.LinearProgressIndicator progressLayout;
    public final com.brisabex.offline.document.ui.pdf.RedactDrawView redactView;
    public final com.google.android.material.button.MaterialButton saveButton;

    /**
     * The root must be non-null and already hold its inflated children, because the constructor
     * reads it for the emptyLayout lookup; a null root throws at that step.
     */
    public RedactBinding(android.widget.LinearLayout rootView, com.google.android.material.button.MaterialButton btnApply, com.google.android.material.button.MaterialButton btnClearPage, View btnColorBlack, View btnColorGray, View btnColorNavy, com.google.android.material.button.MaterialButton btnDeleteSelected, com.google.android.material.button.MaterialButton btnDrawMode, android.widget.ImageView btnNextPage, android.widget.ImageView btnPrevPage, com.google.android.material.button.MaterialButton btnUndo, com.google.android.material.card.MaterialCardView cardBottomBar, com.google.android.material.card.MaterialCardView cardFileSelect, android.widget.ImageView ivPdfPage, android.widget.FrameLayout layoutPreview, com.google.android.material.progressindicator.LinearProgressIndicator progressBar, com.brisabex.offline.document.ui.pdf.RedactDrawView redactDrawView, com.google.android.material.slider.Slider sliderStroke, com.google.android.material.appbar.MaterialToolbar toolbar, android.widget.TextView tvFileInfo, android.widget.TextView tvPageIndicator, android.widget.TextView tvSelectHint) {
        this.rootView = rootView;
        this.btnApply = btnApply;
        this.btnClearPage = btnClearPage;
        this.btnColorBlack = btnColorBlack;
        this.btnColorGray = btnColorGray;
        this.btnColorNavy = btnColorNavy;
        this.btnDeleteSelected = btnDeleteSelected;
        this.btnDrawMode = btnDrawMode;
        this.btnNextPage = btnNextPage;
        this.btnPrevPage = btnPrevPage;
        this.btnUndo = btnUndo;
        this.cardBottomBar = cardBottomBar;
        this.cardFileSelect = cardFileSelect;
        this.ivPdfPage = ivPdfPage;
        this.layoutPreview = layoutPreview;
        this.progressBar = progressBar;
        this.redactDrawView = redactDrawView;
        this.sliderStroke = sliderStroke;
        this.toolbar = toolbar;
        this.tvFileInfo = tvFileInfo;
        this.tvPageIndicator = tvPageIndicator;
        this.tvSelectHint = tvSelectHint;
        // findViewById searches the root and its descendants for R.id.layout_empty and returns
        // null if no view has that id. The lookup runs only once here, so a view added later under
        // that id is not picked up.
        this.emptyLayout = rootView.findViewById(R.id.layout_empty);
        this.actionLayout = cardBottomBar;
        // btnRedact and saveButton both hold btnApply, so a click listener set through either one
        // replaces a listener set through the other; the same holds for modeButton and
        // btnDrawMode.
        this.btnRedact = btnApply;
        this.fileInfoText = tvFileInfo;
        this.modeButton = btnDrawMode;
        this.pageImage = ivPdfPage;
        this.previewLayout = layoutPreview;
        // progressLayout is the indicator itself rather than a container, so hiding it hides only
        // the bar.
        this.progressLayout = progressBar;
        this.redactView = redactDrawView;
        this.saveButton = btnApply;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
