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

/**
 * Shared completion listener for several playback screens. type picks the branch, and target must
 * be the matching class: 0 AudioPreviewActivity, 1 AudioMergeResultActivity, 2 VideoToGifActivity,
 * 3 VideoPreviewActivity, any other value VideoPreviewController. A mismatch throws
 * ClassCastException only when playback completes, not at construction.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    // Selects which screen's completion handling runs.
    public final int type;

    public final Object target;

    public PlaybackCompletionListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        VideoPreviewBinding videoPreviewBinding;
        switch (this.type) {
            case 3:
                VideoPreviewActivity videoPreviewActivity = (VideoPreviewActivity) this.target;
                int previewConst = VideoPreviewActivity.DEFAULT_CONST;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoPreviewActivity, "this$0");
                videoPreviewActivity.isPlaying = false;
                ((VideoPreviewBinding) videoPreviewActivity.getBinding()).playPauseButton.setImageResource(R.drawable.ic_play);
                ((VideoPreviewBinding) videoPreviewActivity.getBinding()).progressBar.setProgress(0);
                videoPreviewBinding = (VideoPreviewBinding) videoPreviewActivity.getBinding();
                // Only the elapsed part is reset. The part after the slash is still
                // formatTime(progressValue).
                videoPreviewBinding.timeText.setText("00:00 / ".concat(videoPreviewActivity.formatTime(videoPreviewActivity.progressValue)));
                return;
            default:
                VideoPreviewController videoPreviewController = (VideoPreviewController) this.target;
                Set videoFormats = VideoPreviewController.SUPPORTED_EXTENSIONS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoPreviewController, "this$0");
                videoPreviewController.isPlaying = false;
                videoPreviewController.updatePlayButton();
                PreviewViews previewViews = videoPreviewController.views;
                // 0 is View.VISIBLE.
                previewViews.videoView.setVisibility(0);
                videoPreviewController.stopProgressUpdates();
                ProgressBar progressBar = previewViews.seekBar;
                // seekBar, currentTimeText, callbacks and onCompletion may each be null on the
                // controller. Each step is skipped on its own, so one missing view does not stop
                // the rest.
                if (progressBar != null) {
                    progressBar.setProgress(0);
                }
                TextView textView2 = previewViews.currentTimeText;
                if (textView2 != null) {
                    textView2.setText(videoPreviewController.context.getString(R.string.video_time_zero));
                }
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
