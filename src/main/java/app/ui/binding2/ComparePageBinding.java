/*
 * Holds the views of the two-file PDF compare screen and gives many of them a second or third
 * name. The constructor stores its twenty-four arguments, looks up one more view, emptyView,
 * inside root, and then points each alias at an argument. Aliases share objects, so setting text
 * on statusText also changes loading and tvProgressText, and hiding listView hides layoutResult.
 * Old-file views map to the left names and new-file views to the right names.
 */
package app.ui.binding2;

import android.view.View;

import com.ralvonia.decompressionking.R;

/**
 * Views of activity_pdf_compare.xml that the compare screen looks up; getRoot() returns the root view.
 * Some views are also kept under the names that the screen's tasks and listeners read.
 */
public final class ComparePageBinding implements androidx.viewbinding.ViewBinding {
    public final android.widget.LinearLayout root;
    public final com.google.android.material.button.MaterialButton btnCompare;
    public final android.widget.ImageView btnNextPage;
    public final android.widget.ImageView btnPrevPage;
    public final com.google.android.material.card.MaterialCardView cardNewFile;
    public final com.google.android.material.card.MaterialCardView cardOldFile;
    public final com.google.android.material.chip.Chip chipAdded;
    public final com.google.android.material.chip.Chip chipAll;
    public final com.google.android.material.chip.Chip chipDeleted;
    public final com.google.android.material.chip.Chip chipModified;
    public final android.widget.ImageView ivNewPage;
    public final android.widget.ImageView ivOldPage;
    public final android.widget.LinearLayout layoutFileSelect;
    public final android.widget.LinearLayout layoutResult;
    public final com.google.android.material.progressindicator.LinearProgressIndicator progressBar;
    public final androidx.recyclerview.widget.RecyclerView rvDiffs;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    public final android.widget.TextView tvDiffSummary;
    public final android.widget.TextView tvNewFileHint;
    public final android.widget.TextView tvNewFileInfo;
    public final android.widget.TextView tvOldFileHint;
    public final android.widget.TextView tvOldFileInfo;
    public final android.widget.TextView tvPageIndicator;
    public final android.widget.TextView tvProgressText;
    public final View emptyView;
    public final com.google.android.material.button.MaterialButton compareButton;
    public final com.google.android.material.button.MaterialButton startButton;
    public final android.widget.TextView statusText;
    public final android.widget.TextView loading;
    public final android.widget.LinearLayout listView;
    public final android.widget.TextView summaryText;
    public final com.google.android.material.chip.Chip tabAll;
    public final com.google.android.material.chip.Chip tabAdded;
    public final com.google.android.material.chip.Chip tabDeleted;
    public final com.google.android.material.chip.Chip tabModified;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView leftFileName;
    public final android.widget.TextView leftInfo;
    public final android.widget.TextView rightFileName;
    public final android.widget.TextView rightInfo;
    public final android.widget.ImageView leftImage;
    public final android.widget.ImageView rightImage;

    /**
     * Twenty-four positional arguments with heavily repeated types (four Chips, seven TextViews,
     * four ImageViews); a swap compiles, so call sites must follow this order exactly. root must
     * not be null, because the constructor calls findViewById on it.
     */
    public ComparePageBinding(android.widget.LinearLayout root, com.google.android.material.button.MaterialButton btnCompare, android.widget.ImageView btnNextPage, android.widget.ImageView btnPrevPage, com.google.android.material.card.MaterialCardView cardNewFile, com.google.android.material.card.MaterialCardView cardOldFile, com.google.android.material.chip.Chip chipAdded, com.google.android.material.chip.Chip chipAll, com.google.android.material.chip.Chip chipDeleted, com.google.android.material.chip.Chip chipModified, android.widget.ImageView ivNewPage, android.widget.ImageView ivOldPage, android.widget.LinearLayout layoutFileSelect, android.widget.LinearLayout layoutResult, com.google.android.material.progressindicator.LinearProgressIndicator progressBar, androidx.recyclerview.widget.RecyclerView rvDiffs, com.google.android.material.appbar.MaterialToolbar toolbar, android.widget.TextView tvDiffSummary, android.widget.TextView tvNewFileHint, android.widget.TextView tvNewFileInfo, android.widget.TextView tvOldFileHint, android.widget.TextView tvOldFileInfo, android.widget.TextView tvPageIndicator, android.widget.TextView tvProgressText) {
        this.root = root;
        this.btnCompare = btnCompare;
        this.btnNextPage = btnNextPage;
        this.btnPrevPage = btnPrevPage;
        this.cardNewFile = cardNewFile;
        this.cardOldFile = cardOldFile;
        this.chipAdded = chipAdded;
        this.chipAll = chipAll;
        this.chipDeleted = chipDeleted;
        this.chipModified = chipModified;
        this.ivNewPage = ivNewPage;
        this.ivOldPage = ivOldPage;
        this.layoutFileSelect = layoutFileSelect;
        this.layoutResult = layoutResult;
        this.progressBar = progressBar;
        this.rvDiffs = rvDiffs;
        this.toolbar = toolbar;
        this.tvDiffSummary = tvDiffSummary;
        this.tvNewFileHint = tvNewFileHint;
        this.tvNewFileInfo = tvNewFileInfo;
        this.tvOldFileHint = tvOldFileHint;
        this.tvOldFileInfo = tvOldFileInfo;
        this.tvPageIndicator = tvPageIndicator;
        this.tvProgressText = tvProgressText;
        // emptyView is the only view not passed in. It is found by id under root once, at
        // construction, so layout_empty must already be in root's hierarchy then; findViewById
        // returns null when no view has that id, and emptyView would then stay null for the
        // binding's life.
        this.emptyView = root.findViewById(R.id.layout_empty);
        // compareButton and startButton are both btnCompare, so enabling or relabelling one
        // affects the other.
        this.compareButton = btnCompare;
        this.startButton = btnCompare;
        // statusText and loading both take tvProgressText; whichever writes last decides the text
        // shown, e.g. a status message replaces a loading message.
        this.statusText = tvProgressText;
        this.loading = tvProgressText;
        this.listView = layoutResult;
        this.summaryText = tvDiffSummary;
        // The tab names pair with the four chips (chipAll to tabAll and so on), so a checked-state
        // change through either name is seen through both.
        this.tabAll = chipAll;
        this.tabAdded = chipAdded;
        this.tabDeleted = chipDeleted;
        this.tabModified = chipModified;
        this.recyclerView = rvDiffs;
        // Left means the old file and right the new one: leftFileName is tvOldFileHint,
        // rightFileName is tvNewFileHint, and the two images follow the same split.
        this.leftFileName = tvOldFileHint;
        this.leftInfo = tvOldFileInfo;
        this.rightFileName = tvNewFileHint;
        this.rightInfo = tvNewFileInfo;
        this.leftImage = ivOldPage;
        this.rightImage = ivNewPage;
    }

    /**
     * Returns the root LinearLayout typed as View, as the interface declares.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
