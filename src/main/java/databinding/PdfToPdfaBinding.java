/*
 * Keeps the PDF-to-PDF/A screen's views, handed in already found, and gives five of them a second
 * name. The constructor stores the thirteen views, then points each second-name field at one of
 * them, so both names always reach the same view and a change made through one shows through the
 * other.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of activity_pdf_to_pdfa.xml that PdfToPdfaActivity looks up; getRoot() returns the root view.
 * The load and page tasks read some of them under other names: h is the page image, infoText the
 * file line, optionsLayout the file-select card that a loaded file hides, progressLayout and
 * resultLayout the config card and the page preview that it shows.
 */
public final class PdfToPdfaBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;
    public final MaterialButton btnConvert;
    public final ImageView btnNextPage;
    public final ImageView btnPrevPage;
    public final MaterialButton btnReselect;
    public final MaterialCardView cardConfig;
    public final MaterialCardView cardFileSelect;
    public final ImageView ivPdfPage;
    public final FrameLayout layoutPreview;
    public final MaterialToolbar toolbar;
    public final TextView tvFileInfo;
    public final TextView tvPageIndicator;
    public final TextView tvSelectHint;
    public final ImageView h;
    public final TextView infoText;
    public final MaterialCardView optionsLayout;
    public final MaterialCardView progressLayout;
    public final FrameLayout resultLayout;

    /**
     * Only the thirteen primary views are parameters, so an alias can never be given a view other
     * than the one it stands for. Several parameters share the ImageView or MaterialCardView type,
     * so their order must match the declaration.
     */
    public PdfToPdfaBinding(LinearLayout rootView, MaterialButton btnConvert, ImageView btnNextPage, ImageView btnPrevPage,
            MaterialButton btnReselect, MaterialCardView cardConfig, MaterialCardView cardFileSelect, ImageView ivPdfPage,
            FrameLayout layoutPreview, MaterialToolbar toolbar, TextView tvFileInfo, TextView tvPageIndicator, TextView tvSelectHint) {
        this.rootView = rootView;
        this.btnConvert = btnConvert;
        this.btnNextPage = btnNextPage;
        this.btnPrevPage = btnPrevPage;
        this.btnReselect = btnReselect;
        this.cardConfig = cardConfig;
        this.cardFileSelect = cardFileSelect;
        this.ivPdfPage = ivPdfPage;
        this.layoutPreview = layoutPreview;
        this.toolbar = toolbar;
        this.tvFileInfo = tvFileInfo;
        this.tvPageIndicator = tvPageIndicator;
        this.tvSelectHint = tvSelectHint;
        // These read the parameters, not the fields, and store identical references: h is
        // ivPdfPage and optionsLayout is cardFileSelect, so h == ivPdfPage holds.
        this.h = ivPdfPage;
        this.infoText = tvFileInfo;
        this.optionsLayout = cardFileSelect;
        this.progressLayout = cardConfig;
        this.resultLayout = layoutPreview;
    }

    /**
     * The LinearLayout return type saves callers a cast on the root.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
