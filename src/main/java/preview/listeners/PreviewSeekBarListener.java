/*
 * Listens to the two seek bars of the audio preview screen: type 0 is the playback position bar
 * and any other type is the volume bar. For position, dragging only previews the time and
 * playhead; the real seek happens on release, and hasPlaybackStarted stays true for the length of
 * the drag.
 */
package preview.listeners;

import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.TextView;

import app.binding2.ActivityAudioPreviewBinding;

import com.brisabex.offline.audio.ui.preview.AudioPreviewActivity;

public final class PreviewSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    // 0: playback position seek bar, otherwise: volume seek bar.
    public final int type;

    public final AudioPreviewActivity activity;

    public PreviewSeekBarListener(AudioPreviewActivity audioPreviewActivity, int i) {
        this.type = i;
        this.activity = audioPreviewActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int type = this.type;
        AudioPreviewActivity audioPreviewActivity = this.activity;
        switch (type) {
            case 0:
                // fromUser filters out the ticker's own setProgress calls, so only drags and taps
                // update the label here.
                if (fromUser) {
                    ActivityAudioPreviewBinding activityAudioPreviewBinding = AudioPreviewActivity.bindingOf(audioPreviewActivity);
                    String timeText = audioPreviewActivity.formatTime(progress);
                    TextView textView = activityAudioPreviewBinding.currentTimeText;
                    textView.setText(timeText);
                    // Without a known duration the playhead is left alone, avoiding a division by
                    // zero.
                    if (audioPreviewActivity.durationMs > 0) {
                        ((ActivityAudioPreviewBinding) audioPreviewActivity.getBinding()).waveformView.setPlayheadPosition((float) progress / audioPreviewActivity.durationMs);
                        return;
                    }
                    return;
                }
                return;
            default:
                if (fromUser) {
                    // A user change to the volume ends mute, so the mute button's next click saves
                    // the volume and mutes again.
                    audioPreviewActivity.isMuted = false;
                    audioPreviewActivity.setVolume(progress);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.type) {
            case 0:
                // While this flag is true the progress ticker skips its updates and cannot pull
                // the thumb back during a drag.
                this.activity.hasPlaybackStarted = true;
                break;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.type) {
            case 0:
                AudioPreviewActivity audioPreviewActivity = this.activity;
                audioPreviewActivity.hasPlaybackStarted = false;
                MediaPlayer mediaPlayer = audioPreviewActivity.mediaPlayer;
                if (mediaPlayer != null) {
                    // The player seeks once, to the bar's final value, and only if a player
                    // exists.
                    mediaPlayer.seekTo(((ActivityAudioPreviewBinding) audioPreviewActivity.getBinding()).seekbarProgress.getProgress());
                    break;
                }
                break;
        }
    }
}
