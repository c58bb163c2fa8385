package app.audio;

import app.home.StorageFragment;
import app.videopicker.VideoFileBrowserFragment;
import app.videopicker.VideoFileBrowserSearchTask;
import app.videopicker.VideoListFragment;
import app.videopicker.VideoListSearchTask;
import search.QueryState;
import com.brisabex.offline.gif.ui.gif.VideoToGifActivity;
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
            case 6: {
                VideoToGifActivity videoToGifActivity = (VideoToGifActivity) this.target;
                // Skipped while the activity writes the fields itself, so half-updated values are
                // not validated.
                if (!videoToGifActivity.isSyncingInputs) {
                    try {
                        // Empty or non-numeric fields count as 0.
                        Integer startMinutes = kotlin.text.StringsKt.toIntOrNull(((VideoToGifBinding) videoToGifActivity.getBinding()).startMinuteInput.getText().toString());
                        int startMin = startMinutes != null ? startMinutes.intValue() : 0;
                        Integer startSeconds = kotlin.text.StringsKt.toIntOrNull(((VideoToGifBinding) videoToGifActivity.getBinding()).startSecondInput.getText().toString());
                        int startSec = startSeconds != null ? startSeconds.intValue() : 0;
                        Integer startMillis = kotlin.text.StringsKt.toIntOrNull(((VideoToGifBinding) videoToGifActivity.getBinding()).startMillisInput.getText().toString());
                        int startMs = startMillis != null ? startMillis.intValue() : 0;
                        Integer endMinutes = kotlin.text.StringsKt.toIntOrNull(((VideoToGifBinding) videoToGifActivity.getBinding()).endMinuteInput.getText().toString());
                        int endMin = endMinutes != null ? endMinutes.intValue() : 0;
                        Integer endSeconds = kotlin.text.StringsKt.toIntOrNull(((VideoToGifBinding) videoToGifActivity.getBinding()).endSecondInput.getText().toString());
                        int endSec = endSeconds != null ? endSeconds.intValue() : 0;
                        Integer endMillis = kotlin.text.StringsKt.toIntOrNull(((VideoToGifBinding) videoToGifActivity.getBinding()).endMillisInput.getText().toString());
                        int endMs = endMillis != null ? endMillis.intValue() : 0;
                        // Example: 1 min, 2 s, 345 ms gives 62345 ms. Both ends are clamped to [0,
                        // durationMs], so a value past the end becomes durationMs.
                        long start = kotlin.ranges.RangesKt.coerceIn(startSec * 1000L + startMin * 60000L + startMs, 0L, videoToGifActivity.durationMs);
                        long end = kotlin.ranges.RangesKt.coerceIn(endSec * 1000L + endMin * 60000L + endMs, 0L, videoToGifActivity.durationMs);
                        String message;
                        // Rejected edits only show a message; trimStartMs and trimEndMs keep their
                        // previous values.
                        if (end <= start) {
                            message = videoToGifActivity.getString(R.string.vtg_end_after_start);
                        } else {
                            // The selection must span at least 500 ms. For example, 1000 to 1499
                            // is refused.
                            if (end - start >= 500L) {
                                videoToGifActivity.trimStartMs = start;
                                videoToGifActivity.trimEndMs = end;
                                videoToGifActivity.seekPreview(start);
                                videoToGifActivity.updateCurrentTime(videoToGifActivity.trimStartMs);
                                // Guards the division below while no duration is known.
                                if (videoToGifActivity.durationMs > 0L) {
                                    TrimTimelineView trimTimeline = ((VideoToGifBinding) videoToGifActivity.getBinding()).trimTimeline;
                                    float trimStart = videoToGifActivity.trimStartMs;
                                    float duration = videoToGifActivity.durationMs;
                                    // The timeline takes fractions of the duration. For example, a
                                    // start of 15000 in 60000 gives 0.25.
                                    trimTimeline.setRange(trimStart / duration, videoToGifActivity.trimEndMs / duration);
                                }
                                return;
                            }
                            message = videoToGifActivity.getString(R.string.vtg_min_duration);
                        }
                        Toast.makeText(videoToGifActivity, message, Toast.LENGTH_SHORT).show();
                    } catch (Exception ignored) {
                    }
                }
                return;
            }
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
