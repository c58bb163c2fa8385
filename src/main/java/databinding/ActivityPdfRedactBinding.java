/*
 * Adapts the redaction screen's views to app.ui.binding2.RedactBinding and adds no fields or
 * behavior of its own. Creating it hands every view straight to the parent type, so code typed
 * against RedactBinding works on this screen unchanged.
 */
package databinding;

import android.view.View;

/**
 * The binding that the redaction screen builds from activity_pdf_redact.xml: the views of
 * app.ui.binding2.RedactBinding, the type its listeners and tasks read.
 */
public final class ActivityPdfRedactBinding extends app.ui.binding2.RedactBinding {

    /**
     * Arguments pass to super in the order they arrive; several share a type (three color Views,
     * several MaterialButtons, ImageViews and TextViews), so swapping two compiles but binds the
     * wrong view, and a new parameter must sit at the matching position in both lists.
     */
    public ActivityPdfRedactBinding(android.widget.LinearLayout rootView, com.google.android.material.button.MaterialButton btnApply, com.google.android.material.button.MaterialButton btnClearPage, View btnColorBlack, View btnColorGray, View btnColorNavy, com.google.android.material.button.MaterialButton btnDeleteSelected, com.google.android.material.button.MaterialButton btnDrawMode, android.widget.ImageView btnNextPage, android.widget.ImageView btnPrevPage, com.google.android.material.button.MaterialButton btnUndo, com.google.android.material.card.MaterialCardView cardBottomBar, com.google.android.material.card.MaterialCardView cardFileSelect, android.widget.ImageView ivPdfPage, android.widget.FrameLayout layoutPreview, com.google.android.material.progressindicator.LinearProgressIndicator progressBar, com.brisabex.offline.document.ui.pdf.RedactDrawView redactDrawView, com.google.android.material.slider.Slider sliderStroke, com.google.android.material.appbar.MaterialToolbar toolbar, android.widget.TextView tvFileInfo, android.widget.TextView tvPageIndicator, android.widget.TextView tvSelectHint) {
        super(rootView, btnApply, btnClearPage, btnColorBlack, btnColorGray, btnColorNavy, btnDeleteSelected, btnDrawMode, btnNextPage, btnPrevPage, btnUndo, cardBottomBar, cardFileSelect, ivPdfPage, layoutPreview, progressBar, redactDrawView, sliderStroke, toolbar, tvFileInfo, tvPageIndicator, tvSelectHint);
    }
}
