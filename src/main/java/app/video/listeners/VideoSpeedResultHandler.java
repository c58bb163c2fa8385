/*
 * Serves the video speed screen in two roles: taking the result of a file picker and reacting to
 * speed chip changes. On a successful pick it resets the speed to 1.0, drops the held MediaPlayer,
 * rebuilds the chips, shows the 1.0 speed text and loads the chosen video. On a chip change it
 * reads the Float tag of the first checked chip as the new speed and shows it. If a prepared
 * player exists, it also applies that speed and starts playback when paused. Both paths write
 * playbackSpeed on the activity, which the process button later sends on.
 */
package app.video.listeners;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import app.binding.editor.VideoSpeedBinding;
import app.videopreview.VideoPreviewController;
import com.brisabex.offline.video.ui.video.VideoSpeedActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ralvonia.decompressionking.R;
import app.player.DeferredTask;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class VideoSpeedResultHandler implements ActivityResultCallback, ChipGroup.OnCheckedStateChangeListener {
    public final VideoSpeedActivity activity;

    public VideoSpeedResultHandler(VideoSpeedActivity videoSpeedActivity) {
        this.activity = videoSpeedActivity;
    }

    @Override
    public final void onActivityResult(Object object) {
        ActivityResult activityResult = (ActivityResult) object;
        int unused = VideoSpeedActivity.DEFAULT_ZERO;
        VideoSpeedActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // -1 is Activity.RESULT_OK; a cancelled or failed pick leaves the screen as it is.
        if (activityResult.getResultCode() == -1) {
            Intent data = activityResult.getData();
            ArrayList<String> selectedPaths;
            if (data != null) {
                selectedPaths = data.getStringArrayListExtra("selected_paths");
            } else {
                selectedPaths = null;
            }
            String selectedPath;
            if (data != null) {
                selectedPath = data.getStringExtra("selected_path");
            } else {
                selectedPath = null;
            }
            // A first entry in selected_paths replaces selected_path, so the list ["a.mp4",
            // "b.mp4"] loads "a.mp4"; an empty list or a null first entry falls back to
            // selected_path.
            if (selectedPaths != null) {
                String firstPath = (String) CollectionsKt.firstOrNull(selectedPaths);
                if (firstPath != null) {
                    selectedPath = firstPath;
                }
            }
            // A missing or empty path returns without touching the current speed, player or chips.
            if (selectedPath != null && selectedPath.length() != 0) {
                // Speed and player are reset before loadVideo, so the new video starts at 1.0 and
                // the old MediaPlayer is not reused.
                activity.playbackSpeed = 1.0F;
                activity.mediaPlayer = null;
                activity.addSpeedChips();
                VideoSpeedBinding videoSpeedBinding = (VideoSpeedBinding) activity.getBinding();
                String speedText = activity.getString(R.string.video_speed_display_format, Float.valueOf(1.0F));
                videoSpeedBinding.tvSpeedValue.setText(speedText);
                activity.loadVideo(selectedPath);
            }
        }
    }

    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, java.util.List arrayList) {
        int unused = VideoSpeedActivity.DEFAULT_ZERO;
        VideoSpeedActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(chipGroup, "group");
        // With no chip checked, nothing changes and the speed stays as it was.
        if (!arrayList.isEmpty()) {
            Object checkedId = CollectionsKt.first(arrayList);
            Intrinsics.checkNotNullExpressionValue(checkedId, "first(...)");
            // Only the first checked id counts; a chip that cannot be found, or whose tag is not a
            // Float, gives the default speed of 1.0.
            View chip = (Chip) chipGroup.findViewById(((Number) checkedId).intValue());
            Float speed = null;
            Object tag;
            if (chip != null) {
                tag = chip.getTag();
            } else {
                tag = null;
            }
            if (tag instanceof Float) {
                speed = (Float) tag;
            }
            activity.playbackSpeed = speed != null ? speed.floatValue() : 1.0F;
            VideoSpeedBinding videoSpeedBinding = (VideoSpeedBinding) activity.getBinding();
            String speedText = activity.getString(R.string.video_speed_display_format, Float.valueOf(activity.playbackSpeed));
            videoSpeedBinding.tvSpeedValue.setText(speedText);
            VideoSpeedBinding videoSpeedBinding2 = (VideoSpeedBinding) activity.getBinding();
            String speedText2 = activity.getString(R.string.video_speed_display_format, Float.valueOf(activity.playbackSpeed));
            videoSpeedBinding2.tvSpeedValue.setText(speedText2);
            MediaPlayer mediaPlayer = activity.mediaPlayer;
            // The speed is applied only when the activity holds a MediaPlayer and the controller
            // reports it as prepared; otherwise only the label changes.
            if (mediaPlayer != null && activity.getPlayer().isPrepared) {
                try {
                    // MediaPlayer.setPlaybackParams can throw, e.g. for an unsupported rate or a
                    // player in the wrong state; the catch below drops any such error, so the
                    // label still shows the new speed.
                    PlaybackParams params = new PlaybackParams();
                    params.setSpeed(activity.playbackSpeed);
                    mediaPlayer.setPlaybackParams(params);
                    // Start playback so the new speed is heard right away.
                    if (!activity.getPlayer().isPlaying) {
                        VideoPreviewController videoPreviewController = activity.getPlayer();
                        if (!videoPreviewController.isPlaying) {
                            // The backend ordinal decides the start path: 0 skips the whole start
                            // step, 1 starts the controller's own MediaPlayer and returns early if
                            // it is missing or unprepared, and any other ordinal only marks
                            // playback as running.
                            int ordinal = videoPreviewController.backend.ordinal();
                            if (ordinal != 0) {
                                if (ordinal == 1) {
                                    MediaPlayer controllerPlayer = videoPreviewController.player;
                                    if (controllerPlayer == null || !videoPreviewController.isPrepared) {
                                        return;
                                    }
                                    controllerPlayer.start();
                                }
                                videoPreviewController.isPlaying = true;
                                videoPreviewController.updatePlayButton();
                                // The progress task is removed before it is posted, so repeated
                                // starts never leave two copies of it queued on the handler.
                                Handler handler = videoPreviewController.handler;
                                DeferredTask progressRunnable = videoPreviewController.progressRunnable;
                                handler.removeCallbacks(progressRunnable);
                                handler.post(progressRunnable);
                            }
                        }
                    }
                } catch (Exception exception) {}
            }
        }
    }
}
