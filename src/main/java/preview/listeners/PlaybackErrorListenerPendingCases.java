package preview.listeners;

// Left out of the build (build/left-out.txt): the cases of PlaybackErrorListener that name screens not in the
// build yet, moved here verbatim. When a screen lands, move its case (and its imports) back into
// PlaybackErrorListener.

import com.brisabex.offline.gif.ui.gif.VideoToGifActivity;
import com.brisabex.offline.video.ui.preview.VideoPreviewActivity;
import android.widget.Toast;
import app.binding.VideoToGifBinding;
import app.binding.editor.VideoPreviewBinding;
import app.videopreview.UnsupportedFormatCoroutine;
import java.util.Locale;

final class PlaybackErrorListenerPendingCases {
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        switch (kind) {
            case 1:
                VideoToGifActivity videoToGifActivity = (VideoToGifActivity) baseActivity;
                int gifFlag = VideoToGifActivity.FLAG_NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoToGifActivity, "this$0");
                videoToGifActivity.isPlayerReady = false;
                ((VideoToGifBinding) videoToGifActivity.getBinding()).playOverlay.setVisibility(0);
                // 1 is Toast.LENGTH_LONG.
                Toast.makeText(videoToGifActivity, videoToGifActivity.getString(R.string.vtg_video_load_failed), 1).show();
                return true;
        }
    }
}
