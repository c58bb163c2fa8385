package com.ralvonia.formatfactory.ui.video;

// Left out of the build (build/left-out.txt): pieces of VideoConvertActivity for screens not in the
// build yet (VideoFilePickerActivity), moved here verbatim. Move them back when the picker lands.

import com.brisabex.offline.video.ui.picker.VideoFilePickerActivity;
final class VideoConvertActivityPendingCases {
    // launchTool, after selectedTool is set: the picker
        Intent intent = new Intent(activity, VideoFilePickerActivity.class);
        intent.putExtra("tool_name", activity.getString(tool.titleRes));
        intent.putExtra("allow_multiple", "video_merge".equals(tool.toolId));
        activity.pickerLauncher.launch(intent);
}
