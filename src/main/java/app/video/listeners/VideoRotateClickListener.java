/*
 * Handles clicks on the video-rotate screen, one control per type index. Cases 3 to 6 record the
 * chosen transform as a string key on the activity, restyle the options and preview the transform
 * through applyTransform. Case 7 later maps that key to the extras sent to the processing screen,
 * so the keys set there and the labels matched in its switch must stay identical. File-pick cases
 * check permission first, and any unmatched index finishes the activity.
 */
package app.video.listeners;

import android.content.Intent;
import android.view.View;

import app.util.ViewBindings;
import com.brisabex.offline.video.ui.picker.VideoFilePickerActivity;
import com.brisabex.offline.video.ui.result.VideoProcessingActivity;
import com.brisabex.offline.video.ui.video.VideoRotateActivity;
import com.ralvonia.decompressionking.R;

public final class VideoRotateClickListener implements View.OnClickListener {
    public final VideoRotateActivity activity;
    public final int type;

    public VideoRotateClickListener(VideoRotateActivity videoRotateActivity, int i) {
        this.type = i;
        this.activity = videoRotateActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        VideoRotateActivity videoRotateActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = VideoRotateActivity.DEFAULT_STATE;
                // True only when videoPath is non-empty; with no video loaded the click does
                // nothing.
                if ((videoRotateActivity.videoPath.length() > 0 ? 1 : null) != null) {
                    videoRotateActivity.getVideoPlayer().togglePlayback();
                    return;
                }
                return;
            case 1:
                int i3 = VideoRotateActivity.DEFAULT_STATE;
                // Without permission this click only requests it and does not open the picker;
                // cases 1 and 2 behave identically.
                if (ViewBindings.hasPermission(videoRotateActivity)) {
                    Intent intent = new Intent(videoRotateActivity, VideoFilePickerActivity.class);
                    videoRotateActivity.pickVideoLauncher.launch(intent);
                    return;
                } else {
                    ViewBindings.requestPermission(videoRotateActivity);
                    return;
                }
            case 2:
                int i4 = VideoRotateActivity.DEFAULT_STATE;
                if (ViewBindings.hasPermission(videoRotateActivity)) {
                    Intent intent2 = new Intent(videoRotateActivity, VideoFilePickerActivity.class);
                    videoRotateActivity.pickVideoLauncher.launch(intent2);
                    return;
                } else {
                    ViewBindings.requestPermission(videoRotateActivity);
                    return;
                }
            case 3:
                int i5 = VideoRotateActivity.DEFAULT_STATE;
                videoRotateActivity.selectedOption = "rotate_left";
                videoRotateActivity.updateOptionStyles();
                // The preview turns -90 degrees for left and 90 for right; the mirror cases pass
                // no rotation and set the third argument for vertical and the second for
                // horizontal.
                videoRotateActivity.applyTransform(-90.0f, false, false);
                return;
            case 4:
                int i6 = VideoRotateActivity.DEFAULT_STATE;
                videoRotateActivity.selectedOption = "rotate_right";
                videoRotateActivity.updateOptionStyles();
                videoRotateActivity.applyTransform(90.0f, false, false);
                return;
            case 5:
                int i7 = VideoRotateActivity.DEFAULT_STATE;
                videoRotateActivity.selectedOption = "mirror_vertical";
                videoRotateActivity.updateOptionStyles();
                videoRotateActivity.applyTransform(0.0f, false, true);
                return;
            case 6:
                int i8 = VideoRotateActivity.DEFAULT_STATE;
                videoRotateActivity.selectedOption = "mirror_horizontal";
                videoRotateActivity.updateOptionStyles();
                videoRotateActivity.applyTransform(0.0f, true, false);
                return;
            case 7:
                int i9 = VideoRotateActivity.DEFAULT_STATE;
                // Sending requires a loaded video; otherwise a select-file toast is shown.
                if ((videoRotateActivity.videoPath.length() == 0 ? 1 : null) != null) {
                    videoRotateActivity.showToastRes(R.string.action_select_file);
                    return;
                }
                Intent intent3 = new Intent(videoRotateActivity, VideoProcessingActivity.class);
                intent3.putExtra("tool_id", "video_rotate");
                intent3.putExtra("input_path", videoRotateActivity.videoPath);
                String str = videoRotateActivity.selectedOption;
                switch (str) {
                    case "rotate_left":
                        // Left rotation is previewed as -90 but sent as 270, the same quarter turn
                        // written as a non-negative angle; right stays 90.
                        intent3.putExtra("extra_rotation", 270);
                        break;
                    case "mirror_vertical":
                        intent3.putExtra("extra_flip", "vertical");
                        break;
                    case "mirror_horizontal":
                        intent3.putExtra("extra_flip", "horizontal");
                        break;
                    case "rotate_right":
                        intent3.putExtra("extra_rotation", 90);
                        break;
                    // Any other key adds no rotation or flip extra, so only the tool id and input
                    // path are sent.
                    default:
                        break;
                }
                videoRotateActivity.startActivity(intent3);
                return;
            default:
                int i10 = VideoRotateActivity.DEFAULT_STATE;
                // Every unmatched type, 8 or higher or negative, closes the screen.
                videoRotateActivity.finish();
                return;
        }
    }
}
