/*
 * Runs the periodic jobs of the audio preview screen, one per instance, and each job reschedules
 * itself while its condition holds. Type 0 turns the disc image, type 1 counts down the sleep
 * timer, and any other type mirrors the player's position into the seek bar, time label and
 * waveform. The chains stop when other handlers clear the flags or player they check.
 */
package preview.listeners;

import android.media.MediaPlayer;
import android.widget.TextView;

import app.binding2.ActivityAudioPreviewBinding;

import com.brisabex.offline.audio.ui.preview.AudioPreviewActivity;
import com.ralvonia.decompressionking.R;

public final class PreviewTickerRunnable implements Runnable {

    // 0: disc rotation, 1: sleep timer countdown, otherwise: playback progress.
    public final int type;

    public final AudioPreviewActivity activity;

    public PreviewTickerRunnable(AudioPreviewActivity audioPreviewActivity, int i) {
        this.type = i;
        this.activity = audioPreviewActivity;
    }

    @Override
    public final void run() {
        int type = this.type;
        AudioPreviewActivity audioPreviewActivity = this.activity;
        switch (type) {
            case 0:
                if (audioPreviewActivity.isProgressTicking) {
                    // Adds 0.45 degrees per 10 ms tick, about 45 degrees a second, and wraps past
                    // 360 to keep the angle in range.
                    float f = audioPreviewActivity.seekFraction + 0.45f;
                    audioPreviewActivity.seekFraction = f;
                    if (f >= 360.0f) {
                        audioPreviewActivity.seekFraction = f - 360.0f;
                    }
                    ((ActivityAudioPreviewBinding) audioPreviewActivity.getBinding()).discImage.setRotation(audioPreviewActivity.seekFraction);
                    // Reposted on progressHandler only while isProgressTicking holds; clearing the
                    // flag ends the chain after the current tick.
                    audioPreviewActivity.progressHandler.postDelayed(this, 10L);
                    return;
                }
                return;
            case 1:
                // The countdown runs only for a timed sleep; in end-of-track mode the text set by
                // the dialog is left untouched.
                if (!audioPreviewActivity.isSleepTimerActive && audioPreviewActivity.sleepTimerMs > 0) {
                    long remainingMs = audioPreviewActivity.sleepTimerMs - System.currentTimeMillis();
                    if (remainingMs <= 0) {
                        audioPreviewActivity.pausePlayback();
                        audioPreviewActivity.cancelSleepTimer();
                        String string = audioPreviewActivity.getString(R.string.audio_preview_sleep_finished);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        audioPreviewActivity.showToast(string);
                    } else {
                        // Example: 125,400 ms left gives 125 s, shown as minutes and zero-padded
                        // seconds, "2:05".
                        int remainingSeconds = (int) (remainingMs / 1000);
                        String str = app.util.StringUtils.format(new Object[]{Integer.valueOf(remainingSeconds / 60), Integer.valueOf(remainingSeconds % 60)}, 2, "%d:%02d", "format(format, *args)");
                        ((ActivityAudioPreviewBinding) audioPreviewActivity.getBinding()).tvSleepRemaining.setText(str);
                    }
                }
                // The chain reposts every second while a deadline is set or end-of-track mode is
                // on.
                if (audioPreviewActivity.sleepTimerMs > 0 || audioPreviewActivity.isSleepTimerActive) {
                    audioPreviewActivity.sleepTimerHandler.postDelayed(this, 1000L);
                    return;
                }
                return;
            default:
                MediaPlayer mediaPlayer = audioPreviewActivity.mediaPlayer;
                // Updates are skipped while paused or while the user drags the position bar.
                if (mediaPlayer != null && mediaPlayer.isPlaying() && !audioPreviewActivity.hasPlaybackStarted) {
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    ((ActivityAudioPreviewBinding) audioPreviewActivity.getBinding()).seekbarProgress.setProgress(currentPosition);
                    ActivityAudioPreviewBinding activityAudioPreviewBinding = (ActivityAudioPreviewBinding) audioPreviewActivity.getBinding();
                    String timeText = audioPreviewActivity.formatTime(currentPosition);
                    TextView textView = activityAudioPreviewBinding.currentTimeText;
                    textView.setText(timeText);
                    int duration = audioPreviewActivity.durationMs;
                    if (duration > 0) {
                        ((ActivityAudioPreviewBinding) audioPreviewActivity.getBinding()).waveformView.setPlayheadPosition((float) currentPosition / duration);
                    }
                }
                // The chain repeats every 200 ms as long as a player exists, even while paused, so
                // progress shows again on resume without a new post.
                if (audioPreviewActivity.mediaPlayer != null) {
                    audioPreviewActivity.retryHandler.postDelayed(this, 200L);
                    return;
                }
                return;
        }
    }
}
