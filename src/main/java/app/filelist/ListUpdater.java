/*
 * Delivers a loaded item list to a FileListFragment2 as a Runnable, with kind choosing the target:
 * 0 the grid helper, 1 the list adapter, anything else the single-file adapter. Every branch first
 * checks that the fragment's activity exists and is neither finishing nor destroyed. It then hides
 * the progress bar, loads the items and switches between the empty view and the list.
 */
package app.filelist;

import filelist.MediaSelectionHelper;

import java.util.ArrayList;
import java.util.List;

public final class ListUpdater implements Runnable {
    public final int kind;
    public final FileListFragment2 fragment;
    public final List items;

    /**
     * kind must match the adapter the fragment built for its category, because the chosen adapter
     * field is used without a null check.
     */
    public ListUpdater(FileListFragment2 fileListFragment2, ArrayList arrayList, int i) {
        this.kind = i;
        this.fragment = fileListFragment2;
        this.items = arrayList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        List list = this.items;
        FileListFragment2 fileListFragment2 = this.fragment;
        switch (i) {
            case 0:
                int i2 = FileListFragment2.NO_CATEGORY;
                // When the activity is gone or closing, no view is touched and the list is
                // dropped.
                if (fileListFragment2.getActivity() != null && !fileListFragment2.getActivity().isFinishing() && !fileListFragment2.getActivity().isDestroyed()) {
                    fileListFragment2.progressBar.setVisibility(8);
                    MediaSelectionHelper mediaSelectionHelper = fileListFragment2.gridAdapter;
                    // The grid helper's items list is cleared and refilled in place, then refresh
                    // is called; the other two adapters take the list through a setter.
                    ArrayList arrayList = mediaSelectionHelper.items;
                    arrayList.clear();
                    arrayList.addAll(list);
                    mediaSelectionHelper.refresh();
                    // 0 is VISIBLE and 8 is GONE, so zero items give emptyView 0 and recyclerView
                    // 8, and any items give the reverse.
                    fileListFragment2.emptyView.setVisibility(list.isEmpty() ? 0 : 8);
                    fileListFragment2.recyclerView.setVisibility(list.isEmpty() ? 8 : 0);
                    return;
                }
                return;
            case 1:
                int i3 = FileListFragment2.NO_CATEGORY;
                if (fileListFragment2.getActivity() != null && !fileListFragment2.getActivity().isFinishing() && !fileListFragment2.getActivity().isDestroyed()) {
                    fileListFragment2.progressBar.setVisibility(8);
                    fileListFragment2.listAdapter.setItems(list);
                    fileListFragment2.emptyView.setVisibility(list.isEmpty() ? 0 : 8);
                    fileListFragment2.recyclerView.setVisibility(list.isEmpty() ? 8 : 0);
                    return;
                }
                return;
            default:
                int i4 = FileListFragment2.NO_CATEGORY;
                if (fileListFragment2.getActivity() != null && !fileListFragment2.getActivity().isFinishing() && !fileListFragment2.getActivity().isDestroyed()) {
                    fileListFragment2.progressBar.setVisibility(8);
                    fileListFragment2.singleAdapter.setFiles(list);
                    fileListFragment2.emptyView.setVisibility(list.isEmpty() ? 0 : 8);
                    fileListFragment2.recyclerView.setVisibility(list.isEmpty() ? 8 : 0);
                    return;
                }
                return;
        }
    }
}
