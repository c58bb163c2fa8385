/*
 * Tracks the two volume seek bars on the video-volume screen. Kind 0 sets the decibel gain and any
 * other kind sets the percentage ratio. Every progress change, from the user or from code, updates
 * the activity field and its label, then calls applyVolume so the preview follows at once. The
 * touch start and stop callbacks do nothing.
 */
package app.video.listeners;

import android.widget.SeekBar;

import com.brisabex.offline.video.ui.video.VideoVolumeActivity;
import com.ralvonia.decompressionking.R;

import app.binding.editor.PlayerControlsBinding;

public final class VideoVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final com.brisabex.offline.video.ui.video.VideoVolumeActivity activity;

    public VideoVolumeSeekListener(com.brisabex.offline.video.ui.video.VideoVolumeActivity videoVolumeActivity, int i) {
        this.kind = i;
        this.activity = videoVolumeActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        VideoVolumeActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // Progress 0..n maps to a gain offset starting at -30 dB
                int i2 = i - 30;
                // For example, progress 36 gives +6 dB, 30 gives 0 dB and 10 gives -20 dB.
                activity.gainDb = i2;
                // Uses separate strings for positive, zero and negative gain. Only the positive
                // and negative strings take the number.
                String string = i2 > 0 ? activity.getString(R.string.video_volume_db_display_positive, Integer.valueOf(i2)) : i2 == 0 ? activity.getString(R.string.video_volume_db_display_zero) : activity.getString(R.string.video_volume_db_display, Integer.valueOf(i2));
                kotlin.jvm.internal.Intrinsics.checkNotNull(string);
                ((PlayerControlsBinding) activity.getBinding()).currentTimeText.setText(string);
                activity.applyVolume();
                return;
            default:
                // The raw progress is the percentage. For example, 150 is shown as 150 and becomes
                // a factor of 1.5 when processing starts.
                activity.ratioPercent = i;
                ((PlayerControlsBinding) activity.getBinding()).statusText.setText(activity.getString(R.string.video_volume_ratio_display, Integer.valueOf(activity.ratioPercent)));
                activity.applyVolume();
                return;
        }
    }

    /**
     * Nothing to do here, because onProgressChanged already applies every change.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
