/*
 * Dispatches clicks on the crop screen by the action index given at construction: 0 closes the
 * screen, 1 toggles playback, 2 and 3 open the video picker, and any other value starts the crop
 * export. Playback and export both call length() on videoPath, so it must be non-null, with an
 * empty string meaning no video is loaded.
 */
package app.video.listeners;

import android.content.Intent;
import android.view.View;

import com.brisabex.offline.video.ui.picker.VideoFilePickerActivity;
import com.brisabex.offline.video.ui.result.VideoProcessingActivity;
import com.brisabex.offline.video.ui.video.VideoCropActivity;
import com.brisabex.offline.video.ui.widget.CropOverlayView;
import com.ralvonia.decompressionking.R;

import app.binding.editor.ExportBinding;

/** Click handlers of the video crop screen, selected by action index. */
public final class VideoCropClickListener implements View.OnClickListener {
    public final int action;
    public final VideoCropActivity activity;

    public VideoCropClickListener(VideoCropActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        VideoCropActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
                // Without a loaded video the click is ignored rather than reaching the player.
                if (activity.videoPath.length() > 0) {
                    activity.getPlayer().togglePlayback();
                }
                return;
            case 2:
                // Without storage permission only the permission request is made; the picker is
                // not launched in the same click.
                if (app.util.ViewBindings.hasStoragePermission(activity)) {
                    Intent intent = new Intent(activity, VideoFilePickerActivity.class);
                    activity.pickVideoLauncher.launch(intent);
                } else {
                    app.util.ViewBindings.requestStoragePermission(activity);
                }
                return;
            case 3:
                if (app.util.ViewBindings.hasStoragePermission(activity)) {
                    Intent intent = new Intent(activity, VideoFilePickerActivity.class);
                    activity.pickVideoLauncher.launch(intent);
                } else {
                    app.util.ViewBindings.requestStoragePermission(activity);
                }
                return;
            default:
                if (activity.videoPath.length() == 0) {
                    activity.showToastRes(R.string.action_select_file);
                } else {
                    // The overlay fractions and selectedRatio are read at click time, so the
                    // export uses whatever crop is shown when the button is pressed.
                    float[] cropFractions = ((CropOverlayView) ((ExportBinding) activity.getBinding()).summaryBinding.cropOverlay)
                            .getCropFractions();
                    Intent intent = new Intent(activity, VideoProcessingActivity.class);
                    // VideoProcessingActivity receives the tool name, the input path, the ratio
                    // string and the float array as extras under these keys.
                    intent.putExtra("tool_id", "video_crop");
                    intent.putExtra("input_path", activity.videoPath);
                    intent.putExtra("extra_crop_ratio", activity.selectedRatio);
                    intent.putExtra("extra_crop_fractions", cropFractions);
                    activity.startActivity(intent);
                }
                return;
        }
    }
}
