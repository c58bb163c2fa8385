/*
 * Dispatches clicks on the video-to-GIF screen to a VideoToGifActivity, with kind naming the
 * button's role. Most kinds only forward the click: closing, opening the picker behind
 * checkPrivacyConsent, toggling playback, or seeking by -200 or 200. Kind 6 guards the export with
 * a fixed chain of checks, each ending in a toast or dialog when it fails, and calls
 * startConversion only when every check passes. Kind 7 shows a fixed info dialog.
 */
package app.gif.ui;

import android.content.SharedPreferences;
import android.os.StatFs;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import app.util.ViewBindings;

import com.brisabex.offline.gif.ui.gif.VideoToGifActivity;
import com.ralvonia.decompressionking.R;

import java.io.File;

public final class VideoToGifClickListener implements View.OnClickListener {

    public final int kind;
    public final VideoToGifActivity activity;

    public VideoToGifClickListener(VideoToGifActivity videoToGifActivity, int i) {
        this.kind = i;
        this.activity = videoToGifActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        VideoToGifActivity videoToGifActivity = this.activity;
        switch (i) {
            case 0:
                videoToGifActivity.finish();
                return;
            case 1:
                if (videoToGifActivity.checkPrivacyConsent()) {
                    videoToGifActivity.pickVideo();
                    return;
                }
                return;
            case 2:
                videoToGifActivity.togglePlayback();
                return;
            case 3:
                videoToGifActivity.togglePlayback();
                return;
            case 4:
                videoToGifActivity.seekBy(-200L);
                return;
            case 5:
                videoToGifActivity.seekBy(200L);
                return;
            case 6:
                // Checks run in order (consent, a loaded video, the stored privacy flag, the file
                // on disk, trim length, storage permission, free space), and the first one that
                // fails stops the export.
                if (!videoToGifActivity.checkPrivacyConsent()) {
                    return;
                }
                // A non-empty path alone is not enough; isVideoLoaded must also be true.
                if ((videoToGifActivity.videoPath.length() == 0) || !videoToGifActivity.isVideoLoaded) {
                    videoToGifActivity.showToastRes(R.string.vtg_no_video);
                    return;
                }
                // The value from prefs.getValue is cast to SharedPreferences and privacy_agreed is
                // read there again, defaulting to false.
                Object prefsValue = videoToGifActivity.prefs.getValue();
                if (!((SharedPreferences) prefsValue).getBoolean("privacy_agreed",
                        false)) {
                    videoToGifActivity.showToastRes(R.string.vtg_privacy_required);
                    return;
                }
                // Covers a video deleted after it was loaded; 1 is Toast.LENGTH_LONG.
                if (!new File(videoToGifActivity.videoPath).exists()) {
                    Toast.makeText(videoToGifActivity,
                            videoToGifActivity.getString(R.string.vtg_video_corrupted),
                            1).show();
                    return;
                }
                // Start 1000 and end 1300 give 300, which is positive but under 500 and shows the
                // minimum-duration toast; end 900 gives -100 and shows the end-after-start toast.
                long trimDuration = videoToGifActivity.trimEndMs - videoToGifActivity.trimStartMs;
                if (trimDuration < 500) {
                    if (trimDuration <= 0) {
                        Toast.makeText(videoToGifActivity,
                                videoToGifActivity.getString(R.string.vtg_end_after_start), 0).show();
                        return;
                    } else {
                        Toast.makeText(videoToGifActivity,
                                videoToGifActivity.getString(R.string.vtg_min_duration), 0).show();
                        return;
                    }
                } else if (trimDuration > 30000) {
                    // Above 30000 the user is asked rather than refused: the positive button hands
                    // off to VideoToGifDialogListener with kind 1, the negative one only closes,
                    // and the permission and space checks below are not run on this path.
                    AlertDialog.Builder ad = new AlertDialog.Builder(videoToGifActivity);
                    ad.setTitle(videoToGifActivity.getString(R.string.vtg_trim_too_long_title));
                    ad.setMessage(videoToGifActivity.getString(R.string.vtg_trim_too_long_msg));
                    ad.setPositiveButton(videoToGifActivity.getString(R.string.vtg_continue_export),
                            new VideoToGifDialogListener(videoToGifActivity, 1));
                    ad.setNegativeButton(videoToGifActivity.getString(R.string.vtg_re_trim), null);
                    ad.show();
                    return;
                } else if (!ViewBindings.hasStoragePermission(videoToGifActivity)) {
                    Toast.makeText(videoToGifActivity,
                            videoToGifActivity.getString(R.string.vtg_no_write_permission),
                            1).show();
                    return;
                } else {
                    File outputDir;
                    // getExternalFilesDir returns null when external storage is unavailable, so
                    // the folder falls back from Movies to the app's external root and then to the
                    // internal cache.
                    outputDir = videoToGifActivity.getExternalFilesDir("Movies");
                    if (outputDir == null) {
                        outputDir = videoToGifActivity.getExternalFilesDir(null);
                        if (outputDir == null) {
                            outputDir = videoToGifActivity.getCacheDir();
                        }
                    }
                    // 50 * 1024 * 1024 is 52,428,800 bytes, and less free space than that on the
                    // chosen volume blocks the export.
                    if (new StatFs(outputDir.getPath()).getAvailableBytes() < 50 * 1024 * 1024) {
                        Toast.makeText(videoToGifActivity,
                                videoToGifActivity.getString(R.string.vtg_no_space), 1).show();
                        return;
                    } else {
                        videoToGifActivity.startConversion();
                        return;
                    }
                }
            case 7:
                AlertDialog.Builder ad2 = new AlertDialog.Builder(videoToGifActivity);
                ad2.setTitle(videoToGifActivity.getString(R.string.vtg_gif_info_title));
                ad2.setMessage(videoToGifActivity.getString(R.string.vtg_gif_info_message));
                ad2.setPositiveButton(videoToGifActivity.getString(R.string.vtg_dialog_close), null);
                ad2.show();
                return;
            default:
                // Same as kind 1: the picker opens only after consent.
                if (videoToGifActivity.checkPrivacyConsent()) {
                    videoToGifActivity.pickVideo();
                    return;
                }
                return;
        }
    }
}
