/*
 * Handles taps on one format chip of CompressConfigActivity, with the screen, the chip's format
 * and its locked state fixed at construction. An unlocked tap writes the format into
 * activity.selectedFormat and then refreshes the chips, the field visibility and the start button
 * text, in that order. A locked tap leaves the selection alone and builds a reward dialog whose
 * watch button passes activity, dialog and format on to MultiClickListener.
 */
package loader;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.audio.MultiClickListener;

import com.google.android.material.button.MaterialButton;
import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.compress.CompressConfigActivity;

/**
 * Click on a format chip. An unlocked format is selected at once; a locked one offers the reward
 * ad first (MultiClickListener case 11 shows it and selects the format afterwards).
 */
public final class GifImageLoader implements View.OnClickListener {
    public final CompressConfigActivity activity;
    public final boolean isLocked;
    public final String format;

    public GifImageLoader(CompressConfigActivity activity, boolean isLocked, String format) {
        this.activity = activity;
        this.isLocked = isLocked;
        this.format = format;
    }

    @Override
    public final void onClick(View view) {
        if (!isLocked) {
            activity.selectedFormat = format;
            activity.buildFormatChips();
            activity.updateFieldVisibility();
            activity.updateStartButtonText();
            return;
        }
        Dialog dialog = new Dialog(activity, R.style.DialogPrivacy);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_reward_ad);
        ((TextView) dialog.findViewById(R.id.tv_reward_message)).setText(R.string.compress_format_ad_tag);
        MaterialButton watchButton = dialog.findViewById(R.id.btn_watch_ad);
        watchButton.setOnClickListener(new MultiClickListener(activity, dialog, format, 11));
        // Skipping only dismisses the dialog, so selectedFormat stays as it was.
        dialog.findViewById(R.id.btn_skip_ad).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
