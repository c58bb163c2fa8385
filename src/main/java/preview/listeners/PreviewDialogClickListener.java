/*
 * Applies the choices made in the audio preview screen's two dialogs: type 0 records privacy
 * consent, and any other type sets or clears the sleep timer from the tapped row. Row numbers
 * follow the list built by PreviewClickListener, where row 0 is off and row n maps to
 * SLEEP_TIMER_MINUTES[n - 1].
 */
package preview.listeners;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.TextView;

import app.binding2.ActivityAudioPreviewBinding;

import com.brisabex.offline.audio.ui.preview.AudioPreviewActivity;
import com.ralvonia.decompressionking.R;

public final class PreviewDialogClickListener implements DialogInterface.OnClickListener {

    // 0: privacy dialog, otherwise: sleep timer dialog.
    public final int type;

    public final AudioPreviewActivity activity;

    public PreviewDialogClickListener(AudioPreviewActivity audioPreviewActivity, int i) {
        this.type = i;
        this.activity = audioPreviewActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int type = this.type;
        AudioPreviewActivity audioPreviewActivity = this.activity;
        switch (type) {
            case 0:
                float[] speeds = AudioPreviewActivity.PLAYBACK_SPEEDS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioPreviewActivity, "this$0");
                // Consent is stored as privacy_agreed in the private (mode 0) app_config
                // preferences; apply() writes asynchronously.
                audioPreviewActivity.getSharedPreferences("app_config", 0).edit().putBoolean("privacy_agreed", true).apply();
                // The play button is revealed only if a player was prepared and no error is shown.
                if (!audioPreviewActivity.hasError && audioPreviewActivity.mediaPlayer != null) {
                    ((ActivityAudioPreviewBinding) audioPreviewActivity.getBinding()).btnPlayPause.setVisibility(0);
                    return;
                }
                return;
            default:
                float[] timerSpeeds = AudioPreviewActivity.PLAYBACK_SPEEDS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioPreviewActivity, "this$0");
                if (which == 0) {
                    audioPreviewActivity.cancelSleepTimer();
                    String string = audioPreviewActivity.getString(R.string.audio_preview_sleep_cancelled);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    audioPreviewActivity.showToast(string);
                } else {
                    // Row 3, for example, reads SLEEP_TIMER_MINUTES[2].
                    int minutes = AudioPreviewActivity.SLEEP_TIMER_MINUTES[which - 1];
                    Handler handler = audioPreviewActivity.sleepTimerHandler;
                    PreviewTickerRunnable previewTickerRunnable = audioPreviewActivity.sleepTimerRunnable;
                    // -1 stops playback at the end of the current track.
                    if (minutes == -1) {
                        // cancelSleepTimer runs before the new fields are set in both branches, so
                        // whatever it resets cannot undo the new choice.
                        audioPreviewActivity.cancelSleepTimer();
                        // End-of-track mode is marked by isSleepTimerActive with sleepTimerMs at
                        // 0; the ticker keeps rescheduling on the flag, and the completion
                        // listener ends the mode when the track finishes.
                        audioPreviewActivity.isSleepTimerActive = true;
                        audioPreviewActivity.sleepTimerMs = 0L;
                        ((ActivityAudioPreviewBinding) audioPreviewActivity.getBinding()).tvSleepRemaining.setVisibility(0);
                        ActivityAudioPreviewBinding activityAudioPreviewBinding = (ActivityAudioPreviewBinding) audioPreviewActivity.getBinding();
                        String string2 = audioPreviewActivity.getString(R.string.audio_preview_sleep_end_of_track);
                        TextView textView = activityAudioPreviewBinding.tvSleepRemaining;
                        textView.setText(string2);
                        handler.post(previewTickerRunnable);
                    } else {
                        audioPreviewActivity.cancelSleepTimer();
                        // The deadline is an absolute wall-clock time: 15 minutes gives now +
                        // 900,000 ms, and the L suffix keeps the product in long arithmetic.
                        audioPreviewActivity.sleepTimerMs = (minutes * 60000L) + System.currentTimeMillis();
                        audioPreviewActivity.isSleepTimerActive = false;
                        ((ActivityAudioPreviewBinding) audioPreviewActivity.getBinding()).tvSleepRemaining.setVisibility(0);
                        // Posting the ticker starts its once-a-second countdown into
                        // tvSleepRemaining.
                        handler.post(previewTickerRunnable);
                    }
                }
                // The dialog closes after every row, including off.
                dialogInterface.dismiss();
                return;
        }
    }
}
