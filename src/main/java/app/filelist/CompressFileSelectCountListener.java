/*
 * Passes selection count changes from the compress file list to the hosting activity, which
 * recomputes the count itself rather than taking the passed value.
 */
package app.filelist;

import com.ralvonia.decompressionking.ui.fileselect.CompressFileSelectActivity;

import filelist.CancelableCallback;

public final class CompressFileSelectCountListener implements CancelableCallback {
    public final CompressFileListFragment fragment;
    public CompressFileSelectCountListener(CompressFileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectionCountChanged(int count) {
        // getActivity returns null once the fragment is detached, and instanceof is false on null,
        // so late callbacks do nothing.
        if (fragment.getActivity() instanceof CompressFileSelectActivity) {
            ((CompressFileSelectActivity) fragment.getActivity()).updateSelectedCount();
        }
    }
}
