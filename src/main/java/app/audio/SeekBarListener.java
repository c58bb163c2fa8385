/*
 * Shared SeekBar listener for several playback screens, where kind fixes what target must be: 0
 * AudioSpeedActivity, 1 AudioMergeResultActivity, 2 a Function2 callback, 3 VideoPreviewActivity,
 * and any other value VideoPreviewController. A mismatch fails with ClassCastException on the
 * first event. Progress changes act only when fromUser is true, so the progress loops that move
 * the thumb in code do not cause seeks. Touch start halts the periodic progress updates (or pauses
 * kind 0 playback), and touch end restarts them, so the updater does not fight the drag.
 */
package app.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;

import app.binding.editor.VideoPreviewBinding;
import app.videopreview.VideoPreviewController;

import com.brisabex.offline.video.ui.preview.VideoPreviewActivity;
import app.binding2.AudioMergeResultBinding;
import com.brisabex.offline.audio.ui.audio.AudioSpeedActivity;
import com.brisabex.offline.audio.ui.result.AudioMergeResultActivity;



public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final Object target;

    public SeekBarListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                if (fromUser) {
                    AudioSpeedActivity audioSpeedActivity = (AudioSpeedActivity) target;
                    MediaPlayer mediaPlayer = audioSpeedActivity.player;
                    if (mediaPlayer != null) {
                        // Progress is a 0 to 100 percentage here: with a 200000 ms duration, value
                        // 25 gives 50000 ms, clamped into [0, duration].
                        mediaPlayer.seekTo(kotlin.ranges.RangesKt.coerceIn((int) (mediaPlayer.getDuration() * value / 100.0f), 0, mediaPlayer.getDuration()));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (fromUser) {
                    AudioMergeResultActivity audioMergeResultActivity = (AudioMergeResultActivity) target;
                    MediaPlayer mediaPlayer2 = audioMergeResultActivity.mediaPlayer;
                    if (mediaPlayer2 != null) {
                        // Here progress is treated as milliseconds and passed straight to seekTo
                        // and formatDuration; the time label updates even when no player exists.
                        mediaPlayer2.seekTo(value);
                    }
                    ((AudioMergeResultBinding) audioMergeResultActivity.getBinding()).tvCurrentTime.setText(AudioMergeResultActivity.formatDuration(value));
                    return;
                }
                return;
            case 2:
                if (fromUser) {
                    ((kotlin.jvm.functions.Function2) target).invoke(value, fromUser);
                    return;
                }
                return;
            case 3:
                if (fromUser) {
                    VideoPreviewActivity videoPreviewActivity = (VideoPreviewActivity) target;
                    VideoPreviewActivity.getBinding(videoPreviewActivity).videoView.seekTo(value);
                    ((VideoPreviewBinding) videoPreviewActivity.getBinding()).timeText.setText(videoPreviewActivity.formatTime(value) + " / " + videoPreviewActivity.formatTime(videoPreviewActivity.progressValue));
                    return;
                }
                return;
            default:
                if (fromUser) {
                    VideoPreviewController videoPreviewController = (VideoPreviewController) target;
                    // Only ordinal 1 of the backend enum seeks through the MediaPlayer; other
                    // backends ignore drags.
                    if (videoPreviewController.backend.ordinal() == 1) {
                        MediaPlayer mediaPlayer3 = videoPreviewController.player;
                        // Requires isPrepared and a positive duration; otherwise the drag is
                        // ignored and no label changes.
                        if (mediaPlayer3 != null && videoPreviewController.isPrepared) {
                            int duration = mediaPlayer3.getDuration();
                            if (duration > 0) {
                                // Integer percentage of duration: value 50 with duration 90001
                                // gives 4500050 / 100 = 45000 ms.
                                int position = (value * duration) / 100;
                                mediaPlayer3.seekTo(position);
                                TextView textView = videoPreviewController.views.currentTimeText;
                                if (textView != null) {
                                    textView.setText(videoPreviewController.formatTime(position));
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Handler handler;
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                AudioSpeedActivity audioSpeedActivity = (AudioSpeedActivity) target;
                // Pauses only if the activity flags playback; isPlaying is left true so
                // onStopTrackingTouch knows to resume.
                if (audioSpeedActivity.isPlaying) {
                    MediaPlayer mediaPlayer = audioSpeedActivity.player;
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ((AudioMergeResultActivity) target).mainHandler.removeCallbacks(((AudioMergeResultActivity) target).progressTask);
                return;
            case 2:
                return;
            case 3:
                VideoPreviewActivity videoPreviewActivity = (VideoPreviewActivity) target;
                int defaultConst = VideoPreviewActivity.DEFAULT_CONST;
                handler = videoPreviewActivity.progressHandler;
                handler.removeCallbacks(videoPreviewActivity.progressUpdater);
                return;
            default:
                VideoPreviewController videoPreviewController = (VideoPreviewController) target;
                // isSeeking is set before updates stop and is cleared again in
                // onStopTrackingTouch.
                videoPreviewController.isSeeking = true;
                videoPreviewController.stopProgressUpdates();
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Handler handler;
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                if (((AudioSpeedActivity) target).isPlaying) {
                    // Errors from start, such as a player in the wrong state, are swallowed and
                    // the drag simply ends.
                    try {
                        MediaPlayer mediaPlayer = ((AudioSpeedActivity) target).player;
                        if (mediaPlayer != null) {
                            mediaPlayer.start();
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
            case 1:
                AudioMergeResultActivity audioMergeResultActivity = (AudioMergeResultActivity) target;
                MediaPlayer mediaPlayer2 = audioMergeResultActivity.mediaPlayer;
                // Restarts progressTask only while audio is actually playing; removing before
                // posting keeps a single pending copy.
                if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {
                    audioMergeResultActivity.mainHandler.removeCallbacks(audioMergeResultActivity.progressTask);
                    audioMergeResultActivity.mainHandler.post(audioMergeResultActivity.progressTask);
                }
                return;
            case 2:
                return;
            case 3:
                VideoPreviewActivity videoPreviewActivity = (VideoPreviewActivity) target;
                int defaultConst = VideoPreviewActivity.DEFAULT_CONST;
                handler = videoPreviewActivity.progressHandler;
                // The same remove-then-post pattern leaves exactly one progressUpdater queued
                // after the drag.
                handler.removeCallbacks(videoPreviewActivity.progressUpdater);
                handler.post(videoPreviewActivity.progressUpdater);
                return;
            default:
                VideoPreviewController videoPreviewController = (VideoPreviewController) target;
                videoPreviewController.isSeeking = false;
                // Progress polling resumes only if the controller is playing; a paused video keeps
                // the dragged position.
                if (videoPreviewController.isPlaying) {
                    videoPreviewController.handler.removeCallbacks(videoPreviewController.progressRunnable);
                    videoPreviewController.handler.post(videoPreviewController.progressRunnable);
                    return;
                }
                return;
        }
    }
}
