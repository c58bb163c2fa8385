/*
 * Resets a screen's playback UI when a MediaPlayer reaches the end of its media, for one of five
 * screens chosen by the type passed at construction. Each branch casts target to the class that
 * branch expects, so the type and target given to the constructor must match or onCompletion
 * throws ClassCastException. Each branch touches only its own target's fields and views. It clears
 * that screen's playing flag, where it has one, and rewinds the shown progress. Where that screen
 * runs a periodic updater, the branch also stops it.
 */
package preview.listeners;

import android.media.MediaPlayer;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.binding.editor.VideoPreviewBinding;
import app.videopreview.PreviewCallbacks;
import app.videopreview.PreviewViews;
import app.videopreview.VideoPreviewController;

import com.brisabex.offline.video.ui.preview.VideoPreviewActivity;
import com.ralvonia.decompressionking.R;

import java.util.Set;
import com.brisabex.offline.gif.ui.gif.VideoToGifActivity;
import app.binding.VideoToGifBinding;
import com.brisabex.offline.audio.ui.preview.AudioPreviewActivity;
import com.brisabex.offline.audio.ui.result.AudioMergeResultActivity;
import app.binding2.ActivityAudioPreviewBinding;
import app.binding2.AudioMergeResultBinding;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    // Selects which screen's completion handling runs.
    public final int type;

    /**
     * The screen or controller whose state is reset; its concrete class is fixed by type, from the
     * audio preview screen at 0 to the video preview controller for any value above 3.
     */
    public final Object target;

    public PlaybackCompletionListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        VideoPreviewBinding videoPreviewBinding;
        switch (this.type) {
            case 0:
                AudioPreviewActivity audioPreviewActivity = (AudioPreviewActivity) this.target;
                float[] speeds = AudioPreviewActivity.PLAYBACK_SPEEDS;
                // Throws NullPointerException if the target is null, before any state is touched.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioPreviewActivity, "this$0");
                audioPreviewActivity.isPlaying = false;
                ((ActivityAudioPreviewBinding) audioPreviewActivity.getBinding()).btnPlayPause.setImageResource(R.drawable.ic_play);
                ((ActivityAudioPreviewBinding) audioPreviewActivity.getBinding()).seekbarProgress.setProgress(0);
                ActivityAudioPreviewBinding activityAudioPreviewBinding = (ActivityAudioPreviewBinding) audioPreviewActivity.getBinding();
                String timeText = audioPreviewActivity.formatTime(0);
                TextView textView = activityAudioPreviewBinding.currentTimeText;
                textView.setText(timeText);
                ((ActivityAudioPreviewBinding) audioPreviewActivity.getBinding()).waveformView.setPlayheadPosition(-1.0f);
                // Clearing isProgressTicking and also removing the queued progressRunnable stops
                // the repeating ticker at once; the flag alone would not remove a post already
                // waiting on the handler.
                audioPreviewActivity.isProgressTicking = false;
                audioPreviewActivity.progressHandler.removeCallbacks(audioPreviewActivity.progressRunnable);
                // Focus is abandoned only when this screen recorded holding it, and the flag is
                // cleared so the play button requests focus again next time.
                if (audioPreviewActivity.hasAudioFocus) {
                    audioPreviewActivity.getAudioManager().abandonAudioFocus(null);
                    audioPreviewActivity.hasAudioFocus = false;
                }
                // isSleepTimerActive is the end-of-track sleep mode; reaching the end fulfils it,
                // so the mode is cancelled and the user is told by toast.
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
                // Only the preview-ready flag, play icon, seek bar and time label are reset in
                // this branch; no updater is removed here.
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
            case 3:
                VideoPreviewActivity videoPreviewActivity = (VideoPreviewActivity) this.target;
                int previewConst = VideoPreviewActivity.DEFAULT_CONST;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoPreviewActivity, "this$0");
                videoPreviewActivity.isPlaying = false;
                ((VideoPreviewBinding) videoPreviewActivity.getBinding()).playPauseButton.setImageResource(R.drawable.ic_play);
                ((VideoPreviewBinding) videoPreviewActivity.getBinding()).progressBar.setProgress(0);
                videoPreviewBinding = (VideoPreviewBinding) videoPreviewActivity.getBinding();
                // The current part of the label is fixed at 00:00, while the second part is
                // whatever formatTime gives for progressValue.
                videoPreviewBinding.timeText.setText("00:00 / ".concat(videoPreviewActivity.formatTime(videoPreviewActivity.progressValue)));
                return;
            default:
                // Any type other than 0 to 3 lands here, so the target must then be a
                // VideoPreviewController.
                VideoPreviewController videoPreviewController = (VideoPreviewController) this.target;
                Set videoFormats = VideoPreviewController.SUPPORTED_EXTENSIONS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoPreviewController, "this$0");
                videoPreviewController.isPlaying = false;
                videoPreviewController.updatePlayButton();
                PreviewViews previewViews = videoPreviewController.views;
                // 0 is View.VISIBLE; the video view is kept shown after completion.
                previewViews.videoView.setVisibility(0);
                videoPreviewController.stopProgressUpdates();
                ProgressBar progressBar = previewViews.seekBar;
                // seekBar and currentTimeText may be null in PreviewViews, so each is reset only
                // when present.
                if (progressBar != null) {
                    progressBar.setProgress(0);
                }
                TextView textView2 = previewViews.currentTimeText;
                if (textView2 != null) {
                    textView2.setText(videoPreviewController.context.getString(R.string.video_time_zero));
                }
                // Both hooks are optional: callbacks.onPlay and then the onCompletion function are
                // invoked only when set, in that order.
                PreviewCallbacks previewCallbacks = videoPreviewController.callbacks;
                if (previewCallbacks != null) {
                    previewCallbacks.onPlay();
                }
                kotlin.jvm.functions.Function0 completionCallback = videoPreviewController.onCompletion;
                if (completionCallback != null) {
                    completionCallback.invoke();
                    return;
                }
                return;
        }
    }
}
