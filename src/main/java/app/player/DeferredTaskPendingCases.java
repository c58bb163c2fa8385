package app.player;

import android.media.MediaPlayer;
import android.widget.ProgressBar;
import android.widget.TextView;
import app.binding2.AudioMergeResultBinding;
import app.binding2.ActivityAudioSpeedBinding;
import app.binding2.AudioTrimBinding;
import com.brisabex.offline.audio.ui.audio.AudioSpeedActivity;
import com.brisabex.offline.audio.ui.audio.AudioTrimActivity;
import com.brisabex.offline.audio.ui.result.AudioMergeResultActivity;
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
            case 13:
                AudioSpeedActivity audioSpeedActivity = (AudioSpeedActivity) this.target;
                android.media.MediaPlayer mediaPlayer = audioSpeedActivity.player;
                if (mediaPlayer != null) {
                    try {
                        // Percent is position × 100 / duration, clamped to 0–100. For example, 30
                        // 000 of 120 000 ms gives 25. Player errors are swallowed so the polling
                        // survives.
                        if (mediaPlayer.getDuration() > 0) {
                            ((ActivityAudioSpeedBinding) audioSpeedActivity.getBinding()).sbPreviewProgress.setProgress(kotlin.ranges.RangesKt.coerceIn((int) ((((float) mediaPlayer.getCurrentPosition()) * 100.0f) / ((float) mediaPlayer.getDuration())), 0, 100));
                            audioSpeedActivity.updateProgressText();
                        }
                    } catch (Exception ignored) {
                    }
                }
                // Reposts every 100 ms even when no player is set.
                audioSpeedActivity.handler.postDelayed(this, 100L);
                return;
            case 14:
                AudioTrimActivity audioTrimActivity = (AudioTrimActivity) this.target;
                android.media.MediaPlayer mediaPlayer2 = audioTrimActivity.previewPlayer;
                if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {
                    long currentPosition = mediaPlayer2.getCurrentPosition();
                    long trackDuration = audioTrimActivity.durationMs;
                    if (trackDuration > 0) {
                        ((AudioTrimBinding) audioTrimActivity.getBinding()).waveformView.setPlayheadPosition(kotlin.ranges.RangesKt.coerceIn(((float) currentPosition) / ((float) trackDuration), 0.0f, 1.0f));
                    }
                    // At the trim end, playback stops when not flagged paused; otherwise it jumps
                    // back to trim start with SEEK_CLOSEST (3) and keeps polling.
                    if (currentPosition >= audioTrimActivity.endMs) {
                        if (!audioTrimActivity.isPlaybackPaused) {
                            audioTrimActivity.stopPreview();
                            return;
                        }
                        try {
                            mediaPlayer2.seekTo(audioTrimActivity.startMs, 3);
                        } catch (Exception ignored) {
                        }
                    }
                    // Polls every 50 ms, but only while playing; once playback stops, the chain
                    // ends.
                    audioTrimActivity.handler.postDelayed(this, 50L);
                    return;
                }
                return;
            case 15:
                AudioMergeResultActivity audioMergeResultActivity = (AudioMergeResultActivity) this.target;
                android.media.MediaPlayer mediaPlayer3 = audioMergeResultActivity.mediaPlayer;
                if (mediaPlayer3 != null) {
                    if (mediaPlayer3.isPlaying()) {
                        ((AudioMergeResultBinding) audioMergeResultActivity.getBinding()).seekbarResult.setProgress(mediaPlayer3.getCurrentPosition());
                        ((AudioMergeResultBinding) audioMergeResultActivity.getBinding()).tvCurrentTime.setText(AudioMergeResultActivity.formatDuration(mediaPlayer3.getCurrentPosition()));
                    }
                    // Keeps polling every 300 ms while a player exists; the display updates only
                    // during playback.
                    audioMergeResultActivity.mainHandler.postDelayed(this, 300L);
                    return;
                }
                return;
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
