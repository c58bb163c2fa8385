package app.filelist;

// Left out of the build (build/left-out.txt): the pieces of FileListFragment2 that name classes not in the
// build yet, moved here verbatim. When those classes land, move each piece back where it was.

import app.folderpicker.MediaListAdapter;

final class FileListFragment2PendingCases {
    // from FileListFragment2 (the document list, category 2), line 31:
    public MediaListAdapter listAdapter;
    // from FileListFragment2 (the document list, category 2), line 80:
        } else if (category == 2) {
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
            listAdapter = new MediaListAdapter();
            listAdapter.setSelectMode(true);
            adapter = listAdapter;

            listAdapter.selectionListener = new FileSelectRefresher(this, 1);
}
