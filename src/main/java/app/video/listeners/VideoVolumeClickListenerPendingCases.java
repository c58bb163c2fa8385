package app.video.listeners;

// Left out of the build (build/left-out.txt): the lines of VideoVolumeClickListener that open the video
// picker (VideoFilePickerActivity, which waits for app/videopicker and app/audio/picker), moved here verbatim;
// their case label stays in the switch. Move them back when VideoFilePickerActivity lands.

final class VideoVolumeClickListenerPendingCases {
    // onClick case 1 (the pick button):
                Intent s = com.brisabex.offline.video.ui.picker.VideoFilePickerActivity.createIntent(activity, string, false, 1, l1);
                activity.pickerLauncher.launch(s);
}
