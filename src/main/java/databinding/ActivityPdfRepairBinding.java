/*
 * Holds the fifteen views of the PDF repair screen, already found by its creator, one public final
 * field each, with no lookup, listener or state of its own. By their names the fields cover a
 * file-select card, a status card with progress bar and texts, and a result card with icon, title
 * and detail; getRoot hands back the LinearLayout passed first.
 */
package databinding;

import android.view.View;

/**
 * Views of activity_pdf_repair.xml that its screen looks up; getRoot() returns the root LinearLayout.
 */
public final class ActivityPdfRepairBinding implements androidx.viewbinding.ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton btnRepair;
    public final com.google.android.material.card.MaterialCardView cardFileSelect;
    public final com.google.android.material.card.MaterialCardView cardResult;
    public final com.google.android.material.card.MaterialCardView cardStatus;
    public final android.widget.ImageView ivResultIcon;
    public final com.google.android.material.progressindicator.LinearProgressIndicator progressBar;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    public final android.widget.TextView tvFileInfo;
    public final android.widget.TextView tvProgressText;
    public final android.widget.TextView tvResultDetail;
    public final android.widget.TextView tvResultTitle;
    public final android.widget.TextView tvSelectHint;
    public final android.widget.TextView tvStatusDetail;
    public final android.widget.TextView tvStatusTitle;

    /**
     * Each argument is stored unchanged under the field of the same name, so a null passed here
     * stays null. Many parameters share a type, seven of them TextViews, so a caller must keep the
     * declared order or text lands in the wrong view without any error.
     */
    public ActivityPdfRepairBinding(android.widget.LinearLayout rootView, com.google.android.material.button.MaterialButton btnRepair, com.google.android.material.card.MaterialCardView cardFileSelect, com.google.android.material.card.MaterialCardView cardResult, com.google.android.material.card.MaterialCardView cardStatus, android.widget.ImageView ivResultIcon, com.google.android.material.progressindicator.LinearProgressIndicator progressBar, com.google.android.material.appbar.MaterialToolbar toolbar, android.widget.TextView tvFileInfo, android.widget.TextView tvProgressText, android.widget.TextView tvResultDetail, android.widget.TextView tvResultTitle, android.widget.TextView tvSelectHint, android.widget.TextView tvStatusDetail, android.widget.TextView tvStatusTitle) {
        this.rootView = rootView;
        this.btnRepair = btnRepair;
        this.cardFileSelect = cardFileSelect;
        this.cardResult = cardResult;
        this.cardStatus = cardStatus;
        this.ivResultIcon = ivResultIcon;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.tvFileInfo = tvFileInfo;
        this.tvProgressText = tvProgressText;
        this.tvResultDetail = tvResultDetail;
        this.tvResultTitle = tvResultTitle;
        this.tvSelectHint = tvSelectHint;
        this.tvStatusDetail = tvStatusDetail;
        this.tvStatusTitle = tvStatusTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
