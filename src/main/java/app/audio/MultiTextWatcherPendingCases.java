/*
 * Reacts to edits in a video file browser's search box. For kind 13, after each edit the trimmed
 * text is stored as the fragment's query and the search coroutine is restarted.
 */
package app.audio;

import app.videopicker.VideoFileBrowserFragment;
import app.videopicker.VideoFileBrowserSearchTask;
import com.brisabex.offline.image.ui.image.ImageDpiActivity;
import com.brisabex.offline.image.ui.image.ImagePickerActivity;

// Left out of the build (build/left-out.txt): MultiTextWatcher's cases for screens not in the build yet.
// Moved here verbatim; move each case back when its screen lands.
final class MultiTextWatcherPendingCases {
    public final void onTextChanged(CharSequence p, int p2, int p3, int p4) {
        switch (kind) {
        }
    }

    public final void afterTextChanged(Editable p) {
        switch (kind) {
            case 13: {
                VideoFileBrowserFragment videoFileBrowserFragment = (VideoFileBrowserFragment) this.target;
                if (p != null) {
                    l = kotlin.text.StringsKt.trim(p.toString()).toString();
                }
                videoFileBrowserFragment.query = l;
                kotlinx.coroutines.Job searchJob = videoFileBrowserFragment.searchJob;
                // The previous search is cancelled before a new one is launched, so fast typing
                // does not pile up searches for older text.
                if (searchJob != null) {
                    kotlinx.coroutines.JobKt.cancel(searchJob, null);
                }
                // The job is launched in the fragment's lifecycle scope, so it is also cancelled
                // when that lifecycle ends.
                videoFileBrowserFragment.searchJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(videoFileBrowserFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new VideoFileBrowserSearchTask(videoFileBrowserFragment, null));
                return;
            }
            // Kinds 7 and 8 and any kind above 15 are handled in onTextChanged instead.
        }
    }
}
