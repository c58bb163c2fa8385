/*
 * Listens for dialog button clicks on the video-to-GIF screen, with two roles set by action.
 * Action 0 stores the privacy agreement in the activity's preferences and then opens the video
 * picker. Any other action starts the conversion. The which argument is not checked, so the effect
 * depends only on the action given at construction.
 */
package app.gif.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.brisabex.offline.gif.ui.gif.VideoToGifActivity;

public final class VideoToGifDialogListener implements DialogInterface.OnClickListener {

    public final int action;
    public final VideoToGifActivity activity;

    public VideoToGifDialogListener(VideoToGifActivity videoToGifActivity, int action) {
        this.action = action;
        this.activity = videoToGifActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int action = this.action;
        VideoToGifActivity videoToGifActivity = this.activity;
        switch (action) {
            case 0:
                int flagNone = VideoToGifActivity.FLAG_NONE;
                SharedPreferences.Editor edit = ((SharedPreferences) videoToGifActivity.prefs.getValue()).edit();
                edit.putBoolean("privacy_agreed", true);
                // apply writes to disk asynchronously but updates the in-memory value at once, so
                // later reads in this process already see true.
                edit.apply();
                videoToGifActivity.pickVideo();
                return;
            default:
                int flagNone2 = VideoToGifActivity.FLAG_NONE;
                videoToGifActivity.startConversion();
                return;
        }
    }
}
