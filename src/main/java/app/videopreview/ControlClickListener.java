/*
 * Routes clicks from several preview-screen controls to one VideoPreviewActivity, and the integer
 * given at construction chooses what each instance does. Each branch first checks that the
 * activity is non-null. It then closes the screen, toggles playback, rotates the video view or
 * opens the file elsewhere. The activity's openExternally flag decides between the last two kinds
 * of tap.
 */
package app.videopreview;

import android.view.View;

import com.brisabex.offline.video.ui.preview.VideoPreviewActivity;

import app.binding.editor.VideoPreviewBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ControlClickListener implements View.OnClickListener {

    /**
     * Action code: 0 closes, 1 toggles play, 2 rotates, and 3 is a tap that toggles only outside
     * external mode; any other value opens the file externally.
     */
    public final int action;
    public final VideoPreviewActivity activity;

    public ControlClickListener(VideoPreviewActivity videoPreviewActivity, int i) {
        this.action = i;
        this.activity = videoPreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        VideoPreviewActivity activity = this.activity;
        switch (i) {
            case 0:
                int closeConst = VideoPreviewActivity.DEFAULT_CONST;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            case 1:
                int toggleConst = VideoPreviewActivity.DEFAULT_CONST;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.togglePlayPause();
                return;
            case 2:
                int rotateConst = VideoPreviewActivity.DEFAULT_CONST;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Rotation moves in 90-degree steps and wraps, so 270 + 90 = 360 and 360 % 360
                // gives 0. The result is stored back in playbackRate, so the next click continues
                // from it.
                activity.playbackRate = (activity.playbackRate + 90.0f) % 360.0f;
                ((VideoPreviewBinding) activity.getBinding()).videoView.setRotation(activity.playbackRate);
                VideoPreviewBinding binding = (VideoPreviewBinding) activity.getBinding();
                // setRotationAngle takes an int, so the float angle is truncated here.
                int angle = (int) activity.playbackRate;
                binding.videoView.setRotationAngle(angle);
                return;
            case 3:
                int tapConst = VideoPreviewActivity.DEFAULT_CONST;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (!activity.openExternally) {
                    activity.togglePlayPause();
                    return;
                }
                return;
            // Reached for action 4 and for any unlisted code. It does nothing unless
            // openExternally is set, the reverse of case 3.
            default:
                int externalConst = VideoPreviewActivity.DEFAULT_CONST;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (activity.openExternally) {
                    activity.openWithExternalApp();
                    return;
                }
                return;
        }
    }
}
