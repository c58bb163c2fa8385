package preview.listeners;

import android.media.MediaPlayer;
import android.widget.ProgressBar;
import android.widget.TextView;
import app.binding.VideoToGifBinding;
import app.binding.editor.VideoPreviewBinding;
import app.binding2.ActivityAudioPreviewBinding;
import app.binding2.AudioMergeResultBinding;
import app.videopreview.PreviewCallbacks;
import app.videopreview.PreviewViews;
import app.videopreview.VideoPreviewController;
import com.brisabex.offline.audio.ui.preview.AudioPreviewActivity;
import com.brisabex.offline.audio.ui.result.AudioMergeResultActivity;
import com.brisabex.offline.gif.ui.gif.VideoToGifActivity;
import com.brisabex.offline.video.ui.preview.VideoPreviewActivity;
import com.ralvonia.decompressionking.R;
import java.util.Set;

/**
 * Cases of PlaybackCompletionListener for screens not in the build yet, moved here verbatim; this file stays out of
 * the build, and each case moves back when its screen lands.
 */
final class PlaybackCompletionListenerPendingCases {
    // cases of: public final void onCompletion(MediaPlayer mediaPlayer) {
    void pending() {
        switch (this.type) {
            case 0:
                AudioPreviewActivity audioPreviewActivity = (AudioPreviewActivity) this.target;
                float[] speeds = AudioPreviewActivity.PLAYBACK_SPEEDS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioPreviewActivity, "this$0");
                audioPreviewActivity.isPlaying = false;
                ((ActivityAudioPreviewBinding) audioPreviewActivity.getBinding()).btnPlayPause.setImageResource(R.drawable.ic_play);
                ((ActivityAudioPreviewBinding) audioPreviewActivity.getBinding()).seekbarProgress.setProgress(0);
                ActivityAudioPreviewBinding activityAudioPreviewBinding = (ActivityAudioPreviewBinding) audioPreviewActivity.getBinding();
                String timeText = audioPreviewActivity.formatTime(0);
                TextView textView = activityAudioPreviewBinding.currentTimeText;
                textView.setText(timeText);
                ((ActivityAudioPreviewBinding) audioPreviewActivity.getBinding()).waveformView.setPlayheadPosition(-1.0f);
                audioPreviewActivity.isProgressTicking = false;
                // Both the flag and the queued progressRunnable are reset. The play click posts
                // progressRunnable only while isProgressTicking is false, so clearing the flag
                // lets a later play start the chain again.
                audioPreviewActivity.progressHandler.removeCallbacks(audioPreviewActivity.progressRunnable);
                if (audioPreviewActivity.hasAudioFocus) {
                    // Focus is requested with a null listener in the play click, so it is
                    // abandoned with the same null listener.
                    audioPreviewActivity.getAudioManager().abandonAudioFocus(null);
                    audioPreviewActivity.hasAudioFocus = false;
                }
                // isSleepTimerActive marks the "end of track" sleep mode. This completion fulfils
                // it, so the timer is cancelled and the user is told.
                if (audioPreviewActivity.isSleepTimerActive) {
                    audioPreviewActivity.cancelSleepTimer();
                    String string = audioPreviewActivity.getString(R.string.audio_preview_sleep_cancelled);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    audioPreviewActivity.showToast(string);
                    return;
                }
                return;
            case 1:
                AudioMergeResultActivity audioMergeResultActivity = (AudioMergeResultActivity) this.target;
                int mergeFlag = AudioMergeResultActivity.DEFAULT_POSITION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioMergeResultActivity, "this$0");
                audioMergeResultActivity.previewReady = false;
                ((AudioMergeResultBinding) audioMergeResultActivity.getBinding()).btnPlayResult.setImageResource(R.drawable.ic_play);
                ((AudioMergeResultBinding) audioMergeResultActivity.getBinding()).seekbarResult.setProgress(0);
                ((AudioMergeResultBinding) audioMergeResultActivity.getBinding()).tvCurrentTime.setText("00:00");
                return;
            case 2:
                VideoToGifActivity videoToGifActivity = (VideoToGifActivity) this.target;
                int gifFlag = VideoToGifActivity.FLAG_NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoToGifActivity, "this$0");
                videoToGifActivity.isPlaying = false;
                ((VideoToGifBinding) videoToGifActivity.getBinding()).playOverlay.setVisibility(0);
                videoToGifActivity.mainHandler.removeCallbacks(videoToGifActivity.positionUpdater);
                return;
        }
    }

}
