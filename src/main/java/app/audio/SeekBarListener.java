package app.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;

import app.binding.editor.VideoPreviewBinding;
import app.videopreview.VideoPreviewController;

import com.brisabex.offline.video.ui.preview.VideoPreviewActivity;



/**
 * One listener serves several screens. kind selects the type target is cast to, so a mismatched
 * pair throws ClassCastException on the first event.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final Object target;

    public SeekBarListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 3:
                if (fromUser) {
                    VideoPreviewActivity videoPreviewActivity = (VideoPreviewActivity) target;
                    // Kind 3 also treats the value as milliseconds. The label reads "position /
                    // progressValue".
                    VideoPreviewActivity.getBinding(videoPreviewActivity).videoView.seekTo(value);
                    ((VideoPreviewBinding) videoPreviewActivity.getBinding()).timeText.setText(videoPreviewActivity.formatTime(value) + " / " + videoPreviewActivity.formatTime(videoPreviewActivity.progressValue));
                    return;
                }
                return;
            default:
                if (fromUser) {
                    VideoPreviewController videoPreviewController = (VideoPreviewController) target;
                    // Seeks only when the state ordinal is 1, a prepared player exists and the
                    // duration is positive.
                    if (videoPreviewController.backend.ordinal() == 1) {
                        MediaPlayer mediaPlayer3 = videoPreviewController.player;
                        if (mediaPlayer3 != null && videoPreviewController.isPrepared) {
                            int duration = mediaPlayer3.getDuration();
                            if (duration > 0) {
                                // Percent to milliseconds with integer math. Example: value 40,
                                // duration 90000 gives 36000.
                                int position = (value * duration) / 100;
                                mediaPlayer3.seekTo(position);
                                TextView textView = videoPreviewController.views.currentTimeText;
                                if (textView != null) {
                                    textView.setText(videoPreviewController.formatTime(position));
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Handler handler;
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 3:
                VideoPreviewActivity videoPreviewActivity = (VideoPreviewActivity) target;
                int defaultConst = VideoPreviewActivity.DEFAULT_CONST;
                handler = videoPreviewActivity.progressHandler;
                handler.removeCallbacks(videoPreviewActivity.progressUpdater);
                return;
            default:
                VideoPreviewController videoPreviewController = (VideoPreviewController) target;
                // isCompleted stays true only for the length of the drag; onStopTrackingTouch
                // clears it.
                videoPreviewController.isSeeking = true;
                videoPreviewController.stopProgressUpdates();
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Handler handler;
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 3:
                VideoPreviewActivity videoPreviewActivity = (VideoPreviewActivity) target;
                int defaultConst = VideoPreviewActivity.DEFAULT_CONST;
                handler = videoPreviewActivity.progressHandler;
                handler.removeCallbacks(videoPreviewActivity.progressUpdater);
                // Removing before posting keeps at most one updater queued.
                handler.post(videoPreviewActivity.progressUpdater);
                return;
            default:
                VideoPreviewController videoPreviewController = (VideoPreviewController) target;
                videoPreviewController.isSeeking = false;
                // Updates restart only if the controller is playing.
                if (videoPreviewController.isPlaying) {
                    videoPreviewController.handler.removeCallbacks(videoPreviewController.progressRunnable);
                    videoPreviewController.handler.post(videoPreviewController.progressRunnable);
                    return;
                }
                return;
        }
    }
}
