package app.folderpicker;

import app.pdf.task.MultiTypeListAdapter;

// Left out of the build (build/left-out.txt): GifFileBrowserFragment's quick-access row adapter
// (onViewCreated, after the four QuickAccessItems are added), which needs pdf's merged
// MultiTypeListAdapter (mode 5). Moved here verbatim; move it back when that adapter is built.
final class GifFileBrowserFragmentPendingCases {
    void onViewCreated() {
        BrowserItemCallback itemCallback = new BrowserItemCallback(this, 2);
        MultiTypeListAdapter multiTypeListAdapter = new MultiTypeListAdapter(arrayList, itemCallback, 5);
        fileViewBinding4.rvQuickAccess.setAdapter(multiTypeListAdapter);
    }
}
