/*
 * Handles the clicks of the audio preview screen, one listener instance per button, with type
 * choosing the action. Apart from close, mute and retry, each action first passes
 * checkPrivacyConsent. The seek actions move the activity's MediaPlayer and keep the seek bar,
 * time label and waveform playhead in step with the new position. The play action also manages
 * audio focus and starts the two repeating runnables held by the activity. The sleep timer action
 * only builds a dialog, and PreviewDialogClickListener applies the chosen row.
 */
package preview.listeners;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import app.binding2.ActivityAudioPreviewBinding;

import com.brisabex.offline.audio.ui.preview.AudioPreviewActivity;
import com.ralvonia.decompressionking.R;

import java.util.ArrayList;
import java.util.Map;

public final class PreviewClickListener implements View.OnClickListener {

    // Selects which button of the audio preview screen was clicked.
    public final int type;

    /**
     * The screen whose player, bindings and state fields every branch reads and writes.
     */
    public final AudioPreviewActivity activity;

    public PreviewClickListener(AudioPreviewActivity audioPreviewActivity, int i) {
        this.type = i;
        this.activity = audioPreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        AudioPreviewActivity audioPreviewActivity = this.activity;
        switch (type) {
            case 0: {
                float[] speeds = AudioPreviewActivity.PLAYBACK_SPEEDS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioPreviewActivity, "this$0");
                // Close button: finish() is the whole action in this branch.
                audioPreviewActivity.finish();
                return;
            }
            case 1: {
                float[] speeds = AudioPreviewActivity.PLAYBACK_SPEEDS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioPreviewActivity, "this$0");
                // Play/pause does nothing while consent is not given, after an error, or before a
                // player exists.
                if (audioPreviewActivity.checkPrivacyConsent() && !audioPreviewActivity.hasError) {
                    MediaPlayer mediaPlayer = audioPreviewActivity.mediaPlayer;
                    if (mediaPlayer != null) {
                        // While playing, the click pauses via pausePlayback and nothing else in
                        // this branch runs.
                        if (audioPreviewActivity.isPlaying) {
                            audioPreviewActivity.pausePlayback();
                            return;
                        }
                        PreviewTickerRunnable previewTickerRunnable = audioPreviewActivity.retryRunnable;
                        boolean focusGranted = false;
                        // Focus is requested only when not already held: stream 3 is
                        // AudioManager.STREAM_MUSIC, hint 2 is AUDIOFOCUS_GAIN_TRANSIENT, and 1 is
                        // AUDIOFOCUS_REQUEST_GRANTED. A refused request leaves hasAudioFocus false
                        // and playback is not started.
                        if (audioPreviewActivity.hasAudioFocus || audioPreviewActivity.getAudioManager().requestAudioFocus(null, 3, 2) == 1) {
                            focusGranted = true;
                        }
                        audioPreviewActivity.hasAudioFocus = focusGranted;
                        if (focusGranted) {
                            try {
                                // start() can throw if the player is not in a startable state; the
                                // catch routes any such failure to showError.
                                mediaPlayer.start();
                                audioPreviewActivity.isPlaying = true;
                                ((ActivityAudioPreviewBinding) audioPreviewActivity.getBinding()).btnPlayPause.setImageResource(R.drawable.ic_pause);
                                Handler handler = audioPreviewActivity.retryHandler;
                                // Removing the runnable before posting it keeps a single pending
                                // copy on retryHandler, so repeated play clicks do not start
                                // parallel chains.
                                handler.removeCallbacks(previewTickerRunnable);
                                handler.post(previewTickerRunnable);
                                // isProgressTicking guards progressRunnable the same way: it is
                                // posted only if no chain is running, and the completion listener
                                // clears the flag to end it.
                                if (!audioPreviewActivity.isProgressTicking) {
                                    audioPreviewActivity.isProgressTicking = true;
                                    audioPreviewActivity.progressHandler.post(audioPreviewActivity.progressRunnable);
                                    return;
                                }
                                return;
                            } catch (Exception e) {
                                audioPreviewActivity.showError();
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 2: {
                float[] speeds = AudioPreviewActivity.PLAYBACK_SPEEDS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioPreviewActivity, "this$0");
                if (audioPreviewActivity.checkPrivacyConsent()) {
                    MediaPlayer mediaPlayer = audioPreviewActivity.mediaPlayer;
                    // durationMs > 0 means the track length is known; it also keeps the playhead
                    // fraction below from dividing by zero.
                    if (mediaPlayer != null && audioPreviewActivity.durationMs > 0) {
                        // Jump back 10 seconds.
                        int position = Math.max(mediaPlayer.getCurrentPosition() - 10000, 0);
                        mediaPlayer.seekTo(position);
                        ((ActivityAudioPreviewBinding) audioPreviewActivity.getBinding()).seekbarProgress.setProgress(position);
                        ActivityAudioPreviewBinding activityAudioPreviewBinding = (ActivityAudioPreviewBinding) audioPreviewActivity.getBinding();
                        String timeText = audioPreviewActivity.formatTime(position);
                        TextView textView = activityAudioPreviewBinding.currentTimeText;
                        textView.setText(timeText);
                        ((ActivityAudioPreviewBinding) audioPreviewActivity.getBinding()).waveformView.setPlayheadPosition((float) position / audioPreviewActivity.durationMs);
                        return;
                    }
                    return;
                }
                return;
            }
            case 3: {
                float[] speeds = AudioPreviewActivity.PLAYBACK_SPEEDS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioPreviewActivity, "this$0");
                if (audioPreviewActivity.checkPrivacyConsent()) {
                    MediaPlayer mediaPlayer = audioPreviewActivity.mediaPlayer;
                    if (mediaPlayer != null && audioPreviewActivity.durationMs > 0) {
                        // Jump forward 10 seconds.
                        int position = Math.min(mediaPlayer.getCurrentPosition() + 10000, audioPreviewActivity.durationMs);
                        mediaPlayer.seekTo(position);
                        ((ActivityAudioPreviewBinding) audioPreviewActivity.getBinding()).seekbarProgress.setProgress(position);
                        ActivityAudioPreviewBinding activityAudioPreviewBinding = (ActivityAudioPreviewBinding) audioPreviewActivity.getBinding();
                        String timeText = audioPreviewActivity.formatTime(position);
                        TextView textView = activityAudioPreviewBinding.currentTimeText;
                        textView.setText(timeText);
                        ((ActivityAudioPreviewBinding) audioPreviewActivity.getBinding()).waveformView.setPlayheadPosition((float) position / audioPreviewActivity.durationMs);
                        return;
                    }
                    return;
                }
                return;
            }
            case 4: {
                float[] speeds = AudioPreviewActivity.PLAYBACK_SPEEDS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioPreviewActivity, "this$0");
                if (audioPreviewActivity.checkPrivacyConsent()) {
                    // The speed index wraps over six entries: from index 5 the next click gives (5
                    // + 1) % 6 = 0, the first speed in PLAYBACK_SPEEDS.
                    int index = (audioPreviewActivity.speedIndex + 1) % 6;
                    audioPreviewActivity.speedIndex = index;
                    float speed = AudioPreviewActivity.PLAYBACK_SPEEDS[index];
                    MediaPlayer mediaPlayer = audioPreviewActivity.mediaPlayer;
                    if (mediaPlayer != null) {
                        // Any exception from reading or applying PlaybackParams is caught and
                        // ignored, yet speedIndex and the speed button still change; with no
                        // player only the index and button change.
                        try {
                            PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(playbackParams, "getPlaybackParams(...)");
                            playbackParams.setSpeed(speed);
                            mediaPlayer.setPlaybackParams(playbackParams);
                        } catch (Exception ignored) {
                        }
                    }
                    audioPreviewActivity.updateSpeedButton();
                    return;
                }
                return;
            }
            case 5: {
                float[] speeds = AudioPreviewActivity.PLAYBACK_SPEEDS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioPreviewActivity, "this$0");
                if (audioPreviewActivity.checkPrivacyConsent()) {
                    // The dialog list starts with the off label at row 0; timer labels follow in
                    // SLEEP_TIMER_MINUTES order, each looked up by its minute value, with values
                    // missing from the map left out.
                    ArrayList labels = kotlin.collections.CollectionsKt.arrayListOf(new String[]{audioPreviewActivity.getString(R.string.audio_preview_sleep_off)});
                    // -1 stands for "stop at the end of the track".
                    Map minuteLabels = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{
                            new kotlin.Pair(5, audioPreviewActivity.getString(R.string.audio_preview_sleep_5m)),
                            new kotlin.Pair(10, audioPreviewActivity.getString(R.string.audio_preview_sleep_10m)),
                            new kotlin.Pair(15, audioPreviewActivity.getString(R.string.audio_preview_sleep_15m)),
                            new kotlin.Pair(30, audioPreviewActivity.getString(R.string.audio_preview_sleep_30m)),
                            new kotlin.Pair(45, audioPreviewActivity.getString(R.string.audio_preview_sleep_45m)),
                            new kotlin.Pair(60, audioPreviewActivity.getString(R.string.audio_preview_sleep_60m)),
                            new kotlin.Pair(-1, audioPreviewActivity.getString(R.string.audio_preview_sleep_end_of_track))});
                    int[] minutes = AudioPreviewActivity.SLEEP_TIMER_MINUTES;
                    // The loop reads seven entries of SLEEP_TIMER_MINUTES, so that array needs at
                    // least seven elements.
                    for (int index = 0; index < 7; index++) {
                        String label = (String) minuteLabels.get(minutes[index]);
                        if (label != null) {
                            labels.add(label);
                        }
                    }
                    // Item 0 of the dialog is "off", so timer items start at 1.
                    int checkedItem = -1;
                    // In end-of-track mode the checked row is the position of -1 in
                    // SLEEP_TIMER_MINUTES plus one for the off row; if -1 is absent, the starting
                    // -1 becomes 0 and off is checked.
                    if (audioPreviewActivity.isSleepTimerActive) {
                        for (int index = 0; index < 7; index++) {
                            if (-1 == minutes[index]) {
                                checkedItem = index;
                                break;
                            }
                        }
                        checkedItem++;
                    } else {
                        // For a timed sleep the remaining whole minutes pick the first array value
                        // that is positive and at most one above them: 12.5 minutes left gives
                        // 750,000 / 60,000 = 12, so the first value from 1 to 13 is checked.
                        long endMs = audioPreviewActivity.sleepTimerMs;
                        if (endMs > 0L) {
                            int remainingMinutes = (int) ((endMs - System.currentTimeMillis()) / 60000);
                            int match = 0;
                            while (true) {
                                if (match >= 7) {
                                    match = -1;
                                    break;
                                }
                                int value = minutes[match];
                                if (value > 0 && value <= remainingMinutes + 1) {
                                    break;
                                }
                                match++;
                            }
                            // If no value fits, checkedItem stays -1 and the dialog opens with
                            // nothing checked; with no timer at all (sleepTimerMs of 0 or less)
                            // off is checked.
                            if (match >= 0) {
                                checkedItem = match + 1;
                            }
                        } else {
                            checkedItem = 0;
                        }
                    }
                    androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(audioPreviewActivity);
                    dialogBuilder.setTitle(audioPreviewActivity.getString(R.string.audio_preview_sleep_timer));
                    CharSequence[] charSequenceArr = (CharSequence[]) labels.toArray(new String[0]);
                    // Type 1 of PreviewDialogClickListener applies the tapped row and closes the
                    // dialog.
                    PreviewDialogClickListener previewDialogClickListener = new PreviewDialogClickListener(audioPreviewActivity, 1);
                    dialogBuilder.setSingleChoiceItems(charSequenceArr, checkedItem, previewDialogClickListener);
                    // The negative button has no listener, so it only closes the dialog and leaves
                    // the timer as it was.
                    dialogBuilder.setNegativeButton(audioPreviewActivity.getString(R.string.audio_preview_sleep_off), null);
                    dialogBuilder.show();
                    return;
                }
                return;
            }
            case 6: {
                float[] speeds = AudioPreviewActivity.PLAYBACK_SPEEDS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioPreviewActivity, "this$0");
                ActivityAudioPreviewBinding binding;
                int volume = 0;
                // Unmuting restores volumeBeforeMute and shows it on the volume bar; muting first
                // saves the current STREAM_MUSIC (3) volume, then sets and shows 0.
                if (audioPreviewActivity.isMuted) {
                    audioPreviewActivity.isMuted = false;
                    audioPreviewActivity.setVolume(audioPreviewActivity.volumeBeforeMute);
                    binding = (ActivityAudioPreviewBinding) audioPreviewActivity.getBinding();
                    volume = audioPreviewActivity.volumeBeforeMute;
                } else {
                    audioPreviewActivity.volumeBeforeMute = audioPreviewActivity.getAudioManager().getStreamVolume(3);
                    audioPreviewActivity.isMuted = true;
                    audioPreviewActivity.setVolume(0);
                    binding = (ActivityAudioPreviewBinding) audioPreviewActivity.getBinding();
                }
                binding.volumeSeekBar.setProgress(volume);
                return;
            }
            default: {
                float[] speeds = AudioPreviewActivity.PLAYBACK_SPEEDS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioPreviewActivity, "this$0");
                // Retry reloads the file named by the file_path extra; a missing or empty extra
                // leaves the error screen as it is.
                String stringExtra = audioPreviewActivity.getIntent().getStringExtra("file_path");
                if (stringExtra == null) {
                    stringExtra = "";
                }
                if (stringExtra.length() > 0) {
                    // hasError is cleared first so the play and privacy handlers stop refusing; 8
                    // is View.GONE for the error layout and 0 is View.VISIBLE for each control.
                    audioPreviewActivity.hasError = false;
                    ((ActivityAudioPreviewBinding) audioPreviewActivity.getBinding()).errorLayout.setVisibility(8);
                    ((ActivityAudioPreviewBinding) audioPreviewActivity.getBinding()).seekbarProgress.setVisibility(0);
                    ((ActivityAudioPreviewBinding) audioPreviewActivity.getBinding()).currentTimeText.setVisibility(0);
                    ((ActivityAudioPreviewBinding) audioPreviewActivity.getBinding()).totalTimeText.setVisibility(0);
                    ((ActivityAudioPreviewBinding) audioPreviewActivity.getBinding()).btnPlayPause.setVisibility(0);
                    ((ActivityAudioPreviewBinding) audioPreviewActivity.getBinding()).btnSkipBackward.setVisibility(0);
                    ((ActivityAudioPreviewBinding) audioPreviewActivity.getBinding()).btnSkipForward.setVisibility(0);
                    ((ActivityAudioPreviewBinding) audioPreviewActivity.getBinding()).layoutSpeedSleep.setVisibility(0);
                    ((ActivityAudioPreviewBinding) audioPreviewActivity.getBinding()).layoutVolume.setVisibility(0);
                    ((ActivityAudioPreviewBinding) audioPreviewActivity.getBinding()).cardAudioInfo.setVisibility(0);
                    // preparePlayer runs before loadWaveform, both with the same path.
                    audioPreviewActivity.preparePlayer(stringExtra);
                    audioPreviewActivity.loadWaveform(stringExtra);
                    return;
                }
                return;
            }
        }
    }
}
