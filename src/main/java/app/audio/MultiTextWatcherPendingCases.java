package app.audio;

import app.home.StorageFragment;
import app.videopicker.VideoFileBrowserFragment;
import app.videopicker.VideoFileBrowserSearchTask;
import app.videopicker.VideoListFragment;
import app.videopicker.VideoListSearchTask;
import search.QueryState;
import com.brisabex.offline.image.ui.image.ImageDpiActivity;
import com.brisabex.offline.image.ui.image.ImagePickerActivity;
import com.ralvonia.decompressionking.ui.decompress.ArchiveListActivity;

// Left out of the build (build/left-out.txt): MultiTextWatcher's cases for screens not in the build yet.
// Moved here verbatim; move each case back when its screen lands.
final class MultiTextWatcherPendingCases {
    public final void onTextChanged(CharSequence p, int p2, int p3, int p4) {
        switch (kind) {
            default: {
                StorageFragment storageFragment = (StorageFragment) this.target;
                // Unlike kinds 7 and 8, the keyword is not trimmed, so surrounding spaces take
                // part in the match.
                String keyword = p.toString();
                if (keyword.isEmpty()) {
                    // Clearing the field restores the full directory instead of an empty filter
                    // result.
                    storageFragment.loadDirectory(storageFragment.currentPath);
                } else {
                    // Filter the entries of the current directory by name
                    File[] files = new File(storageFragment.currentPath).listFiles();
                    ArrayList<File> matches = new ArrayList<>();
                    // listFiles returns null when the path is not a readable directory; that
                    // yields no matches and shows the empty view.
                    if (files != null) {
                        for (File file : files) {
                            // Case-insensitive substring match; "DOC" matches "my.docx".
                            if (file.getName().toLowerCase().contains(keyword.toLowerCase())) {
                                matches.add(file);
                            }
                        }
                    }
                    Collections.sort(matches, new org.apache.commons.compress.harmony.pack200.e_2(storageFragment, 3));
                    storageFragment.adapter.submitList(matches);
                    // The empty view and the list are always toggled in opposite directions.
                    storageFragment.emptyView.setVisibility(matches.isEmpty() ? View.VISIBLE : View.GONE);
                    storageFragment.fileList.setVisibility(!matches.isEmpty() ? View.VISIBLE : View.GONE);
                }
                return;
            }
        }
    }

    public final void afterTextChanged(Editable p) {
        switch (kind) {
            case 11: {
                QueryState queryState = (QueryState) this.target;
                if (p != null) {
                    // Passed untrimmed, unlike the other search kinds.
                    l = p.toString();
                }
                queryState.update(l);
                return;
            }
            case 12: {
                VideoListFragment videoListFragment = (VideoListFragment) this.target;
                if (p != null) {
                    l = kotlin.text.StringsKt.trim(p.toString()).toString();
                }
                videoListFragment.query = l;
                kotlinx.coroutines.Job searchJob = videoListFragment.searchJob;
                if (searchJob != null) {
                    kotlinx.coroutines.JobKt.cancel(searchJob, null);
                }
                videoListFragment.searchJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(videoListFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new VideoListSearchTask(videoListFragment, null));
                return;
            }
            case 13: {
                VideoFileBrowserFragment videoFileBrowserFragment = (VideoFileBrowserFragment) this.target;
                if (p != null) {
                    l = kotlin.text.StringsKt.trim(p.toString()).toString();
                }
                videoFileBrowserFragment.query = l;
                kotlinx.coroutines.Job searchJob = videoFileBrowserFragment.searchJob;
                if (searchJob != null) {
                    kotlinx.coroutines.JobKt.cancel(searchJob, null);
                }
                videoFileBrowserFragment.searchJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(videoFileBrowserFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new VideoFileBrowserSearchTask(videoFileBrowserFragment, null));
                return;
            }
            case 15: {
                ArchiveListActivity archiveListActivity = (ArchiveListActivity) this.target;
                // Leading and trailing spaces are dropped before reloading.
                archiveListActivity.searchKeyword = p.toString().trim();
                archiveListActivity.reloadList();
                return;
            }
            // Kinds 7 and 8 and any kind above 15 are handled in onTextChanged instead.
        }
    }
}
