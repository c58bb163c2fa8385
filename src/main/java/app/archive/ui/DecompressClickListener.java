/*
 * Handles clicks on the decompress screen, with one action code per instance. Code 0 closes the
 * screen, 1 opens ArchivePreviewActivity for the current file, and any other code tries to start
 * decompression. When the format is locked and the user is neither VIP nor has formats unlocked,
 * it offers a reward-ad dialog instead. The dialog appears only while the activity is alive and
 * RewardAdManager.checkCooldown returns false.
 */
package app.archive.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.ads.DialogCancelListener;
import app.audio.ClickHandler;
import app.dialog.RewardAdManager;
import app.idphoto.task.DialogDismissClickListener;

import com.google.android.material.button.MaterialButton;
import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.decompress.DecompressActivity;
import com.ralvonia.decompressionking.ui.preview.ArchivePreviewActivity;

import java.util.HashSet;



import config.AppConfig;

public final class DecompressClickListener implements View.OnClickListener {
    public final int action;
    public final DecompressActivity activity;

    public DecompressClickListener(DecompressActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        DecompressActivity activity = this.activity;
        switch (action) {
            case 0: {
                HashSet entries = DecompressActivity.supportedExtensions;
                activity.finish();
                return;
            }
            case 1: {
                HashSet entries = DecompressActivity.supportedExtensions;
                Intent intent = new Intent(activity, ArchivePreviewActivity.class);
                // The preview receives activity.filePath under the same file_path key the list
                // screen uses.
                intent.putExtra("file_path", activity.filePath);
                activity.startActivity(intent);
                return;
            }
            default: {
                HashSet entries = DecompressActivity.supportedExtensions;
                // Clicks that arrive while the activity is finishing or destroyed are ignored, so
                // no work starts and no dialog opens on a dead window.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // Decompression starts directly when the format isn't locked, the reward ad
                    // has unlocked it, or the user is VIP. Otherwise a reward-ad dialog is offered.
                    if (!activity.formatLocked || AppConfig.getInstance().isVip() || AppConfig.getInstance().isFormatUnlocked()) {
                        activity.startDecompression();
                        return;
                    }
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        // When checkCooldown returns true, no dialog is shown and the click has no
                        // effect.
                        if (!RewardAdManager.checkCooldown(activity)) {
                            Dialog dialog = new Dialog(activity, R.style.DialogPrivacy);
                            // 1 is Window.FEATURE_NO_TITLE; it has to be requested before
                            // setContentView.
                            dialog.requestWindowFeature(1);
                            dialog.setContentView(R.layout.dialog_reward_ad);
                            // Back cancels the dialog and runs its cancel listener, but touches
                            // outside it do not.
                            dialog.setCancelable(true);
                            dialog.setCanceledOnTouchOutside(false);
                            Window window = dialog.getWindow();
                            if (window != null) {
                                WindowManager.LayoutParams attributes = window.getAttributes();
                                // Width is 90% of the screen width in pixels; for example, 1080 px
                                // gives 972 px.
                                attributes.width = (int) (((double) activity.getResources().getDisplayMetrics().widthPixels) * 0.9d);
                                window.setAttributes(attributes);
                            }
                            TextView textView = (TextView) dialog.findViewById(R.id.tv_reward_message);
                            MaterialButton materialButton = (MaterialButton) dialog.findViewById(R.id.btn_watch_ad);
                            TextView textView2 = (TextView) dialog.findViewById(R.id.btn_skip_ad);
                            textView.setText(R.string.reward_ad_decompress_unlock_message);
                            materialButton.setText(R.string.reward_ad_decompress_unlock_btn);
                            textView2.setText(R.string.reward_ad_decompress_unlock_skip);
                            // The watch button is handled by ClickHandler code 25 and the skip
                            // button by DialogDismissClickListener code 7, and both are given this
                            // dialog.
                            materialButton.setOnClickListener(new ClickHandler(activity, 25, dialog));
                            textView2.setOnClickListener(new DialogDismissClickListener(dialog, 7));
                            dialog.setOnCancelListener(new DialogCancelListener(3));
                            dialog.show();
                        }
                    }
                }
            }
        }

    }
}
