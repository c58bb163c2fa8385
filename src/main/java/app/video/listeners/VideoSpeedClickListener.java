/*
 * Routes clicks on the video speed screen to one of five actions by the type given at
 * construction: 0 closes the screen, 1 and 3 both share the video, 2 toggles preview playback, and
 * any other type starts VideoProcessingActivity. Type 2 and the default do nothing while inputPath
 * is empty, so with no video loaded there is no playback toggle and no job.
 */
package app.video.listeners;

import android.content.Intent;
import android.view.View;

import com.brisabex.offline.video.ui.result.VideoProcessingActivity;
import com.brisabex.offline.video.ui.video.VideoSpeedActivity;
import kotlin.jvm.internal.Intrinsics;

public final class VideoSpeedClickListener implements View.OnClickListener {
    public final int type;
    public final VideoSpeedActivity activity;

    public VideoSpeedClickListener(VideoSpeedActivity videoSpeedActivity, int type) {
        this.type = type;
        this.activity = videoSpeedActivity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        VideoSpeedActivity videoSpeedActivity = this.activity;
        switch (type) {
            case 0: {
                int unused = VideoSpeedActivity.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(videoSpeedActivity, "this$0");
                videoSpeedActivity.finish();
                return;
            }
            case 1: {
                int unused = VideoSpeedActivity.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(videoSpeedActivity, "this$0");
                videoSpeedActivity.shareVideo();
                return;
            }
            case 2: {
                int unused = VideoSpeedActivity.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(videoSpeedActivity, "this$0");
                if (videoSpeedActivity.inputPath.length() > 0) {
                    // getPlayer is only reached once a path is set, so the toggle never runs for a
                    // screen that has no video.
                    videoSpeedActivity.getPlayer().togglePlayback();
                }
                return;
            }
            case 3: {
                int unused = VideoSpeedActivity.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(videoSpeedActivity, "this$0");
                videoSpeedActivity.shareVideo();
                return;
            }
            default: {
                int unused = VideoSpeedActivity.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(videoSpeedActivity, "this$0");
                if (videoSpeedActivity.inputPath.length() != 0) {
                    Intent intent = new Intent(videoSpeedActivity, VideoProcessingActivity.class);
                    // The processing screen receives the tool id "video_speed", the source path
                    // and playbackSpeed as a float, e.g. 1.5 after a 1.5x chip, or 1.0 after a
                    // fresh pick.
                    intent.putExtra("tool_id", "video_speed");
                    intent.putExtra("input_path", videoSpeedActivity.inputPath);
                    intent.putExtra("extra_speed", videoSpeedActivity.playbackSpeed);
                    videoSpeedActivity.startActivity(intent);
                }
                return;
            }
        }
    }
}
