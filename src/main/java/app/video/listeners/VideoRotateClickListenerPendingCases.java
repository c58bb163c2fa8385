package app.video.listeners;

// Left out of the build (build/left-out.txt): the lines of VideoRotateClickListener that open the video
// picker (VideoFilePickerActivity, which waits for app/videopicker and app/audio/picker), moved here verbatim;
// their case labels stay in the switch. Move them back when VideoFilePickerActivity lands.

import com.brisabex.offline.video.ui.picker.VideoFilePickerActivity;

final class VideoRotateClickListenerPendingCases {
    // onClick case 1 (the pick button, when the permission is granted):
                    Intent intent = new Intent(videoRotateActivity, VideoFilePickerActivity.class);
                    videoRotateActivity.pickVideoLauncher.launch(intent);
    // onClick case 2 (the reselect button, like case 1):
                    Intent intent2 = new Intent(videoRotateActivity, VideoFilePickerActivity.class);
                    videoRotateActivity.pickVideoLauncher.launch(intent2);
}
