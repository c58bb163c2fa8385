package com.brisabex.offline.video.ui.picker;

// Left out of the build (build/left-out.txt): the lines of VideoFilePickerActivity that name its video-LIST
// tab (app/videopicker VideoListFragment/VideoListAdapter/LoadVideosJob, not in the build yet), moved here
// verbatim from the places named below. The picker runs with its file-browser tab. Move them back when the
// list tab lands.

final class VideoFilePickerActivityPendingCases {
    // imports:
import h1.a1_2;

    // imports:
import app.videopicker.VideoListFragment;
    // fields:
    public VideoListFragment videoListFragment;
    // initViews, after this.videoFileBrowserFragment = browserFragment;:
        int listFragmentConst = VideoListFragment.DEFAULT_CONST;
        boolean multiSelect = this.allowMultiple;
        VideoListFragment listFragment = new VideoListFragment();
        Bundle listArgs = new Bundle();
        listArgs.putBoolean("multi_select", multiSelect);
        listFragment.L(listArgs);
        this.videoListFragment = listFragment;
    // initViews, after the TabLayoutMediator attach (the list tab is page 1):
        ((VideoFilePickerBinding) getBinding()).viewPager.setCurrentItem(1, false);
    // onSelectionChanged, single mode, after the browser refresh:
                    VideoListFragment videoListFragment = this.videoListFragment;
                    if (videoListFragment != null && videoListFragment.o()) {
                        VideoListFragment videoListFragment2 = this.videoListFragment;
                        if (videoListFragment2 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("videoListFragment");
                            throw null;
                        }
                        if (videoListFragment2.o() && videoListFragment2.binding != null) {
                            a1_2 adapter = videoListFragment2.adapter;
                            if (adapter != null) {
                                adapter.d();
                            }
                        }
                    }
    // onResume, after the browser refresh:
            VideoListFragment videoListFragment = this.videoListFragment;
            if (videoListFragment != null && videoListFragment.o()) {
                VideoListFragment videoListFragment2 = this.videoListFragment;
                if (videoListFragment2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("videoListFragment");
                    throw null;
                }
                videoListFragment2.checkPermissionAndLoad();
            }
}
