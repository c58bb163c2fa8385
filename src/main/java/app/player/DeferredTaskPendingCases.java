package app.player;

import com.brisabex.offline.gif.ui.gif.VideoToGifActivity;
import com.brisabex.offline.video.ui.preview.VideoPreviewActivity;
import app.binding.VideoToGifBinding;

/**
 * Cases of DeferredTask for screens not in the build yet, moved here verbatim; this file stays out of
 * the build, and each case moves back when its screen lands.
 */
final class DeferredTaskPendingCases {
    static void run(int action, Object target) {
        switch (action) {
            case 16:
                VideoToGifActivity videoToGifActivity = (VideoToGifActivity) this.target;
                android.media.MediaPlayer mediaPlayer4 = videoToGifActivity.mediaPlayer;
                if (mediaPlayer4 != null && videoToGifActivity.isPlaying) {
                    long currentPosition2 = mediaPlayer4.getCurrentPosition();
                    videoToGifActivity.updateTimeLabel(currentPosition2);
                    // Reaching the trim end pauses, rewinds to trim start, shows the play icon (0
                    // is VISIBLE) and ends polling.
                    if (currentPosition2 >= videoToGifActivity.trimEndMs) {
                        mediaPlayer4.pause();
                        videoToGifActivity.seekBy(videoToGifActivity.trimStartMs);
                        videoToGifActivity.isPlaying = false;
                        ((VideoToGifBinding) videoToGifActivity.getBinding()).playIcon.setVisibility(0);
                        videoToGifActivity.updateTimeLabel(videoToGifActivity.trimStartMs);
                        return;
                    }
                    videoToGifActivity.mainHandler.postDelayed(this, 100L);
                    return;
                }
                return;
        }
    }
}
