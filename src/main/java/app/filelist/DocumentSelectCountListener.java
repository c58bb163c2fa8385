/*
 * Shows the selection count in the short counter label, and also in the multi-select title while
 * multi mode is on.
 */
package app.filelist;

import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.fileselect.DocumentSelectActivity;

import filelist.OnSelectionChangedListener;

public final class DocumentSelectCountListener implements OnSelectionChangedListener {
    public final DocumentSelectActivity activity;
    public DocumentSelectCountListener(DocumentSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(int count) {
        activity.mSelectedCountText.setText(activity.getString(R.string.selected_count_short, count));
        // Outside multi mode the title keeps whatever text it had, because only the short label is
        // updated.
        if (activity.mInMultiMode) {
            activity.mMultiTitle.setText(activity.getString(R.string.selected_count, count));
        }
    }
}
