/*
 * Forwards selection events from the adapters of a FileListFragment2 to the
 * CompressFileSelectActivity hosting it, so that activity refreshes its selected count. One class
 * implements three listener interfaces so every adapter type can take the same object.
 * onSelectionCountChanged just delegates to onSelectionChanged, and all kinds call the same
 * activity method.
 */
package app.filelist;

import com.ralvonia.decompressionking.ui.fileselect.CompressFileSelectActivity;

import filelist.CancelableCallback;
import filelist.OnSelectionChangedListener;
import filelist.OnSelectionCountListener;

public final class FileSelectRefresher implements OnSelectionCountListener, OnSelectionChangedListener, CancelableCallback {
    public final int kind;
    public final FileListFragment2 fragment;

    public FileSelectRefresher(FileListFragment2 fileListFragment2, int i) {
        this.kind = i;
        this.fragment = fileListFragment2;
    }

    @Override
    public final void onSelectionChanged(int i) {
        // The count argument is not used; updateSelectedCount is called without it. When the
        // fragment is detached, getActivity gives null, the instanceof test fails and nothing
        // happens.
        switch (this.kind) {
            case 0:
                int i2 = FileListFragment2.NO_CATEGORY;
                if (this.fragment.getActivity() instanceof CompressFileSelectActivity) {
                    ((CompressFileSelectActivity) this.fragment.getActivity()).updateSelectedCount();
                    return;
                }
                return;
            case 1:
                int i3 = FileListFragment2.NO_CATEGORY;
                if (this.fragment.getActivity() instanceof CompressFileSelectActivity) {
                    ((CompressFileSelectActivity) this.fragment.getActivity()).updateSelectedCount();
                    return;
                }
                return;
            default:
                int i4 = FileListFragment2.NO_CATEGORY;
                if (this.fragment.getActivity() instanceof CompressFileSelectActivity) {
                    ((CompressFileSelectActivity) this.fragment.getActivity()).updateSelectedCount();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onSelectionCountChanged(int count) {
        onSelectionChanged(count);
    }
}
