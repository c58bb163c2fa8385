/*
 * Handles a long press on a document row of a MediaListAdapter. If the adapter is not in select
 * mode and has an item listener, it switches the listener's DocumentSelectActivity into multi
 * mode, swapping toolbars and bottom bars and resetting the title. It then toggles the entry's
 * path in the adapter's selection set, refreshes that one row and calls notifySelectionChanged.
 * The press is consumed on every path.
 */
package filelist;

import android.view.View;

import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.fileselect.DocumentSelectActivity;

import app.filelist.DocumentSelectCountListener;
import app.folderpicker.MediaListAdapter;

import media.MediaItem;

import java.util.Set;

/**
 * {@link View.OnLongClickListener} строки документа: при необходимости
 * включает в {@link DocumentSelectActivity} режим множественного выбора и
 * переключает отметку элемента.
 */
public final class SelectionLongClickListener implements View.OnLongClickListener {

    public final MediaListAdapter adapter;
    public final DocumentViewHolder holder;
    public final MediaItem entry;

    public SelectionLongClickListener(MediaListAdapter adapter, DocumentViewHolder holder, MediaItem entry) {
        this.adapter = adapter;
        this.holder = holder;
        this.entry = entry;
    }

    @Override
    public boolean onLongClick(View v) {
        MediaListAdapter mediaListAdapter = adapter;
        // Throws NullPointerException at once if the adapter is null.
        mediaListAdapter.getClass();

        int position = holder.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION: the holder is no longer bound, so the press is consumed
        // without changing selection.
        if (position == -1) {
            return true;
        }

        if (!mediaListAdapter.selectMode) {
            DocumentSelectCountListener listener = (DocumentSelectCountListener) mediaListAdapter.itemListener;
            if (listener != null) {
                DocumentSelectActivity activity = listener.activity;
                // The activity's own flag is checked so an activity already in multi mode is not
                // switched again.
                if (!activity.mInMultiMode) {
                    activity.mInMultiMode = true;
                    activity.mAdapter.setSelectMode(true);
                    activity.mToolbarNormal.setVisibility(View.GONE);
                    activity.mToolbarMulti.setVisibility(View.VISIBLE);
                    activity.mBottomNormal.setVisibility(View.GONE);
                    activity.mBottomMulti.setVisibility(View.VISIBLE);
                    activity.mMultiTitle.setText(activity.getString(R.string.selected_zero));
                }
            }
        }

        // Keyed by path; the first long press both enters multi mode and marks this entry.
        String filePath = entry.path;
        Set selection = (Set) mediaListAdapter.selection;
        if (selection.contains(filePath)) {
            selection.remove(filePath);
        } else {
            selection.add(filePath);
        }
        // Only this row is redrawn, then the adapter is told the selection changed.
        mediaListAdapter.notifyItemChanged(position);
        mediaListAdapter.notifySelectionChanged();
        return true;
    }
}
