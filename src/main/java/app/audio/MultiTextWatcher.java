/*
 * Routes text-change events from many screens' input fields to per-screen handling, chosen by the
 * integer kind fixed at construction and by which callback fires. Kinds 7, 8 and any value outside
 * 0–15 act in onTextChanged, and the other handled kinds act in afterTextChanged. Each branch
 * casts target to its screen type and updates that screen's fields or views. Several search
 * branches cancel the screen's previous coroutine job before launching a new one in the screen's
 * lifecycle scope, so only the newest query's task keeps running. The target's runtime type must
 * match its kind, or the cast throws ClassCastException.
 */
package app.audio;
import com.ralvonia.decompressionking.ui.decompress.ArchiveListActivity;
import com.brisabex.offline.image.ui.image.ImagePickerActivity;
import com.brisabex.offline.gif.ui.gif.VideoToGifActivity;
import com.brisabex.offline.image.ui.image.ImageDpiActivity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import app.folderpicker.DelayedPathUpdate;
import app.folderpicker.DelayedSearchUpdate;
import app.folderpicker.GifFileBrowserFragment;
import app.folderpicker.MediaSearchFragment;
import app.audio.picker.AudioFileBrowserFragment;
import app.audio.picker.AudioFileBrowserSearchTask;
import app.audio.picker.AudioListFragment;
import app.audio.picker.AudioListSearchTask;
import app.filebrowser.DocFileBrowserFragment;
import app.filebrowser.DocFileListFragment;
import app.videopicker.VideoListFragment;
import app.videopicker.VideoListSearchTask;
import app.binding.VideoToGifBinding;
import databinding.ActivityAudioMergeBinding;
import com.brisabex.offline.document.ui.pdf.PdfWatermarkActivity;
import app.ui.binding.ImageDpiBinding;

import com.brisabex.offline.audio.ui.audio.AudioMergeActivity;
import com.brisabex.offline.gif.ui.gif.widget.TrimTimelineView;
import com.google.android.material.textfield.TextInputLayout;
import com.ralvonia.decompressionking.R;
import app.home.StorageFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

/**
 * Text watcher shared by several screens; {@code kind} selects which screen's behaviour runs.
 */
public final class MultiTextWatcher implements TextWatcher {

    /**
     * Selects the branch in both callbacks and never changes after construction.
     */
    public final int kind;
    /**
     * Screen or callback that the selected branch acts on; its runtime type must match kind.
     */
    public final Object target;

    public MultiTextWatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * No kind needs the text before a change.
     */
    @Override
    public final void beforeTextChanged(CharSequence p, int p2, int p3, int p4) {
    }

