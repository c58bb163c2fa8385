package preview.listeners;

import android.media.MediaPlayer;
import android.widget.ProgressBar;
import android.widget.TextView;
import app.binding.VideoToGifBinding;
import app.binding.editor.VideoPreviewBinding;
import app.videopreview.PreviewCallbacks;
import app.videopreview.PreviewViews;
import app.videopreview.VideoPreviewController;
import com.brisabex.offline.gif.ui.gif.VideoToGifActivity;
import com.brisabex.offline.video.ui.preview.VideoPreviewActivity;
import com.ralvonia.decompressionking.R;
import java.util.Set;

/**
 * Cases of PlaybackCompletionListener for screens not in the build yet, moved here verbatim; this file stays out of
 * the build, and each case moves back when its screen lands.
 */
final class PlaybackCompletionListenerPendingCases {
    // cases of: public final void onCompletion(MediaPlayer mediaPlayer) {
    void pending() {
        switch (this.type) {
            case 2:
                VideoToGifActivity videoToGifActivity = (VideoToGifActivity) this.target;
                int gifFlag = VideoToGifActivity.FLAG_NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoToGifActivity, "this$0");
                videoToGifActivity.isPlaying = false;
                ((VideoToGifBinding) videoToGifActivity.getBinding()).playOverlay.setVisibility(0);
                videoToGifActivity.mainHandler.removeCallbacks(videoToGifActivity.positionUpdater);
                return;
        }
    }

}
