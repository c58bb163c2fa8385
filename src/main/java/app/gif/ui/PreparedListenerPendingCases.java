package app.gif.ui;

// Left out of the build (build/left-out.txt): the cases of PreparedListener that name screens not in the
// build yet, moved here verbatim. When a screen lands, move its case (and its imports) back into
// PreparedListener.

import com.brisabex.offline.gif.ui.gif.VideoToGifActivity;
import com.brisabex.offline.video.ui.preview.VideoPreviewActivity;
import app.videopreview.VideoPreviewController;
import android.view.View;
import android.widget.TextView;
import com.brisabex.offline.video.ui.widget.CenterVideoView;
import com.ralvonia.decompressionking.R;
import app.binding.VideoToGifBinding;
import app.binding.editor.VideoPreviewBinding;
import app.videopreview.PreviewCallbacks;
import app.videopreview.PreviewViews;
import preview.listeners.PlaybackCompletionListener;

final class PreparedListenerPendingCases {
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (kind) {
            case 0:
                VideoToGifActivity videoToGifActivity = (VideoToGifActivity) obj;
                // The preview opens at trimStartMs, not at 0.
                videoToGifActivity.isPlayerReady = true;
                ((VideoToGifBinding) videoToGifActivity.getBinding()).playerControls.setVisibility(0);
                videoToGifActivity.seekPlayerTo(videoToGifActivity.trimStartMs);
                videoToGifActivity.updateTimeLabel(null);
                return;
        }
    }
}
