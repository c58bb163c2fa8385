/*
 * Writes the current selection count into the media picker's short counter label each time the
 * selection changes.
 */
package app.filelist;

import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.fileselect.MediaSelectActivity;

import filelist.OnSelectionCountListener;

public final class MediaSelectCountListener implements OnSelectionCountListener {
    public final MediaSelectActivity activity;
    public final int action;
    public MediaSelectCountListener(MediaSelectActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(int count) {
        // The count is formatted into the selected_count_short string resource, so its wording
        // comes from the resources.
        activity.selectedCountView.setText(activity.getString(R.string.selected_count_short, count));
    }
}