    @Override
    public final void onTextChanged(CharSequence p, int p2, int p3, int p4) {
        // Stays empty when the text is null, so a null edit is handled like a cleared field.
        String l = "";
        // Kinds 0–6 and 9–15 do nothing here; those that do any work handle it in
        // afterTextChanged.
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                break;
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return;
            case 7: {
                if (p != null) {
                    // Trimming makes whitespace-only input count as empty, which hides the view
                    // below.
                    l = kotlin.text.StringsKt.trim(p.toString()).toString();
                }
                MediaSearchFragment mediaSearchFragment = (MediaSearchFragment) this.target;
                // Visible only for a non-empty trimmed query.
                mediaSearchFragment.binding.thumbnailFallback.setVisibility(l.length() > 0 ? View.VISIBLE : View.GONE);
                kotlinx.coroutines.Job searchJob = mediaSearchFragment.searchJob;
                // Cancelling first means each keystroke leaves at most one task from this field
                // running.
                if (searchJob != null) {
                    kotlinx.coroutines.JobKt.cancel(searchJob, null);
                }
                // Stored back into the field so the next keystroke can cancel it; the lifecycle
                // scope also cancels it when the fragment's lifecycle is destroyed.
                mediaSearchFragment.searchJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(mediaSearchFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DelayedPathUpdate(mediaSearchFragment, l, null));
                break;
            }
            case 8: {
                if (p != null) {
                    l = kotlin.text.StringsKt.trim(p.toString()).toString();
                }
                GifFileBrowserFragment gifFileBrowserFragment = (GifFileBrowserFragment) this.target;
                gifFileBrowserFragment.binding.clearButton.setVisibility(l.length() > 0 ? View.VISIBLE : View.GONE);
                kotlinx.coroutines.Job scanJob = gifFileBrowserFragment.scanJob;
                if (scanJob != null) {
                    kotlinx.coroutines.JobKt.cancel(scanJob, null);
                }
                // Same cancel-then-launch pattern as kind 7, with the job kept in scanJob.
                gifFileBrowserFragment.scanJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(gifFileBrowserFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DelayedSearchUpdate(gifFileBrowserFragment, l, null));
                return;
            }
            default: {
                StorageFragment storageFragment = (StorageFragment) this.target;
                // An empty keyword restores the unfiltered directory; any other keyword,
                // untrimmed, filters it.
                String keyword = p.toString();
                if (keyword.isEmpty()) {
                    storageFragment.loadDirectory(storageFragment.currentPath);
                } else {
                    // Filter the entries of the current directory by name
                    File[] files = new File(storageFragment.currentPath).listFiles();
                    ArrayList<File> matches = new ArrayList<>();
                    // listFiles gives null when the path is not a readable directory; matches then
                    // stays empty and the empty layout is shown.
                    if (files != null) {
                        for (File file : files) {
                            // Case-insensitive substring match, e.g. "rep" matches both
                            // "Report.pdf" and "prep.txt".
                            if (file.getName().toLowerCase().contains(keyword.toLowerCase())) {
                                matches.add(file);
                            }
                        }
                    }
                    // sortMode 0, 1 and 2 map to comparator codes 7, 1 and 2, so sortMode must lie
                    // in 0–2.
                    Collections.sort(matches, new sort.FileSortComparator(new int[]{7, 1, 2}[storageFragment.sortMode]));
                    storageFragment.fileAdapter.setFiles(matches);
                    // Exactly one of the empty layout and the file list is visible.
                    storageFragment.emptyLayout.setVisibility(matches.isEmpty() ? View.VISIBLE : View.GONE);
                    storageFragment.fileList.setVisibility(!matches.isEmpty() ? View.VISIBLE : View.GONE);
                }
                return;
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable p) {
        // Passed on when the Editable is null.
        String l = "";
        switch (kind) {
            case 11: {
                // Here the target is a plain callback, not a screen; it receives the raw,
                // untrimmed text.
                kotlin.jvm.functions.Function1 queryState = (kotlin.jvm.functions.Function1) this.target;
                if (p != null) {
                    l = p.toString();
                }
                queryState.invoke(l);
                return;
            }
            case 6: {
                VideoToGifActivity videoToGifActivity = (VideoToGifActivity) this.target;
                // While isApplyingTrim is set nothing is parsed, so edits made in that state do
                // not re-apply the trim.
                if (!videoToGifActivity.isApplyingTrim) {
                    try {
                        Integer startMinutes = kotlin.text.StringsKt.toIntOrNull(((VideoToGifBinding) videoToGifActivity.getBinding()).startMinuteInput.getText().toString());
                        // Each of the six fields falls back to 0 when it is blank or not a number.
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
                        // Example: 1 min, 5 s, 250 ms gives 65250 ms, clamped to [0, durationMs];
                        // in a 60000 ms video it becomes 60000.
                        long start = kotlin.ranges.RangesKt.coerceIn(startSec * 1000L + startMin * 60000L + startMs, 0L, videoToGifActivity.durationMs);
                        long end = kotlin.ranges.RangesKt.coerceIn(endSec * 1000L + endMin * 60000L + endMs, 0L, videoToGifActivity.durationMs);
                        String message;
                        // Equal or reversed times only show a message; the stored trim is left as
                        // it was.
                        if (end <= start) {
                            message = videoToGifActivity.getString(R.string.vtg_end_after_start);
                        } else {
                            // The range must span at least 500 ms; start 65250 and end 65600 give
                            // 350, which shows the minimum-duration message.
                            if (end - start >= 500L) {
                                videoToGifActivity.trimStartMs = start;
                                videoToGifActivity.trimEndMs = end;
                                // The player is moved to the new start before the label is
                                // refreshed from trimStartMs.
                                videoToGifActivity.seekPlayerTo(start);
                                videoToGifActivity.updateTimeLabel(videoToGifActivity.trimStartMs);
                                // Guards the division below against an unknown or zero duration.
                                if (videoToGifActivity.durationMs > 0L) {
                                    TrimTimelineView trimTimeline = ((VideoToGifBinding) videoToGifActivity.getBinding()).trimTimeline;
                                    float trimStart = videoToGifActivity.trimStartMs;
                                    float duration = videoToGifActivity.durationMs;
                                    // The range is given as fractions of the duration, e.g. 30000
                                    // and 45000 in a 60000 ms video give 0.5 and 0.75.
                                    trimTimeline.setRange(trimStart / duration, videoToGifActivity.trimEndMs / duration);
                                }
                                return;
                            }
                            message = videoToGifActivity.getString(R.string.vtg_min_duration);
                        }
                        // Both rejection paths end here with a short toast.
                        Toast.makeText(videoToGifActivity, message, Toast.LENGTH_SHORT).show();
                    } catch (Exception ignored) {
                    }
                }
                return;
            }
            case 3: {
                PdfWatermarkActivity pdfWatermarkActivity = (PdfWatermarkActivity) this.target;
                // The preview is re-rendered on every edit, with no debounce.
                pdfWatermarkActivity.renderPreview();
                return;
            }
            case 9: {
                Integer dpi = null;
                if (p != null) {
                    dpi = kotlin.text.StringsKt.toIntOrNull(p.toString());
                }
                // Only a positive integer acts; 0, negatives, blank or non-numeric text leave
                // chips and error text untouched.
                if (dpi != null && dpi.intValue() > 0) {
                    ImageDpiActivity imageDpiActivity = (ImageDpiActivity) this.target;
                    // Sets selectedDpi to -1, then refreshes the chips and hides the error text.
                    imageDpiActivity.selectedDpi = -1;
                    imageDpiActivity.updateChipSelection();
                    ((ImageDpiBinding) imageDpiActivity.getBinding()).dpiErrorText.setVisibility(View.GONE);
                }
                return;
            }
            case 10: {
                ImagePickerActivity imagePickerActivity = (ImagePickerActivity) this.target;
                if (p != null) {
                    l = kotlin.text.StringsKt.trim(p.toString()).toString();
                }
                // The query is stored before applyFilter runs.
                imagePickerActivity.searchQuery = l;
                imagePickerActivity.applyFilter();
                return;
            }
            case 0: {
                // Strip characters that are not allowed in file names
                if (p != null) {
                    // Removes \ / : * ? " < > |, e.g. "a/b:c" becomes "abc"; the pattern is
                    // compiled anew on each edit.
                    Pattern pattern = Pattern.compile("[\\\\/:*?\"<>|]");
                    l = pattern.matcher(p.toString()).replaceAll("");
                }
                // setText fires this watcher again, but the second pass strips nothing, so this
                // check ends the recursion. A null Editable also takes this path and sets the
                // field to empty.
                if (!l.equals(p != null ? p.toString() : null)) {
                    AudioMergeActivity audioMergeActivity = (AudioMergeActivity) this.target;
                    ((ActivityAudioMergeBinding) audioMergeActivity.getBinding()).etOutputFilename.setText(l);
                    ((ActivityAudioMergeBinding) audioMergeActivity.getBinding()).etOutputFilename.setSelection(l.length());
                }
                return;
            }
            case 1: {
                AudioListFragment audioListFragment = (AudioListFragment) this.target;
                if (p != null) {
                    l = kotlin.text.StringsKt.trim(p.toString()).toString();
                }
                // The task gets only the fragment, so the query must be stored before it launches.
                audioListFragment.searchQuery = l;
                kotlinx.coroutines.Job searchJob = audioListFragment.pendingJob;
                if (searchJob != null) {
                    kotlinx.coroutines.JobKt.cancel(searchJob, null);
                }
                // Cancel-then-launch keeps one pending task, stored for cancellation on the next
                // edit.
                audioListFragment.pendingJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(audioListFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AudioListSearchTask(audioListFragment, null));
                return;
            }
            case 2: {
                AudioFileBrowserFragment audioFileBrowserFragment = (AudioFileBrowserFragment) this.target;
                if (p != null) {
                    l = kotlin.text.StringsKt.trim(p.toString()).toString();
                }
                // Stored before the task launches, since the task receives only the fragment.
                audioFileBrowserFragment.searchQuery = l;
                kotlinx.coroutines.Job searchJob = audioFileBrowserFragment.searchJob;
                if (searchJob != null) {
                    kotlinx.coroutines.JobKt.cancel(searchJob, null);
                }
                audioFileBrowserFragment.searchJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(audioFileBrowserFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AudioFileBrowserSearchTask(audioFileBrowserFragment, null));
                return;
            }
            case 4: {
                DocFileBrowserFragment docFileListFragment = (DocFileBrowserFragment) this.target;
                if (p != null) {
                    l = kotlin.text.StringsKt.trim(p.toString()).toString();
                }
                docFileListFragment.setSearchQuery(l);
                // Filter index 2 runs searchFiles and any other index reloads the current
                // directory; the query is set before either call.
                if (docFileListFragment.selectedFilterIndex == 2) {
                    docFileListFragment.searchFiles();
                } else {
                    docFileListFragment.loadDirectory(docFileListFragment.currentDirectory);
                }
                return;
            }
            case 5: {
                DocFileListFragment docFileBrowserFragment = (DocFileListFragment) this.target;
                if (p != null) {
                    l = kotlin.text.StringsKt.trim(p.toString()).toString();
                }
                docFileBrowserFragment.searchQuery = l;
                // The clear icon is visible only when the trimmed query is non-empty.
                docFileBrowserFragment.binding.ivClearSearch.setVisibility(docFileBrowserFragment.searchQuery.length() > 0 ? View.VISIBLE : View.GONE);
                DocFileListFragment.applyFilter(docFileBrowserFragment);
                return;
            }
            case 12: {
                VideoListFragment videoListFragment = (VideoListFragment) this.target;
                if (p != null) {
                    l = kotlin.text.StringsKt.trim(p.toString()).toString();
                }
                // Stored before launch, as the task receives only the fragment.
                videoListFragment.searchQuery = l;
                kotlinx.coroutines.Job searchJob = videoListFragment.searchJob;
                if (searchJob != null) {
                    kotlinx.coroutines.JobKt.cancel(searchJob, null);
                }
                videoListFragment.searchJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(videoListFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new VideoListSearchTask(videoListFragment, null));
                return;
            }
            case 15: {
                ArchiveListActivity archiveListActivity = (ArchiveListActivity) this.target;
                // Trimmed like the other search fields, then the filters are re-applied.
                archiveListActivity.searchQuery = p.toString().trim();
                archiveListActivity.applyFilters();
                return;
            }
            // Other kinds need nothing after a change.
            default:
                return;
        }
    }
}
