/*
 * Binds the views of the PDF sign layout for the sign screen. inflate() builds the view tree and
 * passes its root to the private constructor, which looks up every view once and stores it in a
 * final field. The fields then stay fixed for the life of the binding. The short-named fields at
 * the end hold the same instances as the full-named ones, so a change made through either name
 * shows in both.
 */
package com.ralvonia.decompressionking.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.ralvonia.decompressionking.R;

/**
 * Views of activity_pdf_sign.xml that the sign screen uses; getRoot() returns the root view. Some
 * views are also kept under the names that the screen's listeners and tasks read.
 */
public final class ActivityPdfSignBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The inflated root, also returned by getRoot(); every other field is looked up from it.
     */
    public final android.widget.LinearLayout root;
    public final com.google.android.material.button.MaterialButton btnApplySign;
    public final com.google.android.material.button.MaterialButton btnClearSigns;
    public final com.google.android.material.button.MaterialButton btnHandwrite;
    public final com.google.android.material.button.MaterialButton btnImageSign;
    public final android.widget.ImageView btnNextPage;
    public final android.widget.ImageView btnPrevPage;
    public final com.google.android.material.card.MaterialCardView cardBottomBar;
    public final com.google.android.material.card.MaterialCardView cardFileSelect;
    public final android.widget.ImageView ivPdfPage;
    public final android.widget.ImageView ivSignatureOverlay;
    public final android.widget.FrameLayout layoutPreview;
    public final android.widget.LinearLayout layoutSizeControl;
    public final com.google.android.material.progressindicator.LinearProgressIndicator progressBar;
    public final com.google.android.material.slider.Slider sliderSignSize;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    public final android.widget.TextView tvFileInfo;
    public final android.widget.TextView tvPageIndicator;
    public final android.widget.TextView tvSelectHint;
    public final android.widget.TextView tvSizePercent;
    public final android.view.View emptyLayout;
    public final com.google.android.material.button.MaterialButton actionButton;
    public final com.google.android.material.button.MaterialButton b;
    public final com.google.android.material.progressindicator.LinearProgressIndicator n;
    public final com.google.android.material.card.MaterialCardView bottomBar;
    public final android.widget.FrameLayout signLayout;
    public final android.widget.ImageView pageImage;
    public final android.widget.ImageView signContainer;
    public final android.widget.LinearLayout signInfo;

    /**
     * Only inflate() calls this constructor, so every instance wraps a freshly inflated
     * activity_pdf_sign tree. A plain findViewById returns null for an id that is absent from the
     * layout, and that null is stored as is.
     */
    private ActivityPdfSignBinding(android.widget.LinearLayout root) {
        this.root = root;
        this.btnApplySign = root.findViewById(R.id.btn_apply_sign);
        this.btnClearSigns = root.findViewById(R.id.btn_clear_signs);
        this.btnHandwrite = root.findViewById(R.id.btn_handwrite);
        this.btnImageSign = root.findViewById(R.id.btn_image_sign);
        this.btnNextPage = root.findViewById(R.id.btn_next_page);
        this.btnPrevPage = root.findViewById(R.id.btn_prev_page);
        this.cardBottomBar = root.findViewById(R.id.card_bottom_bar);
        this.cardFileSelect = root.findViewById(R.id.card_file_select);
        this.ivPdfPage = root.findViewById(R.id.iv_pdf_page);
        this.ivSignatureOverlay = root.findViewById(R.id.iv_signature_overlay);
        this.layoutPreview = root.findViewById(R.id.layout_preview);
        this.layoutSizeControl = root.findViewById(R.id.layout_size_control);
        this.progressBar = root.findViewById(R.id.progress_bar);
        this.sliderSignSize = root.findViewById(R.id.slider_sign_size);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.tvFileInfo = root.findViewById(R.id.tv_file_info);
        this.tvPageIndicator = root.findViewById(R.id.tv_page_indicator);
        this.tvSelectHint = root.findViewById(R.id.tv_select_hint);
        this.tvSizePercent = root.findViewById(R.id.tv_size_percent);
        // The layout_empty view is typed as plain View here, so any widget type in the layout
        // fits.
        this.emptyLayout = root.findViewById(R.id.layout_empty);
        // Each alias below copies a field that was already assigned above. Moving these lines
        // above those lookups would leave the aliases null.
        this.actionButton = btnApplySign;
        // b and actionButton are both the same instance as btnApplySign.
        this.b = btnApplySign;
        // n is the same indicator as progressBar.
        this.n = progressBar;
        this.bottomBar = cardBottomBar;
        // signLayout, pageImage, signContainer and signInfo alias the preview frame, the page
        // image, the signature overlay and the size-control row.
        this.signLayout = layoutPreview;
        this.pageImage = ivPdfPage;
        this.signContainer = ivSignatureOverlay;
        this.signInfo = layoutSizeControl;
    }

    /**
     * The layout is inflated with no parent and is not attached, so the caller must pass getRoot()
     * to setContentView itself. The root element of activity_pdf_sign must be a LinearLayout, or
     * the cast throws ClassCastException.
     */
    public static ActivityPdfSignBinding inflate(LayoutInflater inflater) {
        return new ActivityPdfSignBinding((android.widget.LinearLayout) inflater.inflate(R.layout.activity_pdf_sign, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
