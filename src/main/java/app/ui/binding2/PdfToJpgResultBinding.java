/*
 * Holds the inflated views of the PDF-to-JPG result screen as final fields, so the activity
 * reaches them without repeated lookups. The constructor receives every view once and fills both
 * groups of fields from those arguments. Each second-group name therefore refers to the same
 * widget as a first-group field, and nothing is created or looked up here.
 */
package app.ui.binding2;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_pdf_to_jpg_result.xml that PdfToJpgResultActivity binds; getRoot() returns the
 * root view. The second group holds the same views under the names that its listeners and save
 * steps use (the save-all button, the image grid, the count and path lines).
 */
public final class PdfToJpgResultBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final LinearLayout actionDelete;
    public final LinearLayout actionInfo;
    public final LinearLayout actionShare;
    public final MaterialButton btnSaveAll;
    public final RecyclerView rvImages;
    public final MaterialToolbar toolbar;
    public final TextView tvResultPath;
    public final TextView tvResultSummary;

    /**
     * Each of these names holds a view that was passed for a first-group field: actionButton and
     * saveButton are both btnSaveAll, and imageList and imageRecycler are both rvImages.
     */
    public final MaterialButton actionButton;
    public final MaterialButton saveButton;
    public final RecyclerView imageList;
    public final TextView resultCountText;
    public final TextView pathText;
    public final RecyclerView imageRecycler;

    public PdfToJpgResultBinding(LinearLayout root, LinearLayout actionDelete, LinearLayout actionInfo, LinearLayout actionShare,
            MaterialButton btnSaveAll, RecyclerView rvImages, MaterialToolbar toolbar, TextView tvResultPath,
            TextView tvResultSummary) {
        this.root = root;
        this.actionDelete = actionDelete;
        this.actionInfo = actionInfo;
        this.actionShare = actionShare;
        this.btnSaveAll = btnSaveAll;
        this.rvImages = rvImages;
        this.toolbar = toolbar;
        this.tvResultPath = tvResultPath;
        this.tvResultSummary = tvResultSummary;
        // Aliases are copied from the constructor arguments, so a change made through an alias,
        // such as a click listener or visibility, acts on the one shared widget.
        this.actionButton = btnSaveAll;
        this.saveButton = btnSaveAll;
        this.imageList = rvImages;
        this.resultCountText = tvResultSummary;
        this.pathText = tvResultPath;
        this.imageRecycler = rvImages;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
