/*
 * Inflates activity_pdf_merge.xml and finds its views by id in one pass, keeping each in a public
 * final field for the merge screen. The constructor is private, so callers go through inflate, and
 * getRoot then gives them the inflated tree to attach.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.ralvonia.decompressionking.R;

/**
 * Views of activity_pdf_merge.xml that PdfMergeActivity looks up; getRoot() returns the root LinearLayout.
 */
public final class ActivityPdfMergeBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;
    public final MaterialButton btnAddFiles;
    public final MaterialButton btnClearAll;
    public final MaterialButton btnStartMerge;
    public final LinearLayout layoutEmpty;
    public final RecyclerView rvFiles;
    public final MaterialToolbar toolbar;
    public final TextView tvFileCount;
    public final TextView tvHint;

    /**
     * The cast needs the layout's root element to be a LinearLayout, else it throws
     * ClassCastException; an id missing from the layout leaves its field null rather than failing
     * here.
     */
    private ActivityPdfMergeBinding(View root) {
        this.rootView = (LinearLayout) root;
        this.btnAddFiles = root.findViewById(R.id.btn_add_files);
        this.btnClearAll = root.findViewById(R.id.btn_clear_all);
        this.btnStartMerge = root.findViewById(R.id.btn_start_merge);
        this.layoutEmpty = root.findViewById(R.id.layout_empty);
        this.rvFiles = root.findViewById(R.id.rv_files);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.tvFileCount = root.findViewById(R.id.tv_file_count);
        this.tvHint = root.findViewById(R.id.tv_hint);
    }

    /**
     * A null parent with attachToRoot false returns a detached tree, and the root's layout_
     * attributes are not applied until that tree is added to a container.
     */
    public static ActivityPdfMergeBinding inflate(LayoutInflater inflater) {
        return new ActivityPdfMergeBinding(inflater.inflate(R.layout.activity_pdf_merge, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
