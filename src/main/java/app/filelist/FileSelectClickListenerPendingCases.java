package app.filelist;

// Left out of the build (build/left-out.txt): the pieces of FileSelectClickListener that name classes not in the
// build yet, moved here verbatim. When those classes land, move each piece back where it was.

import app.folderpicker.MediaListAdapter;

final class FileSelectClickListenerPendingCases {
    // from FileSelectClickListener case 1 (select all in the document list), line 51:
                    if (i2 == 2) {
                        MediaListAdapter mediaListAdapter = fileListFragment2.listAdapter;
                        if (mediaListAdapter != null) {
                            mediaListAdapter.selectAll();
                            return;
                        }
                    }
}
