/*
 * Click handler for the progress screen's dialogs, where the action code chosen at construction
 * decides the response. Code 0 cancels the running task and closes the screen. Code 1 resets the
 * progress views and restarts the tool named by activity.mode. Any other code only closes the
 * screen. The dialog and the button arguments are ignored, so the listener acts the same on any
 * button it is attached to.
 */
package app.gif.resultui;

import android.content.DialogInterface;

import com.brisabex.offline.gif.ui.result.GifConvertProgressActivity;
import com.ralvonia.decompressionking.R;

import databinding.ActivityGifConvertProgressBinding;

public final class ProgressDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final GifConvertProgressActivity activity;

    public ProgressDialogListener(GifConvertProgressActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int action = this.action;
        GifConvertProgressActivity activity = this.activity;
        switch (action) {
            case 0:
                // cancelTask runs before finish, so the task is told to stop while the activity is
                // still alive.
                activity.cancelTask();
                activity.finish();
                break;
            case 1:
                // Retry: reset the progress screen and restart the current tool
                ((ActivityGifConvertProgressBinding) activity.getBinding()).progressBar.setProgress(0);
                ((ActivityGifConvertProgressBinding) activity.getBinding()).tvPercent.setText(activity.getString(R.string.gcp_percent, 0));
                ((ActivityGifConvertProgressBinding) activity.getBinding()).tvEstimatedTime.setVisibility(8);
                ((ActivityGifConvertProgressBinding) activity.getBinding()).tvProgressTitle.setText(activity.getString(R.string.gcp_converting_title));
                ((ActivityGifConvertProgressBinding) activity.getBinding()).tvProgressSubtitle.setText(activity.getString(R.string.gcp_converting_subtitle));
                // setupViews runs after the manual resets and before the restart, so the tool
                // starts from fresh views.
                activity.setupViews();
                // Any mode not listed, including the video-to-GIF tool, restarts through
                // startVideoToGif. A null mode would throw NullPointerException in this string
                // switch.
                switch (activity.mode) {
                    case "gif_crop_trim":
                        activity.startCropTrim();
                        break;
                    case "gif_frame_export":
                        activity.startFrameExport();
                        break;
                    case "gif_compress":
                        activity.startCompress();
                        break;
                    case "gif_merge":
                        activity.startMerge();
                        break;
                    case "gif_speed":
                        activity.startSpeedChange();
                        break;
                    case "gif_to_video":
                        activity.startGifToVideo();
                        break;
                    case "images_to_gif":
                        activity.startImagesToGif();
                        break;
                    case "gif_split":
                        activity.startSplit();
                        break;
                    default:
                        activity.startVideoToGif();
                        break;
                }
                break;
            default:
                // Codes other than 0 and 1 neither cancel nor restart anything.
                activity.finish();
                break;
        }
    }
}
