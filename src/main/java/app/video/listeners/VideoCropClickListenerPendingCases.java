package app.video.listeners;

// Left out of the build (build/left-out.txt): the lines of VideoCropClickListener that open the video
// picker (VideoFilePickerActivity, which waits for app/videopicker and app/audio/picker), moved here verbatim;
// their case labels stay in the switch. Move them back when VideoFilePickerActivity lands.

import com.brisabex.offline.video.ui.picker.VideoFilePickerActivity;

final class VideoCropClickListenerPendingCases {
    // onClick case 2 (the pick button, when the permission is granted):
                    Intent intent = new Intent(activity, VideoFilePickerActivity.class);
                    activity.pickVideoLauncher.launch(intent);
    // onClick case 3 (like case 2):
                    Intent intent = new Intent(activity, VideoFilePickerActivity.class);
                    activity.pickVideoLauncher.launch(intent);
}
