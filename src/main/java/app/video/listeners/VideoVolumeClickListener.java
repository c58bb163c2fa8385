/*
 * Handles button clicks on the video-volume screen, chosen by kind. The kinds are: play or pause
 * the preview (0), open the video picker (1), start processing (2), switch between decibel and
 * ratio mode (3), and, for any other kind, close the screen. Processing turns the current mode's
 * setting into one linear volume factor and passes it to VideoProcessingActivity with the input
 * path. Kinds 0 and 2 both need a non-empty inputPath. Without one, the first does nothing and the
 * second shows a toast.
 */
package app.video.listeners;

import android.content.Intent;
import android.view.View;

import com.brisabex.offline.video.ui.result.VideoProcessingActivity;
import com.brisabex.offline.video.ui.video.VideoVolumeActivity;
import com.ralvonia.decompressionking.R;

import app.binding.editor.PlayerControlsBinding;

import java.util.List;

public final class VideoVolumeClickListener implements View.OnClickListener {
    public final int kind;
    public final com.brisabex.offline.video.ui.video.VideoVolumeActivity activity;

    public VideoVolumeClickListener(com.brisabex.offline.video.ui.video.VideoVolumeActivity videoVolumeActivity, int i) {
        this.kind = i;
        this.activity = videoVolumeActivity;
    }

    @Override
    public final void onClick(View view) {
        VideoVolumeActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Without a chosen input the click is ignored, so the player is never toggled with
                // nothing loaded.
                if (activity.inputPath.length() > 0) {
                    activity.getPlayer().togglePlayback();
                    return;
                }
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Passes the current path as a one-item preselection list, or null when no file
                // has been chosen.
                List l1 = activity.inputPath.length() > 0 ? kotlin.collections.CollectionsKt.listOf(activity.inputPath) : null;
                String string = activity.getString(R.string.video_volume);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                Intent s = com.brisabex.offline.video.ui.picker.VideoFilePickerActivity.createIntent(activity, string, false, 1, l1);
                // The picked file comes back through the activity's pickerLauncher callback, not
                // through this method.
                activity.pickerLauncher.launch(s);
                return;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                if (activity.inputPath.length() == 0) {
                    String string2 = activity.getString(R.string.video_convert_toast_select_file);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    activity.showToast(string2);
                    return;
                }
                // Decibel mode uses 10^(gainDb/20): 6 dB gives about 1.995, -20 dB gives 0.1 and 0
                // dB gives 1. Ratio mode divides by 100, so 150 gives 1.5.
                float pow = activity.dbMode ? (float) Math.pow(10.0d, activity.gainDb / 20.0d) : activity.ratioPercent / 100.0f;
                Intent intent = new Intent(activity, VideoProcessingActivity.class);
                // VideoProcessingActivity reads these three extras: the tool id, the input path
                // and the float factor.
                intent.putExtra("tool_id", "video_volume");
                intent.putExtra("input_path", activity.inputPath);
                intent.putExtra("extra_volume", pow);
                activity.startActivity(intent);
                return;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Flips the mode first, so the branch below shows the controls of the new mode.
                // The visibility values are View.VISIBLE (0) and View.GONE (8).
                activity.dbMode = !activity.dbMode;
                if (activity.dbMode) {
                    ((PlayerControlsBinding) activity.getBinding()).totalTimeText.setText(activity.getString(R.string.video_volume_mode_db));
                    ((PlayerControlsBinding) activity.getBinding()).centerPanel.setVisibility(0);
                    ((PlayerControlsBinding) activity.getBinding()).endSeekBar.setVisibility(0);
                    ((PlayerControlsBinding) activity.getBinding()).leftPanel.setVisibility(0);
                    ((PlayerControlsBinding) activity.getBinding()).bottomPanel.setVisibility(8);
                    ((PlayerControlsBinding) activity.getBinding()).startSeekBar.setVisibility(8);
                    ((PlayerControlsBinding) activity.getBinding()).topPanel.setVisibility(8);
                } else {
                    ((PlayerControlsBinding) activity.getBinding()).totalTimeText.setText(activity.getString(R.string.video_volume_mode_ratio));
                    ((PlayerControlsBinding) activity.getBinding()).centerPanel.setVisibility(8);
                    ((PlayerControlsBinding) activity.getBinding()).endSeekBar.setVisibility(8);
                    ((PlayerControlsBinding) activity.getBinding()).leftPanel.setVisibility(8);
                    ((PlayerControlsBinding) activity.getBinding()).bottomPanel.setVisibility(0);
                    ((PlayerControlsBinding) activity.getBinding()).startSeekBar.setVisibility(0);
                    ((PlayerControlsBinding) activity.getBinding()).topPanel.setVisibility(0);
                }
                // Reapplies the volume so the preview follows the mode now active.
                activity.applyVolume();
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
        }
    }
}
