/*
 * Runs one of several UI refresh jobs against the object given as its target, chosen by the
 * integer kind passed at construction. Most kinds read a playback position from a MediaPlayer or
 * video view and push it into a seek bar, playhead or time label. They then repost this same
 * instance on the target's handler, so the update repeats at a fixed interval. Reposting stops
 * when that kind's guard fails: the player is missing or not playing, an end mark is reached, or
 * the controller is no longer prepared. Kind 17 is a one-shot, and the target's class must match
 * the kind or the cast throws.
 */
package app.player;

import com.brisabex.offline.gif.ui.gif.VideoToGifActivity;
import app.binding.VideoToGifBinding;
import com.brisabex.offline.gif.ui.preview.GifPreviewActivity;
import com.ralvonia.decompressionking.R;
import android.media.MediaPlayer;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.brisabex.offline.video.ui.preview.VideoPreviewActivity;
import android.media.MediaPlayer;
import android.widget.ProgressBar;
import android.widget.TextView;
import app.binding2.AudioMergeResultBinding;
import app.binding2.ActivityAudioSpeedBinding;
import app.binding2.AudioTrimBinding;
import com.brisabex.offline.audio.ui.audio.AudioSpeedActivity;
import com.brisabex.offline.audio.ui.audio.AudioTrimActivity;
import com.brisabex.offline.audio.ui.result.AudioMergeResultActivity;







public final class DeferredTask implements Runnable {
    /**
     * Selects the branch in run(); only 13 to 19 have work, and any other value makes run() return
     * doing nothing.
     */
    public final int kind;
    public final Object target;

