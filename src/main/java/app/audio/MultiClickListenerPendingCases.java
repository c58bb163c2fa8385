package app.audio;

import com.ralvonia.decompressionking.ui.compress.CompressConfigActivity;
import com.ralvonia.decompressionking.ui.decompress.ArchiveListActivity;
import com.ralvonia.decompressionking.ui.feedback.FeedbackActivity;
import com.ralvonia.decompressionking.ui.fileselect.AudioSelectActivity;
import com.ralvonia.decompressionking.ui.fileselect.DocumentSelectActivity;
import com.ralvonia.decompressionking.ui.fileselect.MediaSelectActivity;
import app.coroutine.CoroutineScopes;
import app.dialog.RewardAdManager;
import app.document.convert.MultiTypeListAdapter;
import filelist.AudioFileViewHolder;
import app.filelist.DocumentOperationListener;
import app.filelist.DocumentSelectCountListener;
import filelist.DocumentViewHolder;
import filelist.FileSelectAdapter;
import filelist.FileSelectViewHolder;
import filelist.MediaSelectionHelper;
import filelist.OnSelectionCountListener;
import filelist.VideoFileViewHolder;
import app.folderpicker.MediaListAdapter;
import app.media.MediaItem;
import app.sheet.ActionDialog;

// Left out of the build (build/left-out.txt): MultiClickListener's cases for screens not in the build yet.
// Moved here verbatim; move each case back when its screen lands.
final class MultiClickListenerPendingCases {
    public final void onClick(View v) {
        switch (kind) {
            // Every kind above 15 lands here and must be built with a MediaSelectActivity, a
            // TextView and a String.
        }
    }
}
