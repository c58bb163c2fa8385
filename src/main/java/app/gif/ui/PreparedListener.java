/*
 * Reacts to a MediaPlayer finishing preparation for four kinds of owner, where kind picks both the
 * owner's type and the work done: 0 a VideoToGifActivity, 1 a GifConvertResultActivity, 2 a
 * VideoPreviewActivity, and any other value a VideoPreviewController. target is cast to the
 * matching type inside each case, so a kind paired with the wrong owner fails with a
 * ClassCastException when preparation completes. Some cases only reveal controls and seek or start
 * playback; others read the video size and duration from the prepared player to lay out the view
 * and fill the time labels.
 */
package app.gif.ui;

import android.media.MediaPlayer;
import com.brisabex.offline.gif.ui.gif.VideoToGifActivity;

import com.brisabex.offline.gif.ui.result.GifConvertResultActivity;

import app.binding.GifConvertResultBinding;
import app.binding.VideoToGifBinding;
import com.brisabex.offline.video.ui.preview.VideoPreviewActivity;
import app.videopreview.VideoPreviewController;
import android.view.View;
import android.widget.TextView;
import com.brisabex.offline.video.ui.widget.CenterVideoView;
import com.ralvonia.decompressionking.R;
import app.binding.editor.VideoPreviewBinding;
import app.videopreview.PreviewCallbacks;
import app.videopreview.PreviewViews;
import preview.listeners.PlaybackCompletionListener;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {

    public final int kind;
    /**
     * Held as Object so one class can serve all four owners, and its runtime type must match kind.
     */
    public final Object target;

    public PreparedListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        MediaPlayer mediaPlayer2 = mediaPlayer;
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                VideoToGifActivity videoToGifActivity = (VideoToGifActivity) obj;
                // isPlayerReady is set before the seek, so anything in seekPlayerTo that checks it
                // already sees true.
                videoToGifActivity.isPlayerReady = true;
                ((VideoToGifBinding) videoToGifActivity.getBinding()).playerControls.setVisibility(0);
                // Playback is positioned at trimStartMs, so the preview opens at the trimmed range
                // instead of at the start of the file.
                videoToGifActivity.seekPlayerTo(videoToGifActivity.trimStartMs);
                videoToGifActivity.updateTimeLabel(null);
                return;
            case 1:
                GifConvertResultActivity gifConvertResultActivity = (GifConvertResultActivity) obj;
                // The result preview loops and starts as soon as it is ready, and the loading view
                // is hidden (8 is View.GONE) only after start is called.
                mediaPlayer2.setLooping(true);
                mediaPlayer2.start();
                ((GifConvertResultBinding) gifConvertResultActivity.getBinding()).loadingView.setVisibility(8);
                return;
            case 2:
                VideoPreviewActivity videoPreviewActivity = (VideoPreviewActivity) obj;
                // The player's size is copied into the CenterVideoView, and requestLayout makes it
                // measure again with those dimensions.
                int videoWidth = mediaPlayer2.getVideoWidth();
                int videoHeight = mediaPlayer2.getVideoHeight();
                CenterVideoView centerVideoView = ((VideoPreviewBinding) videoPreviewActivity.getBinding()).videoView;
                centerVideoView.videoWidth = videoWidth;
                centerVideoView.videoHeight = videoHeight;
                centerVideoView.requestLayout();
                // The duration read from the view becomes both progressValue and the progress
                // bar's max, and the label starts at 00:00 because nothing has played yet.
                videoPreviewActivity.progressValue = ((VideoPreviewBinding) videoPreviewActivity.getBinding()).videoView.getDuration();
                ((VideoPreviewBinding) videoPreviewActivity.getBinding()).progressBar.setMax(videoPreviewActivity.progressValue);
                VideoPreviewBinding previewBinding = (VideoPreviewBinding) videoPreviewActivity.getBinding();
                String timeText = "00:00 / ".concat(videoPreviewActivity.formatTime(videoPreviewActivity.progressValue));
                previewBinding.timeText.setText(timeText);
                return;
            default:
                VideoPreviewController videoPreviewController = (VideoPreviewController) obj;
                // isPrepared is set before any view or callback work.
                videoPreviewController.isPrepared = true;
                mediaPlayer2.setVolume(1.0f, 1.0f);
                PreviewViews previewViews = videoPreviewController.views;
                // 0 is View.VISIBLE; the seek bar and time texts may be null in PreviewViews and
                // are only touched when present, while the unsupported-format text is hidden.
                previewViews.playPauseButton.setVisibility(0);
                View seekbar = previewViews.seekBar;
                if (seekbar != null) {
                    seekbar.setVisibility(0);
                }
                TextView currentTimeTextView = previewViews.currentTimeText;
                if (currentTimeTextView != null) {
                    currentTimeTextView.setVisibility(0);
                }
                TextView totalTimeTextView = previewViews.totalTimeText;
                if (totalTimeTextView != null) {
                    totalTimeTextView.setVisibility(0);
                }
                View errorTextView = previewViews.previewUnsupportedText;
                if (errorTextView != null) {
                    errorTextView.setVisibility(8);
                }
                int width = mediaPlayer2.getVideoWidth();
                int height = mediaPlayer2.getVideoHeight();
                // A width or height of 0, as getVideoWidth and getVideoHeight report when there is
                // no video track, skips the resize.
                if (width > 0 && height > 0) {
                    videoPreviewController.resizeToVideo(width, height);
                }
                mediaPlayer2.seekTo(1);
                // durationMs is set to the full duration here, and that value is what
                // onPlaybackChanged receives below.
                long duration = videoPreviewController.durationMs = mediaPlayer2.getDuration();
                if (totalTimeTextView != null) {
                    totalTimeTextView.setText(videoPreviewController.formatTime(duration));
                }
                if (currentTimeTextView != null) {
                    currentTimeTextView.setText(videoPreviewController.context.getString(R.string.video_time_zero));
                }
                mediaPlayer2.setOnCompletionListener(new PlaybackCompletionListener(videoPreviewController, 4));
                PreviewCallbacks previewCallbacks = videoPreviewController.callbacks;
                // When callbacks are set, onPrepared is delivered before onPause2.
                if (previewCallbacks != null) {
                    previewCallbacks.onPrepared(mediaPlayer2);
                }
                if (previewCallbacks != null) {
                    previewCallbacks.onPause2();
                }
                kotlin.jvm.functions.Function1 onPlaybackChanged = videoPreviewController.onPlaybackChanged;
                if (onPlaybackChanged != null) {
                    Long durationMs = Long.valueOf(videoPreviewController.durationMs);
                    onPlaybackChanged.invoke(durationMs);
                }
                return;

        }
    }
}