    public DeferredTask(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            // Percent progress: 3000 ms of 12000 ms gives 3000*100/12000 = 25, clamped to 0..100;
            // player exceptions are swallowed so the loop keeps going.
            case 13:
                AudioSpeedActivity audioSpeedActivity = (AudioSpeedActivity) this.target;
                android.media.MediaPlayer mediaPlayer = audioSpeedActivity.player;
                if (mediaPlayer != null) {
                    try {
                        if (mediaPlayer.getDuration() > 0) {
                            ((ActivityAudioSpeedBinding) audioSpeedActivity.getBinding()).sbPreviewProgress.setProgress(kotlin.ranges.RangesKt.coerceIn((int) ((((float) mediaPlayer.getCurrentPosition()) * 100.0f) / ((float) mediaPlayer.getDuration())), 0, 100));
                            audioSpeedActivity.updateProgressText();
                        }
                    } catch (Exception ignored) {
                    }
                }
                // Reposts every 100 ms even when the player is null, so this loop only ends if the
                // callback is removed from the handler.
                audioSpeedActivity.handler.postDelayed(this, 100L);
                return;
            case 14:
                AudioTrimActivity audioTrimActivity = (AudioTrimActivity) this.target;
                android.media.MediaPlayer mediaPlayer2 = audioTrimActivity.previewPlayer;
                // A null or non-playing preview player ends the loop, since nothing is reposted on
                // this path.
                if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {
                    long currentPosition = mediaPlayer2.getCurrentPosition();
                    long trackDuration = audioTrimActivity.durationMs;
                    // Playhead is a fraction of the whole track: 4500 ms of 9000 ms gives 0.5,
                    // clamped to 0..1, and it is skipped while the duration is zero.
                    if (trackDuration > 0) {
                        ((AudioTrimBinding) audioTrimActivity.getBinding()).waveformView.setPlayheadPosition(kotlin.ranges.RangesKt.coerceIn(((float) currentPosition) / ((float) trackDuration), 0.0f, 1.0f));
                    }
                    // Past the trim end, a false isPlaybackPaused stops the preview and ends the
                    // loop; otherwise playback jumps back to startMs and polling continues.
                    if (currentPosition >= audioTrimActivity.endMs) {
                        if (!audioTrimActivity.isPlaybackPaused) {
                            audioTrimActivity.stopPreview();
                            return;
                        }
                        try {
                            // Mode 3 is MediaPlayer.SEEK_CLOSEST, which lands on the exact
                            // position rather than the nearest sync frame.
                            mediaPlayer2.seekTo(audioTrimActivity.startMs, 3);
                        } catch (Exception ignored) {
                        }
                    }
                    audioTrimActivity.handler.postDelayed(this, 50L);
                    return;
                }
                return;
            case 15:
                AudioMergeResultActivity audioMergeResultActivity = (AudioMergeResultActivity) this.target;
                android.media.MediaPlayer mediaPlayer3 = audioMergeResultActivity.mediaPlayer;
                if (mediaPlayer3 != null) {
                    // The seek bar gets raw milliseconds, so it tracks correctly only if its max
                    // is also in milliseconds; while paused the loop still reposts every 300 ms
                    // without updating.
                    if (mediaPlayer3.isPlaying()) {
                        ((AudioMergeResultBinding) audioMergeResultActivity.getBinding()).seekbarResult.setProgress(mediaPlayer3.getCurrentPosition());
                        ((AudioMergeResultBinding) audioMergeResultActivity.getBinding()).tvCurrentTime.setText(AudioMergeResultActivity.formatDuration(mediaPlayer3.getCurrentPosition()));
                    }
                    audioMergeResultActivity.mainHandler.postDelayed(this, 300L);
                    return;
                }
                return;
            case 16:
                VideoToGifActivity videoToGifActivity = (VideoToGifActivity) this.target;
                android.media.MediaPlayer mediaPlayer4 = videoToGifActivity.mediaPlayer;
                // Polls only while the activity's own isPlaying flag is set and a player exists;
                // otherwise the loop ends.
                if (mediaPlayer4 != null && videoToGifActivity.isPlaying) {
                    long currentPosition2 = mediaPlayer4.getCurrentPosition();
                    videoToGifActivity.updateTimeLabel(currentPosition2);
                    // At the trim end it pauses, rewinds to trimStartMs, shows the play icon
                    // (visibility 0 is VISIBLE) and returns without reposting.
                    if (currentPosition2 >= videoToGifActivity.trimEndMs) {
                        mediaPlayer4.pause();
                        videoToGifActivity.seekPlayerTo(videoToGifActivity.trimStartMs);
                        videoToGifActivity.isPlaying = false;
                        ((VideoToGifBinding) videoToGifActivity.getBinding()).playIcon.setVisibility(0);
                        videoToGifActivity.updateTimeLabel(videoToGifActivity.trimStartMs);
                        return;
                    }
                    videoToGifActivity.mainHandler.postDelayed(this, 100L);
                    return;
                }
                return;
            case 17:
                // One-shot branch: it shows the load-failure message and never reposts.
                final GifPreviewActivity gifPreviewActivity = (GifPreviewActivity) this.target;
                gifPreviewActivity.showToast(gifPreviewActivity.getString(R.string.gif_preview_load_failed));
                return;
            case 18:
                final VideoPreviewActivity videoPreviewActivity = (VideoPreviewActivity) this.target;
                if (videoPreviewActivity.isPlaying) {
                    try {
                        // The label reads "current / total", with progressValue formatted as the
                        // total.
                        int currentPosition3 = VideoPreviewActivity.getBinding(videoPreviewActivity).videoView.getCurrentPosition();
                        VideoPreviewActivity.getBinding(videoPreviewActivity).progressBar.setProgress(currentPosition3);
                        VideoPreviewActivity.getBinding(videoPreviewActivity).timeText.setText(videoPreviewActivity.formatTime(currentPosition3) + " / " + videoPreviewActivity.formatTime(videoPreviewActivity.progressValue));
                    } catch (IllegalStateException stateError) {
                        // On an illegal video state, the activity's progressUpdater callback is
                        // removed from progressHandler.
                        videoPreviewActivity.progressHandler.removeCallbacks(videoPreviewActivity.progressUpdater);
                    }
                }
                videoPreviewActivity.progressHandler.postDelayed(this, 300L);
                return;
            case 19:
                app.videopreview.VideoPreviewController controller = (app.videopreview.VideoPreviewController) this.target;
                // Once the controller is not prepared, nothing runs and no repost happens.
                if (controller.isPrepared) {
                    // Only the backend with ordinal 1 gets UI updates here; other backends still
                    // repost while prepared.
                    if (controller.backend.ordinal() == 1) {
                        android.media.MediaPlayer mediaPlayer5 = controller.player;
                        if (controller.isPlaying && mediaPlayer5 != null && mediaPlayer5.isPlaying() && !controller.isSeeking) {
                            int currentPosition4 = mediaPlayer5.getCurrentPosition();
                            int duration2 = mediaPlayer5.getDuration();
                            if (duration2 > 0) {
                                ProgressBar progressBar = controller.views.seekBar;
                                if (progressBar != null) {
                                    // Integer percent: 45000 ms of 180000 ms gives 4500000/180000
                                    // = 25; the int product stays in range while the position is
                                    // under about 21,474,836 ms.
                                    progressBar.setProgress((currentPosition4 * 100) / duration2);
                                }
                                TextView positionText = controller.views.currentTimeText;
                                if (positionText != null) {
                                    positionText.setText(controller.formatTime(currentPosition4));
                                }
                                kotlin.jvm.functions.Function2 progressCallback = controller.sizeCallback;
                                if (progressCallback != null) {
                                    // The callback receives position and duration boxed as Long,
                                    // in milliseconds.
                                    progressCallback.invoke(Long.valueOf(currentPosition4), Long.valueOf(duration2));
                                }
                            }
                        }
                    }
                    // isPrepared is checked again before reposting at the configured interval.
                    if (controller.isPrepared) {
                        controller.handler.postDelayed(this, controller.config.progressUpdateIntervalMs);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
