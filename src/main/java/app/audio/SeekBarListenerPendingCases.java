package app.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;
import app.binding.editor.VideoPreviewBinding;
import app.binding2.AudioMergeResultBinding;
import app.videopreview.VideoPreviewController;
import com.brisabex.offline.audio.ui.audio.AudioSpeedActivity;
import com.brisabex.offline.audio.ui.result.AudioMergeResultActivity;
import com.brisabex.offline.video.ui.preview.VideoPreviewActivity;
import kotlin.jvm.functions.Function2;

/**
 * Cases of SeekBarListener for screens not in the build yet, moved here verbatim; this file stays out of
 * the build, and each case moves back when its screen lands.
 */
final class SeekBarListenerPendingCases {
    // cases of: public final void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
    void pending() {
        switch (kind) {
            case 0:
                if (fromUser) {
                    AudioSpeedActivity audioSpeedActivity = (AudioSpeedActivity) target;
                    MediaPlayer mediaPlayer = audioSpeedActivity.player;
                    if (mediaPlayer != null) {
                        // Kind 0 treats the bar as 0–100 percent and clamps the result to [0,
                        // duration]. Example: duration 200000 ms at value 25 seeks to 50000 ms.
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
                        // Kind 1 uses the value directly as milliseconds, so the bar max must be
                        // the duration in ms. The label updates even without a player.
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
        }
    }

    // cases of: public final void onStartTrackingTouch(SeekBar seekBar) {
    void pending() {
        switch (kind) {
            // Kind 0 pauses without clearing isPlaying, so onStopTrackingTouch knows to resume.
            case 0:
                AudioSpeedActivity audioSpeedActivity = (AudioSpeedActivity) target;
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
        }
    }

    // cases of: public final void onStopTrackingTouch(SeekBar seekBar) {
    void pending() {
        switch (kind) {
            case 0:
                if (((AudioSpeedActivity) target).isPlaying) {
                    // A failed restart is swallowed, so playback just stays paused.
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
                return;
            case 2:
                return;
        }
    }

}
