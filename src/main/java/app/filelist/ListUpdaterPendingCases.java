package app.filelist;

// Left out of the build (build/left-out.txt): the pieces of ListUpdater that name classes not in the
// build yet, moved here verbatim. When those classes land, move each piece back where it was.


final class ListUpdaterPendingCases {
    // from ListUpdater.run switch (i): the document list, line 39:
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
}
