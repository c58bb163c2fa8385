package app.player;

import com.brisabex.offline.gif.ui.preview.GifPreviewActivity;
import com.ralvonia.decompressionking.R;
import android.media.MediaPlayer;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.brisabex.offline.video.ui.preview.VideoPreviewActivity;







/**
 * A Runnable whose behaviour is chosen by kind. The target must have the type that kind expects,
 * or the cast throws ClassCastException.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            case 17:
                final GifPreviewActivity gifPreviewActivity = (GifPreviewActivity) this.target;
                gifPreviewActivity.showToast(gifPreviewActivity.getString(R.string.gif_preview_load_failed));
                return;
            case 18:
                final VideoPreviewActivity videoPreviewActivity = (VideoPreviewActivity) this.target;
                if (videoPreviewActivity.isPlaying) {
                    try {
                        int currentPosition3 = VideoPreviewActivity.getBinding(videoPreviewActivity).videoView.getCurrentPosition();
                        VideoPreviewActivity.getBinding(videoPreviewActivity).progressBar.setProgress(currentPosition3);
                        VideoPreviewActivity.getBinding(videoPreviewActivity).timeText.setText(videoPreviewActivity.formatTime(currentPosition3) + " / " + videoPreviewActivity.formatTime(videoPreviewActivity.progressValue));
                    } catch (IllegalStateException stateError) {
                        videoPreviewActivity.progressHandler.removeCallbacks(videoPreviewActivity.progressUpdater);
                    }
                }
                videoPreviewActivity.progressHandler.postDelayed(this, 300L);
                return;
            case 19:
                app.videopreview.VideoPreviewController controller = (app.videopreview.VideoPreviewController) this.target;
                if (controller.isPrepared) {
                    if (controller.backend.ordinal() == 1) {
                        android.media.MediaPlayer mediaPlayer5 = controller.player;
                        if (controller.isPlaying && mediaPlayer5 != null && mediaPlayer5.isPlaying() && !controller.isSeeking) {
                            int currentPosition4 = mediaPlayer5.getCurrentPosition();
                            int duration2 = mediaPlayer5.getDuration();
                            if (duration2 > 0) {
                                ProgressBar progressBar = controller.views.seekBar;
                                if (progressBar != null) {
                                    // Integer percent: 15 000 of 60 000 ms gives 25.
                                    progressBar.setProgress((currentPosition4 * 100) / duration2);
                                }
                                TextView positionText = controller.views.currentTimeText;
                                if (positionText != null) {
                                    positionText.setText(controller.formatTime(currentPosition4));
                                }
                                kotlin.jvm.functions.Function2 progressCallback = controller.sizeCallback;
                                if (progressCallback != null) {
                                    progressCallback.invoke(Long.valueOf(currentPosition4), Long.valueOf(duration2));
                                }
                            }
                        }
                    }
                    // Polling continues at the configured interval only while the controller stays
                    // prepared.
                    if (controller.isPrepared) {
                        controller.handler.postDelayed(this, controller.config.progressUpdateIntervalMs);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
