/*
 * Recomputes the video-rotate screen's video layout when run. The type passed at construction
 * selects a case, but the 0 case and every other value both call updateVideoLayout, so the value
 * has no effect on what runs.
 */
package app.video.listeners;

import com.brisabex.offline.video.ui.video.VideoRotateActivity;

public final class VideoRotateRunnable implements Runnable {
    public final VideoRotateActivity activity;
    public final int type;
    public VideoRotateRunnable(VideoRotateActivity videoRotateActivity, int i) {
        this.type = i;
        this.activity = videoRotateActivity;
    }

    @Override
    public final void run() {
        int i = this.type;
        VideoRotateActivity videoRotateActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = VideoRotateActivity.DEFAULT_STATE;
                videoRotateActivity.updateVideoLayout();
                return;
            default:
                int i3 = VideoRotateActivity.DEFAULT_STATE;
                videoRotateActivity.updateVideoLayout();
                return;
        }
    }
}
