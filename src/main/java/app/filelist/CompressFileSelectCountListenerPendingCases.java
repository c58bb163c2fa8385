package app.filelist;

import com.ralvonia.decompressionking.ui.fileselect.CompressFileSelectActivity;

// Left out of the build (build/left-out.txt): the body of CompressFileSelectCountListener's
// onSelectionCountChanged, which names the compress file selector (not in the build yet). Move it
// back, verbatim, when CompressFileSelectActivity lands.

final class CompressFileSelectCountListenerPendingCases {
    CompressFileListFragment fragment;

    public void onSelectionCountChanged(int count) {
        // When the fragment is hosted by any other activity, count changes are ignored. This check
        // also guards the cast below.
        if (fragment.getActivity() instanceof CompressFileSelectActivity) {
            ((CompressFileSelectActivity) fragment.getActivity()).updateSelectedCount();
        }
    }
}
