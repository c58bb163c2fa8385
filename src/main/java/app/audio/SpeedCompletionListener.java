/*
 * Handles the end of audio-speed preview playback by pausing the player and setting the preview
 * seek bar back to 0.
 */
package app.audio;

import android.media.MediaPlayer;

import com.brisabex.offline.audio.ui.audio.AudioSpeedActivity;

import app.binding2.ActivityAudioSpeedBinding;

/**
 * Stops playback and rewinds the progress bar when the audio finishes.
 */
public final class SpeedCompletionListener implements MediaPlayer.OnCompletionListener {

    /**
     * Chooses a branch in onCompletion, but both branches behave the same.
     */
    public final int kind;
    public final AudioSpeedActivity activity;

    public SpeedCompletionListener(AudioSpeedActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // Both branches are identical, so kind has no effect on the result.
        switch (kind) {
            case 0:
                activity.pausePlayback();
                ((ActivityAudioSpeedBinding) activity.getBinding()).sbPreviewProgress.setProgress(0);
                return;
            default:
                activity.pausePlayback();
                ((ActivityAudioSpeedBinding) activity.getBinding()).sbPreviewProgress.setProgress(0);
                return;
        }
    }
}
