package app.filelist;

import filelist.CancelableCallback;

public final class CompressFileSelectCountListener implements CancelableCallback {
    public final CompressFileListFragment fragment;
    public CompressFileSelectCountListener(CompressFileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectionCountChanged(int count) {
    }
}
